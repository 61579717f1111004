/*
 * Packs five unrelated handlers into one two-argument function type, selected by $switch. Indices
 * 0 to 2 replay composables (AiActionCard, ExamList, NoteGenerationPanel) with the stored changed
 * flags in $total; index 3 handles a purchase result for joining a room; index 4 and any other
 * value handle the result of resending a code. $total is the changed flags for the composable
 * cases, a value forwarded to RoomJoinAction for index 3, and 600 for the resend case.
 */
package app.ui.screens;

import android.content.Context;
import android.widget.Toast;
import app.billing.BazaarPurchaseResult;
import app.data.AiChatError;
import app.presentation.jobs.DayContent;
import app.presentation.jobs.NoteGenRow;
import app.presentation.jobs.RoomJoinAction;
import app.ui.notegen.NoteGeneratorKt;
import com.solbetro.app.presentation.viewmodel.RoomViewModel;
import java.util.List;

public final class RoomDialogLambda implements l5.n_2 {
    public final int $switch;
    public final Object f$0;
    public final Object $onSubmit;
    public final Object $subjects;
    public final Object $selectedSubject;
    public final Object $onDismiss;
    public final int $total;

    /**
     * Always selects index 2 and stores each argument in the field of the same name, the order
     * NoteGenerationPanel receives them in.
     */
    public RoomDialogLambda(NoteGenRow noteGenRow, l5.a_2 onSubmit, l5.p_2 subjects, l5.k_2 selectedSubject, l5.a_2 onDismiss, int total) {
        this.$switch = 2;
        this.f$0 = noteGenRow;
        this.$onSubmit = onSubmit;
        this.$subjects = subjects;
        this.$selectedSubject = selectedSubject;
        this.$onDismiss = onDismiss;
        this.$total = total;
    }

    /**
     * Selects index 4 with $total fixed at 600, which invoke hands to the countdown holder's h
     * method after a successful resend. The dialog flag goes in $onSubmit, the code text in
     * $onDismiss, the countdown in $subjects and the error text in $selectedSubject.
     */
    public RoomDialogLambda(Context context, T.Z_2 showDialog, T.Z_2 codeState, T.e0_2 countdownState, T.Z_2 errorState) {
        this.$switch = 4;
        this.$total = 600;
        this.f$0 = context;
        this.$onSubmit = showDialog;
        this.$onDismiss = codeState;
        this.$subjects = countdownState;
        this.$selectedSubject = errorState;
    }

    /**
     * Selects index 3; the scope, loading flag, dialog flag and snackbar host are spread over the
     * generic fields, and total is forwarded unchanged to RoomJoinAction.
     */
    public RoomDialogLambda(RoomViewModel roomViewModel, int total, F6.A_2 coroutineScope, T.Z_2 loadingState, T.Z_2 dialogState, P.T4_2 snackbarHostState) {
        this.$switch = 3;
        this.f$0 = roomViewModel;
        this.$total = total;
        this.$onSubmit = coroutineScope;
        this.$onDismiss = loadingState;
        this.$subjects = dialogState;
        this.$selectedSubject = snackbarHostState;
    }

    /**
     * The caller picks the index; for 0 and 1 the three X4.e_2 values must be the callback types
     * those branches cast to, or invoke throws ClassCastException.
     */
    public RoomDialogLambda(Object target, l5.a_2 onSubmit, X4.e_2 onDismiss, X4.e_2 subjects, X4.e_2 selectedSubject, int total, int switchIndex) {
        this.$switch = switchIndex;
        this.f$0 = target;
        this.$onSubmit = onSubmit;
        this.$onDismiss = onDismiss;
        this.$subjects = subjects;
        this.$selectedSubject = selectedSubject;
        this.$total = total;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int total = this.$total;
        X4.A_2 unitValue = X4.A_2.a;
        Object selectedSubject = this.$selectedSubject;
        Object target = this.f$0;
        Object subjects = this.$subjects;
        Object onDismiss = this.$onDismiss;
        Object onSubmit = this.$onSubmit;
        switch (this.$switch) {
            case 0: {
                T.s_2 composer = (T.s_2) p0;
                ((Integer) p1).intValue();
                int changed = T.d_2.e0(total | 1);
                AiScreensKt.AiActionCard((AiChatError) target, (l5.a_2) onSubmit, (l5.a_2) onDismiss, (l5.a_2) subjects, (l5.a_2) selectedSubject, composer, changed);
                return unitValue;
            }
            case 1: {
                T.s_2 composer2 = (T.s_2) p0;
                ((Integer) p1).getClass();
                int changed = T.d_2.e0(total | 1);
                l5.k_2 onSubjectsChange = (l5.k_2) subjects;
                l5.k_2 onSelect = (l5.k_2) selectedSubject;
                ScheduleScreensKt.ExamList((DayContent) target, (l5.a_2) onSubmit, (l5.k_2) onDismiss, onSubjectsChange, onSelect, composer2, changed);
                return unitValue;
            }
            case 2: {
                T.s_2 composer3 = (T.s_2) p0;
                ((Integer) p1).intValue();
                int changed = T.d_2.e0(total | 1);
                NoteGeneratorKt.NoteGenerationPanel((NoteGenRow) target, (l5.a_2) onSubmit, (l5.p_2) subjects, (l5.k_2) selectedSubject, (l5.a_2) onDismiss, composer3, changed);
                return unitValue;
            }
            case 3: {
                // In this branch the arguments are a Boolean and a BazaarPurchaseResult rather
                // than a composer and flags.
                boolean booleanValue = (Boolean) p0;
                BazaarPurchaseResult purchaseResult = (BazaarPurchaseResult) p1;
                T.Z_2 loadingState = (T.Z_2) onDismiss;
                // A false flag only clears loading; a true flag with no result clears loading and
                // launches VerificationErrorAction with the snackbar host; a true flag with a
                // result starts the join.
                if (!booleanValue) {
                    List items = ScreenComposables.items;
                    loadingState.setValue(Boolean.FALSE);
                } else {
                    F6.A_2 coroutineScope = (F6.A_2) onSubmit;
                    P.T4_2 snackbarHostState = (P.T4_2) selectedSubject;
                    if (purchaseResult == null) {
                        List items = ScreenComposables.items;
                        loadingState.setValue(Boolean.FALSE);
                        F6.D_2.y(coroutineScope, null, null, new VerificationErrorAction(snackbarHostState, null), 3);
                    } else {
                        // ToggleStateAction gets the dialog and loading holders with mode 10, and
                        // MessageHandler gets the scope, loading holder and snackbar host with
                        // mode 0; both are passed to RoomJoinAction rather than run here.
                        ToggleStateAction toggleStateAction = new ToggleStateAction((T.Z_2) subjects, loadingState, 10);
                        MessageHandler messageHandler = new MessageHandler(coroutineScope, loadingState, snackbarHostState, 0);
                        RoomViewModel roomViewModel = (RoomViewModel) target;
                        roomViewModel.getClass();
                        // If a create or join already holds loadingGuard, compareAndSet fails and
                        // no second join starts, and the loading flag is left as it was.
                        if (roomViewModel.loadingGuard.compareAndSet(false, true)) {
                            F6.D_2.y(androidx.lifecycle.V_2.l(roomViewModel), null, null,
                                    new RoomJoinAction(roomViewModel, purchaseResult, messageHandler, this.$total, toggleStateAction, null), 3);
                        }
                    }
                }
                return unitValue;
            }
            default: {
                // Here the first argument reports success and the second carries an optional error
                // message.
                boolean booleanValue2 = (Boolean) p0;
                String str3 = (String) p1;
                Boolean bool2 = Boolean.FALSE;
                ((T.Z_2) onSubmit).setValue(bool2);
                // The dialog flag is already cleared on both outcomes; on success the code field
                // is emptied, the countdown restarted with $total (600 from the matching
                // constructor), and a short toast is shown.
                if (booleanValue2) {
                    ((T.Z_2) onDismiss).setValue("");
                    ((T.e0_2) subjects).h(total);
                    Toast.makeText((Context) target, "کد تازه ارسال شد", 0).show();
                } else {
                    // A null message falls back to a fixed failure text, so the error holder
                    // always receives a non-null String.
                    if (str3 == null) {
                        str3 = "ارسال مجدد ناموفق بود";
                    }
                    ((T.Z_2) selectedSubject).setValue(str3);
                }
                return unitValue;
            }
        }
    }
}
