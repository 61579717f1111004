/*
 * Stores the arguments for one of three screen calls and replays them when invoked with an s_2 and
 * an Integer. The second constructor serves kinds 0 to 4, which pass an AppUpdateUiState and six
 * a_2 callbacks to InstallSteps or DownloadDialog. The first constructor fixes kind 5, whose
 * branch casts the same fields back to NotesViewModel, NotesUiState, NoteItem, r_2 and k_2 for
 * NotesScreen.NotesContent. Since both uses share the fields, the casts hold only when kind
 * matches the constructor that set it.
 */
package app.ui;

import app.notes.ui.NotesScreen;
import app.presentation.jobs.AppUpdateUiState;
import app.presentation.jobs.NoteItem;
import app.presentation.jobs.NotesUiState;
import app.ui.screens4.AppScreensKt;
import com.solbetro.app.presentation.viewmodel.NotesViewModel;
import l5.a_2;
import l5.k_2;
import l5.n_2;
import l5.r_2;
import T.d_2;
import T.s_2;
import X4.A_2;
import X4.e_2;

public final class NotesScreenLambda implements n_2 {
    public final int kind;

    // Fields for NotesScreenLambda variants
    public final Object viewModel;        // NotesViewModel or AppUpdateUiState
    /**
     * Holds the first a_2 after the state object. It goes second to the install and download calls
     * and fifth to NotesContent.
     */
    public final a_2 primaryAction;
    public final Object secondaryAction;  // NotesUiState or a_2
    public final Object tertiaryAction;   // NoteItem or a_2
    public final e_2 leadingAction;       // r_2 or a_2
    public final e_2 titleProvider;       // k_2 or a_2
    public final e_2 subtitleProvider;    // k_2 or a_2
    /**
     * Every call ORs 1 into flags before d_2.e0, so 0 becomes 1.
     */
    public final int flags;

    // Constructor for the notes content variant (kind 5)
    public NotesScreenLambda(NotesViewModel notesViewModel, NotesUiState notesUiState, NoteItem noteItem,
                             r_2 functionProvider, a_2 actionCallback,
                             k_2 titleProvider, k_2 subtitleProvider, int flags) {
        this.kind = 5;
        this.viewModel = notesViewModel;
        this.secondaryAction = notesUiState;
        this.tertiaryAction = noteItem;
        // The r_2 is kept in leadingAction and the a_2 in primaryAction. invoke reads them back so
        // that NotesContent gets them fourth and fifth, in the order passed here.
        this.leadingAction = functionProvider;
        this.primaryAction = actionCallback;
        this.titleProvider = titleProvider;
        this.subtitleProvider = subtitleProvider;
        this.flags = flags;
    }

    // Constructor for other kinds based on parameter list
    public NotesScreenLambda(AppUpdateUiState viewModel, a_2 primaryAction, a_2 secondaryAction,
                             a_2 tertiaryAction, a_2 leadingAction,
                             a_2 titleProvider, a_2 subtitleProvider, int flags, int kind) {
        // Callers pick kind 0 to 4 here. Any other value reaches the default branch, whose
        // NotesViewModel cast fails on a non-null AppUpdateUiState.
        this.kind = kind;
        this.viewModel = viewModel;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.tertiaryAction = tertiaryAction;
        this.leadingAction = leadingAction;
        this.titleProvider = titleProvider;
        this.subtitleProvider = subtitleProvider;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;

        // Kinds 0 and 1 both call InstallSteps, and kinds 2, 3 and 4 all call DownloadDialog, each
        // with the same seven stored values in field order.
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                AppScreensKt.InstallSteps((AppUpdateUiState) this.viewModel, this.primaryAction, (a_2) this.secondaryAction, (a_2) this.tertiaryAction, (a_2) this.leadingAction, (a_2) this.titleProvider, (a_2) this.subtitleProvider, composer, d_2.e0(this.flags | 1));
                return A_2.a;
            case 1:
                ((Integer) obj2).intValue();
                AppScreensKt.InstallSteps((AppUpdateUiState) this.viewModel, this.primaryAction, (a_2) this.secondaryAction, (a_2) this.tertiaryAction, (a_2) this.leadingAction, (a_2) this.titleProvider, (a_2) this.subtitleProvider, composer, d_2.e0(this.flags | 1));
                return A_2.a;
            case 2:
                ((Integer) obj2).intValue();
                AppScreensKt.DownloadDialog((AppUpdateUiState) this.viewModel, this.primaryAction, (a_2) this.secondaryAction, (a_2) this.tertiaryAction, (a_2) this.leadingAction, (a_2) this.titleProvider, (a_2) this.subtitleProvider, composer, d_2.e0(this.flags | 1));
                return A_2.a;
            case 3:
                ((Integer) obj2).intValue();
                AppScreensKt.DownloadDialog((AppUpdateUiState) this.viewModel, this.primaryAction, (a_2) this.secondaryAction, (a_2) this.tertiaryAction, (a_2) this.leadingAction, (a_2) this.titleProvider, (a_2) this.subtitleProvider, composer, d_2.e0(this.flags | 1));
                return A_2.a;
            case 4:
                ((Integer) obj2).intValue();
                AppScreensKt.DownloadDialog((AppUpdateUiState) this.viewModel, this.primaryAction, (a_2) this.secondaryAction, (a_2) this.tertiaryAction, (a_2) this.leadingAction, (a_2) this.titleProvider, (a_2) this.subtitleProvider, composer, d_2.e0(this.flags | 1));
                return A_2.a;
            default:
                ((Integer) obj2).getClass();
                NotesViewModel notesViewModel = (NotesViewModel) this.viewModel;
                NotesUiState notesUiState = (NotesUiState) this.secondaryAction;
                NoteItem noteItem = (NoteItem) this.tertiaryAction;
                // These casts undo the widening done by the first constructor, and each succeeds
                // only for an instance built by it.
                r_2 onEditNote = (r_2) this.leadingAction;
                a_2 onToggleComplete = this.primaryAction;
                k_2 getNoteTitle = (k_2) this.titleProvider;
                k_2 getPriorityColor = (k_2) this.subtitleProvider;
                NotesScreen.NotesContent(notesViewModel, notesUiState, noteItem, onEditNote, onToggleComplete, getNoteTitle, getPriorityColor, composer, d_2.e0(this.flags | 1));
                return A_2.a;
        }
    }
}
