package app.ui.screens;

import android.content.Context;

import app.auth.ui.AuthActionJob;
import app.billing.BazaarBilling;
import app.notes.ui.NotesScreen;
import app.presentation.jobs.NotesUiState;
import app.ui2.AchievementProgressBars;
import com.solbetro.app.presentation.viewmodel.AuthViewModel;
import com.solbetro.app.presentation.viewmodel.NotesViewModel;
import com.solbetro.app.presentation.viewmodel.RoomViewModel;

import java.util.List;

public final class RoomPurchaseAction implements l5.a_2 {
    public final int $kind;
    /**
     * These fields are typed Object because each kind stores different types in them, and the
     * casts in invoke must match the constructor that was used.
     */
    public final Object context;
    public final T.Z_2 dialogState;
    public final T.Z_2 loadingState;
    public final Object owner;
    public final T.Z_2 purchaseState;
    public final Object roomState;
    public final Object scope;
    public final Object stateFlow;

    /**
     * Used for kind 0 and kind 2. For kind 0, owner must be a NotesViewModel, context a back
     * callback and stateFlow a T.U0_2 holding NotesUiState. For kind 2, owner must be an
     * AuthViewModel and context an F6.A_2.
     */
    public RoomPurchaseAction(androidx.lifecycle.b0_2 owner, Object context, T.Z_2 loadingState, T.Z_2 purchaseState, T.Z_2 dialogState, T.Z_2 roomState, T.Z_2 scope, T.Z_2 stateFlow, int kind) {
        this.$kind = kind;
        this.owner = owner;
        this.context = context;
        this.loadingState = loadingState;
        this.purchaseState = purchaseState;
        this.dialogState = dialogState;
        this.roomState = roomState;
        this.scope = scope;
        this.stateFlow = stateFlow;
    }

    /**
     * Fixes kind 1 and stores billing in owner, the view model in roomState, the scope in scope
     * and the snackbar state in stateFlow, which is where kind 1 reads them back.
     */
    public RoomPurchaseAction(F6.A_2 coroutineScope, P.T4_2 snackbarState, BazaarBilling bazaarBilling, T.Z_2 loadingState, T.Z_2 purchaseState, T.Z_2 dialogState, Context context, RoomViewModel roomViewModel) {
        this.$kind = 1;
        this.owner = bazaarBilling;
        this.context = context;
        this.loadingState = loadingState;
        this.purchaseState = purchaseState;
        this.roomState = roomViewModel;
        this.scope = coroutineScope;
        this.dialogState = dialogState;
        this.stateFlow = snackbarState;
    }

    @Override
    public final Object invoke() {
        X4.A_2 unit = X4.A_2.a;
        int kind = this.$kind;
        T.Z_2 dialog = this.dialogState;
        T.Z_2 purchase = this.purchaseState;
        Object ownerValue = this.owner;
        T.Z_2 loading = this.loadingState;
        Object contextValue = this.context;
        Object roomValue = this.roomState;
        Object scopeValue = this.scope;
        Object stateValue = this.stateFlow;
        switch (kind) {
            case 0:
                NoteScreenMode mode = (NoteScreenMode) loading.getValue();
                if (mode instanceof EditMode) {
                    NotesScreen.updateNotesList(purchase, loading, dialog, (T.Z_2) roomValue, (T.Z_2) scopeValue);
                } else if (mode instanceof ViewMode) {
                    loading.setValue(ListMode.INSTANCE);
                } else {
                    // Any mode other than the three known ones throws F6.t_2.
                    if (!(mode instanceof ListMode)) {
                        throw new F6.t_2(0);
                    }
                    if (((NotesUiState) ((T.U0_2) stateValue).getValue()).selectionMode) {
                        ((NotesViewModel) ownerValue).clearTagFilter();
                    } else {
                        ((l5.a_2) contextValue).invoke();
                    }
                }
                return unit;
            case 1:
                List colorHexes = RoomScreenComposables.colorHexes;
                // A null result from C6.s_2.Y ends the handler without a purchase.
                Integer days = C6.s_2.Y((String) loading.getValue());
                if (days != null) {
                    int selectedDays = days.intValue();
                    // Only 1 to 365 days are accepted; for example, 0 or 366 is discarded and no
                    // purchase starts.
                    if (1 > selectedDays || selectedDays >= 366) {
                        days = null;
                    }
                    if (days != null) {
                        int selectedDaysValue = days;
                        // The purchase flag is set before the billing call, so a second click does
                        // nothing while the flag is still true.
                        if (!(Boolean) purchase.getValue()) {
                            purchase.setValue(Boolean.TRUE);
                            // A count of 30, 90 or 180 days maps to the monthly, quarterly or
                            // six-month product. Any other accepted count, such as 7 or 365, falls
                            // through to the yearly product.
                            String productId = selectedDaysValue != 30 ? selectedDaysValue != 90 ? selectedDaysValue != 180 ? "com.solbetro.room.pass.yearly" : "com.solbetro.room.pass.sixmonth" : "com.solbetro.room.pass.quarterly" : "com.solbetro.room.pass.monthly";
                            Context activityContext = (Context) contextValue;
                            // The registry comes from the context only when that context is a c.j;
                            // otherwise null is passed to purchase.
                            c.j activity = activityContext instanceof c.j ? (c.j) activityContext : null;
                            c.e_2 registry = activity != null ? activity.v : null;
                            P.T4_2 snackbarState = (P.T4_2) stateValue;
                            RoomViewModel viewModel = (RoomViewModel) roomValue;
                            F6.A_2 coroutineScope = (F6.A_2) scopeValue;
                            RoomDialogLambda callback = new RoomDialogLambda(viewModel, selectedDaysValue, coroutineScope, purchase, dialog, snackbarState);
                            ((BazaarBilling) ownerValue).purchase(productId, registry, callback);
                        }
                    }
                }
                return unit;
            default:
                AchievementProgressBars.writeBoolean(loading, false);
                Boolean no = Boolean.FALSE;
                purchase.setValue(no);
                dialog.setValue(no);
                AuthViewModel model = (AuthViewModel) ownerValue;
                model.resetState();
                T.Z_2 scopeState = (T.Z_2) scopeValue;
                T.Z_2 flowState = (T.Z_2) stateValue;
                T.Z_2 roomStateValue = (T.Z_2) roomValue;
                AuthActionJob job = new AuthActionJob(model, roomStateValue, scopeState, flowState, null);
                F6.D_2.y((F6.A_2) contextValue, null, null, job, 3);
                return unit;
        }
    }
}
