/*
 * Forwards a two-argument call to FlashcardsTopBarConfig with the captured view model, UI state,
 * flashcard and five callbacks; both kind branches are identical and p1 is never read.
 */
package app.ui.screens;

import com.solbetro.app.presentation.viewmodel.FlashcardsViewModel;
import app.study.model.Flashcard;
import app.presentation.jobs.FlashcardsUiState;

public final class FlashcardsScreenAction implements l5.n_2 {
    public final int kind;
    public final FlashcardsViewModel viewModel;
    public final FlashcardsUiState item;
    public final Flashcard settings;
    public final l5.p_2 onDelete;
    public final int flags;
    public final l5.a_2 onNext;
    public final l5.a_2 onBack;
    public final l5.k_2 onEdit;
    public final l5.k_2 onSelect;

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0:
                T.s_2 p = (T.s_2) p0;
                // p0 must be a T.s_2 for the cast; flags gets its lowest bit set before e0.
                FlashcardsScreenKt.FlashcardsTopBarConfig(this.viewModel, this.item, this.settings, this.onDelete, this.onBack, this.onNext, this.onEdit, onSelect, p, T.d_2.e0(this.flags | 1));
                return X4.A_2.a;
            default:
                T.s_2 p2 = (T.s_2) p0;
                FlashcardsScreenKt.FlashcardsTopBarConfig(this.viewModel, this.item, this.settings, this.onDelete, this.onBack, this.onNext, this.onEdit, onSelect, p2, T.d_2.e0(this.flags | 1));
                return X4.A_2.a;
        }
    }

    /**
     * Field names do not match parameter names: the fourth to eighth arguments land in onDelete,
     * onBack, onNext, onEdit and onSelect, and invoke passes those fields in that same order, so
     * each argument reaches FlashcardsTopBarConfig in the position it was given here. The ninth
     * argument is flags and the tenth kind.
     */
    public FlashcardsScreenAction(FlashcardsViewModel viewModel, FlashcardsUiState state2, Flashcard state, l5.p_2 onRename, l5.a_2 onEdit, l5.a_2 onDelete, l5.k_2 onColorUpdate, l5.k_2 onSizeUpdate, int flags, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.item = state2;
        this.settings = state;
        this.onDelete = onRename;
        this.onBack = onEdit;
        this.onNext = onDelete;
        this.onEdit = onColorUpdate;
        this.onSelect = onSizeUpdate;
        this.flags = flags;
    }
}
