/*
 * Stores the arguments of FlashcardsComponents.reviewCard and, when invoked with a composer, calls
 * reviewCard again with the same review state and view model.
 */
package app.ui.screens;

import app.presentation.jobs.ReviewSessionState;
import com.solbetro.app.presentation.viewmodel.FlashcardsViewModel;

public final class FlashcardsScreenLambda implements l5.n_2 {
	public final int kind;
	public final ReviewSessionState uiState;
	public final FlashcardsViewModel viewModel;
	public final int changedFlags;

	public FlashcardsScreenLambda(ReviewSessionState uiState, FlashcardsViewModel viewModel, int changedFlags, int kind) {
		this.kind = kind;
		this.uiState = uiState;
		this.viewModel = viewModel;
		this.changedFlags = changedFlags;
	}

	@Override
	public Object invoke(Object obj0, Object obj1) {
		T.s_2 composer = (T.s_2) obj0;
		((Integer) obj1).intValue();
		switch (this.kind) {
			case 0: {
				// Bit 0 of the stored changed flags is set and the result is passed through
				// T.d_2.e0 before the call. Kind 0 and every other kind take identical steps.
				int updatedFlags = T.d_2.e0(this.changedFlags | 1);
				FlashcardsComponents.reviewCard(this.uiState, this.viewModel, composer, updatedFlags);
				return X4.A_2.a;
			}
			default: {
				int updatedFlags = T.d_2.e0(this.changedFlags | 1);
				FlashcardsComponents.reviewCard(this.uiState, this.viewModel, composer, updatedFlags);
				return X4.A_2.a;
			}
		}
	}
}
