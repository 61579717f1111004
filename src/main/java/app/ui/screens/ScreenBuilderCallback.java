/*
 * Captures the whole argument list of NotesScreen.NotesScreen and replays the call on invoke with
 * the T.s_2 it is given. That list is a NotesUiState, a PipelineConfig, thirteen callbacks and a
 * content lambda, plus two int values. Both switch branches make the identical call, so the
 * variant chooses a branch without changing what runs. The two ints are treated differently: only
 * the first gets its lowest bit set before both go through T.d_2.e0.
 */
package app.ui.screens;

import app.notes.ui.NotesScreen;
import app.presentation.jobs.NotesUiState;
import pipeline.PipelineConfig;

// Recomposes NotesScreen.NotesScreen with the captured state and callbacks.
public final class ScreenBuilderCallback implements l5.n_2 {
    public final int variant;
    public final NotesUiState $uiState;
    public final PipelineConfig $notesConfig;
    public final l5.k_2 $onQueryChange;
    public final l5.k_2 $onSubjectSelect;
    public final l5.a_2 $onClearFilters;
    public final l5.k_2 $onTagToggle;
    public final l5.a_2 $onSortChange;
    public final l5.k_2 $onToggleSelection;
    public final l5.a_2 $onSelectAll;
    public final l5.k_2 $onDelete;
    public final l5.k_2 $onEdit;
    public final l5.k_2 $onArchive;
    public final l5.k_2 $onShare;
    public final l5.k_2 $onExport;
    public final l5.k_2 $onMove;
    public final l5.n_2 $content;
    public final int changed;
    public final int arg$secondary;

    /**
     * The last three parameters map to changed, arg$secondary and variant in that order, and the
     * rest follow field order.
     */
    public ScreenBuilderCallback(NotesUiState uiState, PipelineConfig notesConfig, l5.k_2 onQueryChange, l5.k_2 onSubjectSelect, l5.a_2 onClearFilters, l5.k_2 onTagToggle, l5.a_2 onSortChange, l5.k_2 onToggleSelection,
            l5.a_2 onSelectAll, l5.k_2 onDelete, l5.k_2 onEdit, l5.k_2 onArchive, l5.k_2 onShare, l5.k_2 onExport, l5.k_2 onMove, l5.n_2 content, int changedFlags,
            int changedFlags1, int kind) {
        variant = kind;
        $uiState = uiState;
        $notesConfig = notesConfig;
        $onQueryChange = onQueryChange;
        $onSubjectSelect = onSubjectSelect;
        $onClearFilters = onClearFilters;
        $onTagToggle = onTagToggle;
        $onSortChange = onSortChange;
        $onToggleSelection = onToggleSelection;
        $onSelectAll = onSelectAll;
        $onDelete = onDelete;
        $onEdit = onEdit;
        $onArchive = onArchive;
        $onShare = onShare;
        $onExport = onExport;
        $onMove = onMove;
        $content = content;
        changed = changedFlags;
        arg$secondary = changedFlags1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.variant;
        T.s_2 composer = (T.s_2)obj;
        switch (kind) {
            case 0: {
                ((Integer)obj2).intValue();
                // With changed 0 and arg$secondary 0, e0 receives 1 and then 0, because
                // arg$secondary never gets the low bit.
                int i = T.d_2.e0(changed | 1);
                int i2 = T.d_2.e0(arg$secondary);
                // Fields go out in constructor order. Several callbacks share the l5.k_2 or l5.a_2
                // type, so swapping two of them here or in the constructor would still compile.
                NotesScreen.NotesScreen($uiState, $notesConfig, $onQueryChange, $onSubjectSelect, $onClearFilters, $onTagToggle, $onSortChange, $onToggleSelection, $onSelectAll, $onDelete, $onEdit, $onArchive, $onShare, $onExport, $onMove, $content, composer, i, i2);
                return X4.A_2.a;
            }
            default: {
                ((Integer)obj2).intValue();
                int i8 = T.d_2.e0(changed | 1);
                int i9 = T.d_2.e0(arg$secondary);
                NotesScreen.NotesScreen($uiState, $notesConfig, $onQueryChange, $onSubjectSelect, $onClearFilters, $onTagToggle, $onSortChange, $onToggleSelection, $onSelectAll, $onDelete, $onEdit, $onArchive, $onShare, $onExport, $onMove, $content, composer, i8, i9);
                return X4.A_2.a;
            }
        }
    }
}
