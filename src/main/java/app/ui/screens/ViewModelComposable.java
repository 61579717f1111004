package app.ui.screens;

import com.solbetro.app.presentation.viewmodel.DashboardViewModel;
import com.solbetro.app.presentation.viewmodel.NotesViewModel;

import app.notes.ui.NotesScreen;
import app.presentation.jobs.NoteItem;
import app.ui2.AchievementProgressBars;

public final class ViewModelComposable implements l5.n_2 {
    public final int $kind;
    /**
     * The field names fit only some kinds. For kind 0, $viewModel holds the onSelect callback and
     * $action the view model. For kind 2, $viewModel holds the dismiss label and $action the
     * onDismiss callback.
     */
    public final Object $viewModel;
    public final Object $action;
    public final l5.a_2 $event;
    public final Object $edit;
    public final Object $update;
    public final Object $arg;
    public final int $$changed;

    public ViewModelComposable(NotesViewModel notesViewModel, NoteItem noteItem, l5.a_2 event, l5.a_2 edit, l5.a_2 update, l5.a_2 arg, int changed) {
        this.$kind = 1;
        this.$viewModel = notesViewModel;
        this.$action = noteItem;
        this.$event = event;
        this.$edit = edit;
        this.$update = update;
        this.$arg = arg;
        this.$$changed = changed;
    }

    /**
     * The strings land in $edit, $update, $arg and $viewModel in that order, which is the order
     * ConfirmationDialog receives them.
     */
    public ViewModelComposable(String title, String confirmLabel, String message, String dismissLabel, l5.a_2 onConfirm, l5.p_2 onDismiss, int changed) {
        this.$kind = 2;
        this.$edit = title;
        this.$update = confirmLabel;
        this.$arg = message;
        this.$viewModel = dismissLabel;
        this.$event = onConfirm;
        this.$action = onDismiss;
        this.$$changed = changed;
    }

    public ViewModelComposable(l5.a_2 event, l5.k_2 onSelect, l5.a_2 edit, l5.a_2 update, l5.a_2 arg, DashboardViewModel dashboardViewModel, int changed) {
        this.$kind = 0;
        this.$event = event;
        this.$viewModel = onSelect;
        this.$edit = edit;
        this.$update = update;
        this.$arg = arg;
        this.$action = dashboardViewModel;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        X4.A_2 unit = X4.A_2.a;
        T.s_2 composer = (T.s_2) composerArg;
        switch (this.$kind) {
            case 0:
                ((Integer) changedArg).getClass();
                int changed = T.d_2.e0(this.$$changed | 1);
                DashboardComposablesKt.DashboardContent(this.$event, (l5.k_2) this.$viewModel, (l5.a_2) this.$edit, (l5.a_2) this.$update, (l5.a_2) this.$arg, (DashboardViewModel) this.$action, composer, changed);
                return unit;
            case 1:
                ((Integer) changedArg).intValue();
                int notesChanged = T.d_2.e0(this.$$changed | 1);
                NotesScreen.NotesScreen((NotesViewModel) this.$viewModel, (NoteItem) this.$action, this.$event, (l5.a_2) this.$edit, (l5.a_2) this.$update, (l5.a_2) this.$arg, composer, notesChanged);
                return unit;
            default:
                ((Integer) changedArg).intValue();
                int dialogChanged = T.d_2.e0(this.$$changed | 1);
                AchievementProgressBars.ConfirmationDialog((String) this.$edit, (String) this.$update, (String) this.$arg, (String) this.$viewModel, this.$event, (l5.p_2) this.$action, composer, dialogChanged);
                return unit;
        }
    }
}
