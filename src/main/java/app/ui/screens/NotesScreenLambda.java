/*
 * Draws a top area whose layout depends on the current value of uiState: a prompt layout with
 * three content lambdas, an editor layout with a title renderer and editor buttons, or an info
 * layout built from a design token. The constructor keeps the state holders and callbacks only so
 * that the chosen branch can hand them to those nested lambdas.
 */
package app.ui.screens;

import app.ui.ComposeScreenRenderer;
import com.solbetro.app.presentation.viewmodel.NotesViewModel;

public final class NotesScreenLambda implements l5.n_2 {
	public final T.Z_2 uiState;
	public final T.U0_2 stateHolder;
	public final NotesViewModel viewModel;
	public final l5.a_2 onBack;
	public final F6.A_2 theme;
	public final l5.n_2 content;
	public final P.T4_2 navigator;
	public final T.Z_2 labelsState;
	public final T.Z_2 selectedState;
	public final T.Z_2 searchState;
	public final T.Z_2 filterState;
	public final T.Z_2 pdfState;
	public final T.Z_2 dialogState;

	public NotesScreenLambda(
			T.Z_2 uiState,
			T.Z_2 stateHolder,
			NotesViewModel viewModel,
			l5.a_2 onBack,
			K6.c_2 theme,
			l5.n_2 content,
			P.T4_2 navigator,
			T.Z_2 labelsState,
			T.Z_2 selectedState,
			T.Z_2 searchState,
			T.Z_2 filterState,
			T.Z_2 pdfState,
			T.Z_2 dialogState) {
		this.uiState = uiState;
		this.stateHolder = stateHolder;
		this.viewModel = viewModel;
		this.onBack = onBack;
		this.theme = theme;
		this.content = content;
		this.navigator = navigator;
		this.labelsState = labelsState;
		this.selectedState = selectedState;
		this.searchState = searchState;
		this.filterState = filterState;
		this.pdfState = pdfState;
		this.dialogState = dialogState;
	}

	@Override
	public Object invoke(Object obj0, Object obj1) {
		T.s_2 composer = (T.s_2) obj0;
		// When the low two bits of the second argument equal 2 and composer.G() returns true, only
		// composer.V() runs and nothing is drawn.
		if ((((Number) obj1).intValue() & 3) == 2 && composer.G()) {
			composer.V();
		} else {
			T.Z_2 state = this.uiState;
			UiMarker value = (UiMarker) state.getValue();
			if (value instanceof PromptState) {
				// Each branch opens with composer.b0 using its own integer key and calls
				// composer.r(false) before leaving, so the two calls stay paired in every branch.
				composer.b0(376049847);
				final T.U0_2 holderRef = this.stateHolder;
				// stateHolder and theme are stored under wider field types and are cast back here
				// to T.Z_2 and K6.c_2, the types the constructor received.
				b0.b_2 topBar = b0.c_2.c(-169793146, new FlashcardsContent((T.Z_2) holderRef, 3), composer);
				b0.b_2 actions = b0.c_2.c(-243377724, new ScreenLambda((T.Z_2) holderRef, this.viewModel, this.onBack, 6), composer);
				P.C_2.c(topBar, null, actions, b0.c_2.c(-1815090373, new ScheduleScreenLambda((K6.c_2) this.theme, content, (T.Z_2) holderRef, this.navigator, this.labelsState, this.selectedState, this.uiState), composer), 0.0f, null, null, composer, 3462, 242);
				composer.r(false);
			} else if (value instanceof EditorState) {
				composer.b0(376153754);
				final EditorState st = (EditorState) value;
				b0.b_2 topBar = b0.c_2.c(-24721553, new ComposeScreenRenderer(10, st), composer);
				b0.b_2 actions = b0.c_2.c(-2020024275, new EditorButtonsLambda(this.searchState, this.uiState, this.filterState, this.pdfState, this.dialogState, 1), composer);
				P.C_2.c(topBar, null, actions, null, 0.0f, null, null, composer, 390, 250);
				composer.r(false);
			} else if (value instanceof InfoState) {
				composer.b0(376167376);
				P.C_2.c(
						DesignTokens.designToken06,
						null,
						b0.c_2.c(1590712716, new ContentLambda(uiState, 18), composer),
						null,
						0.0f,
						null,
						null,
						composer,
						390,
						250);
				composer.r(false);
			} else {
				composer.b0(376048660);
				composer.r(false);
				// Any value that is none of the three known types throws F6.t_2, after its group
				// has been closed.
				throw new F6.t_2(0);
			}
		}
		return X4.A_2.a;
	}
}
