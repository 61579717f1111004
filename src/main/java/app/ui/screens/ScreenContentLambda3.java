/*
 * Holds three untyped arguments, a kind and a flags int. On invoke it dispatches on kind to one of
 * twenty screen or component functions, casting the arguments to the types that function expects.
 * Every branch passes the composer from the first invoke argument and the stored flags with bit 0
 * set through T.d_2.e0. Five constructors all fill the same arg1, arg2 and arg3 slots in different
 * parameter orders.
 */
package app.ui.screens;

import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel;
import com.solbetro.app.presentation.viewmodel.AuthViewModel;
import com.solbetro.app.presentation.viewmodel.FlashcardsViewModel;
import com.solbetro.app.presentation.viewmodel.LeaderboardViewModel;
import com.solbetro.app.presentation.viewmodel.NotesViewModel;
import com.solbetro.app.presentation.viewmodel.SettingsViewModel;

import java.util.List;

import app.common.AppHelpers;
import app.presentation.jobs.AiSettingsUiState;
import app.presentation.jobs.AuthResult;
import app.presentation.jobs.FlashcardItem;
import app.presentation.jobs.FlashcardsUiState;
import app.note.model.GeneratedCard;
import app.study.model.AppNotification;
import app.study.model.RoomMember;
import app.billing.FlashcardDifficulty;
import app.ui2.AchievementProgressBars;
import app.ui.screens2.ScreenComposables;
import app.ui.screens4.ColorSchemeFactory;
import app.notes.ui.NotesScreen;

/**
 * The slots are not positional: each branch decides which of arg1, arg2 and arg3 feeds which
 * parameter. The constructor used must therefore place values where that kind's branch reads them,
 * or the cast fails with ClassCastException at invoke time rather than at construction.
 */
public final class ScreenContentLambda3 implements l5.n_2 {
    /**
     * Values 0 to 18 select named branches; any other value, including 19, reaches
     * PasswordResetScreen.
     */
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * flags comes from the caller and is only ever OR-ed with 1 and passed through T.d_2.e0 before
     * use.
     */
    public final int flags;

    /**
     * Always sets kind 0 (AboutScreen): arg1 holds the first callback, arg3 the AuthResult and
     * arg2 the second callback, matching the casts in case 0.
     */
    public ScreenContentLambda3(l5.a_2 actionCallback, AuthResult authResult, l5.a_2 actionCallback2, int flags) {
        this.kind = 0;
        this.arg1 = actionCallback;
        this.arg3 = authResult;
        this.arg2 = actionCallback2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The locals first, second and third stand for arg1, arg2 and arg3 respectively.
        int kind = this.kind;
        Object third = this.arg3;
        Object second = this.arg2;
        Object first = this.arg1;
        int flags = this.flags;
        // Each kind re-invokes its composable with the recomposition flags updated.
        switch (kind) {
            case 0: {
                T.s_2 composer = (T.s_2) obj;
                ((Number) obj2).intValue();
                // Bit 0 is forced on: flags 0 becomes 1 and flags 6 becomes 7 before T.d_2.e0
                // transforms the value.
                int updatedFlags = T.d_2.e0(flags | 1);
                AuthResult authResult = (AuthResult) third;
                l5.a_2 actionCallback = (l5.a_2) second;
                AppHelpers.AboutScreen((l5.a_2) first, authResult, actionCallback, composer, updatedFlags);
                return X4.A_2.a;
            }
            case 1: {
                T.s_2 composer = (T.s_2) obj;
                ((Number) obj2).intValue();
                int updatedFlags = T.d_2.e0(flags | 1);
                l5.a_2 actionCallback = (l5.a_2) second;
                AiConsultantViewModel aiConsultantViewModel = (AiConsultantViewModel) third;
                AiConsultantComposablesKt.AiConsultantScreen((l5.a_2) first, actionCallback, aiConsultantViewModel, composer, updatedFlags);
                return X4.A_2.a;
            }
            case 2: {
                T.s_2 composer = (T.s_2) obj;
                ((Number) obj2).intValue();
                int updatedFlags = T.d_2.e0(flags | 1);
                // This function takes second before first, unlike cases 0, 1, 6 and 17, which
                // start with first.
                ScreenComposables.ModelSelectionSection((AiSettingsUiState) second, (l5.a_2) first, (l5.k_2) third, composer, updatedFlags);
                return X4.A_2.a;
            }
            case 3: {
                T.s_2 composer = (T.s_2) obj;
                ((Number) obj2).intValue();
                int updatedFlags = T.d_2.e0(flags | 1);
                ScheduleScreensKt.SubtitleText((String) third, (l5.a_2) first, (l5.a_2) second, composer, updatedFlags);
                return X4.A_2.a;
            }
            case 4: {
                T.s_2 composer = (T.s_2) obj;
                ((Number) obj2).intValue();
                int updatedFlags = T.d_2.e0(flags | 1);
                // Case 4 reads first as FlashcardDifficulty and third as PaletteColors, so it
                // needs a constructor that places those values in arg1 and arg3, such as the
                // general one.
                FlashcardsComponents.difficultySelector((FlashcardDifficulty) first, (l5.k_2) second, (PaletteColors) third, composer, updatedFlags);
                return X4.A_2.a;
            }
            case 5: {
                T.s_2 composer = (T.s_2) obj;
                ((Number) obj2).intValue();
                int updatedFlags = T.d_2.e0(flags | 1);
                FlashcardsComponents.subjectHeader((FlashcardItem) third, (l5.a_2) first, (l5.a_2) second, composer, updatedFlags);
                return X4.A_2.a;
            }
            case 6: {
                T.s_2 composer = (T.s_2) obj;
                ((Number) obj2).intValue();
                int updatedFlags = T.d_2.e0(flags | 1);
                l5.a_2 actionCallback = (l5.a_2) second;
                FlashcardsViewModel flashcardsViewModel = (FlashcardsViewModel) third;
                FlashcardsComponents.FlashcardsScreen((l5.a_2) first, actionCallback, flashcardsViewModel, composer, updatedFlags);
                return X4.A_2.a;
            }
            case 7: {
                T.s_2 composer = (T.s_2) obj;
                ((Number) obj2).intValue();
                int updatedFlags = T.d_2.e0(flags | 1);
                // third is cast to l5.n_2, the same two-argument function type this class
                // implements.
                FlashcardsComponents.deckFilterBar((FlashcardsUiState) second, (l5.a_2) first, (l5.n_2) third, composer, updatedFlags);
                return X4.A_2.a;
            }
            case 8: {
                T.s_2 composer = (T.s_2) obj;
                ((Number) obj2).intValue();
                int updatedFlags = T.d_2.e0(flags | 1);
                l5.a_2 actionCallback = (l5.a_2) second;
                LeaderboardViewModel leaderboardViewModel = (LeaderboardViewModel) third;
                ColorSchemeFactory.LeaderboardScreen((l5.a_2) first, actionCallback, leaderboardViewModel, composer, updatedFlags);
                return X4.A_2.a;
            }
            case 9: {
                T.s_2 composer = (T.s_2) obj;
                ((Number) obj2).intValue();
                int updatedFlags = T.d_2.e0(flags | 1);
                r5.H_2.e((GeneratedCard) second, (l5.o_2) third, (l5.a_2) first, composer, updatedFlags);
                return X4.A_2.a;
            }
            case 10: {
                T.s_2 composer = (T.s_2) obj;
                ((Number) obj2).intValue();
                int updatedFlags = T.d_2.e0(flags | 1);
                l5.n_2 content = (l5.n_2) second;
                NotesViewModel notesViewModel = (NotesViewModel) third;
                // Case 10 is the only branch that passes second on as an l5.n_2 rather than as an
                // l5.a_2 callback.
                NotesScreen.showNotesScreen((l5.a_2) first, content, notesViewModel, composer, updatedFlags);
                return X4.A_2.a;
            }
            case 11: {
                T.s_2 composer = (T.s_2) obj;
                ((Number) obj2).intValue();
                int updatedFlags = T.d_2.e0(flags | 1);
                NotificationItemComposables.NotificationItem((AppNotification) third, (l5.a_2) first, (l5.a_2) second, composer, updatedFlags);
                return X4.A_2.a;
            }
            case 12: {
                T.s_2 composer = (T.s_2) obj;
                ((Number) obj2).intValue();
                int updatedFlags = T.d_2.e0(flags | 1);
                // Case 12 takes first as s0.e_2 and both remaining slots as Strings, so a value of
                // any other type in those slots fails here when invoked.
                AchievementProgressBars.LabeledValueRow((s0.e_2) first, (String) second, (String) third, composer, updatedFlags);
                return X4.A_2.a;
            }
            case 13: {
                T.s_2 composer = (T.s_2) obj;
                ((Number) obj2).intValue();
                int updatedFlags = T.d_2.e0(flags | 1);
                AchievementProgressBars.showRangePicker((X4.p_2) second, (l5.a_2) first, (l5.o_2) third, composer, updatedFlags);
                return X4.A_2.a;
            }
            case 14: {
                T.s_2 composer = (T.s_2) obj;
                ((Number) obj2).intValue();
                int updatedFlags = T.d_2.e0(flags | 1);
                RoomScreenComposables.IconLabelChip((String) second, (s0.e_2) third, (l5.a_2) first, composer, updatedFlags);
                return X4.A_2.a;
            }
            case 15: {
                T.s_2 composer = (T.s_2) obj;
                ((Number) obj2).intValue();
                int updatedFlags = T.d_2.e0(flags | 1);
                RoomScreenComposables.MemberActionsRow((RoomMember) third, (l5.a_2) first, (l5.a_2) second, composer, updatedFlags);
                return X4.A_2.a;
            }
            case 16: {
                T.s_2 composer = (T.s_2) obj;
                ((Number) obj2).intValue();
                int updatedFlags = T.d_2.e0(flags | 1);
                // Case 16 is the only branch that reads first as a List.
                RoomScreenComposables.RoomTabs((List) first, (RoomTabState) second, (l5.k_2) third, composer, updatedFlags);
                return X4.A_2.a;
            }
            case 17: {
                T.s_2 composer = (T.s_2) obj;
                ((Number) obj2).intValue();
                int updatedFlags = T.d_2.e0(flags | 1);
                l5.a_2 actionCallback = (l5.a_2) second;
                SettingsViewModel settingsViewModel = (SettingsViewModel) third;
                ScreenComposables.SettingsScreen((l5.a_2) first, actionCallback, settingsViewModel, composer, updatedFlags);
                return X4.A_2.a;
            }
            case 18: {
                T.s_2 composer = (T.s_2) obj;
                ((Number) obj2).intValue();
                int updatedFlags = T.d_2.e0(flags | 1);
                // Case 18 passes first last, after the AuthViewModel.
                AchievementProgressBars.AuthStatusList((String) second, (AuthViewModel) third, (l5.a_2) first, composer, updatedFlags);
                return X4.A_2.a;
            }
            // The default branch also catches any kind outside 0 to 18; it has the same shape as
            // case 17 but uses AuthViewModel and PasswordResetScreen.
            default: {
                T.s_2 composer = (T.s_2) obj;
                ((Number) obj2).intValue();
                int updatedFlags = T.d_2.e0(flags | 1);
                l5.a_2 actionCallback = (l5.a_2) second;
                AuthViewModel authViewModel = (AuthViewModel) third;
                ScreenComposables.PasswordResetScreen((l5.a_2) first, actionCallback, authViewModel, composer, updatedFlags);
                return X4.A_2.a;
            }
        }
    }

    /**
     * General form: the slots arrive in arg1, arg2, arg3 order with an explicit kind, so any
     * branch can be built through it.
     */
    public ScreenContentLambda3(int flags, int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.arg1 = first;
        this.arg2 = second;
        this.arg3 = third;
        this.flags = flags;
    }

    /**
     * second comes first, and the X4.e_2 lands in arg3 as a plain Object, to be cast by whichever
     * branch reads arg3.
     */
    public ScreenContentLambda3(Object second, l5.a_2 actionCallback, X4.e_2 identity, int flags, int kind) {
        this.kind = kind;
        this.arg2 = second;
        this.arg1 = actionCallback;
        this.arg3 = identity;
        this.flags = flags;
    }

    /**
     * Puts a callback in arg1 with two arbitrary values in arg2 and arg3, a layout that matches
     * kinds 9, 13, 14 and 18.
     */
    public ScreenContentLambda3(Object second, Object third, l5.a_2 actionCallback, int flags, int kind) {
        this.kind = kind;
        this.arg2 = second;
        this.arg3 = third;
        this.arg1 = actionCallback;
        this.flags = flags;
    }

    /**
     * Two callbacks go to arg1 and arg2 and the value to arg3, matching kinds 1, 3, 5, 6, 8, 11,
     * 15, 17 and the default branch.
     */
    public ScreenContentLambda3(Object third, l5.a_2 actionCallback, l5.a_2 actionCallback2, int flags, int kind) {
        this.kind = kind;
        this.arg3 = third;
        this.arg1 = actionCallback;
        this.arg2 = actionCallback2;
        this.flags = flags;
    }
}
