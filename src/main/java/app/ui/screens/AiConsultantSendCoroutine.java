/*
 * Runs one send step: when the pending input string is present, it merges it into the text field
 * state, puts the selection at the end of the result, clears the loading flag and hands null to
 * the view model's pendingMessage. invoke builds a fresh copy through t and runs v on that copy,
 * so each run starts from the captured states.
 */
package app.ui.screens;

import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel;

import java.util.List;

public final class AiConsultantSendCoroutine extends d5.j implements l5.n_2 {
    public final T.U0_2 inputState;
    public final T.Z_2 textState;
    public final AiConsultantViewModel viewModel;
    public final T.Z_2 loadingState;

    /**
     * The 2 passed to super matches the two arguments that invoke accepts.
     */
    public AiConsultantSendCoroutine(T.Z_2 $input, AiConsultantViewModel $viewModel, T.Z_2 $inputValue, T.Z_2 $isAiResponding, b5.d_2 continuation) {
        super(2, continuation);
        inputState = $input;
        viewModel = $viewModel;
        this.textState = $inputValue;
        this.loadingState = $isAiResponding;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        AiConsultantSendCoroutine p3 = (AiConsultantSendCoroutine) t((b5.d_2) p2, (F6.A_2) p1);
        X4.A_2 unit = X4.A_2.a;
        p3.v(unit);
        return unit;
    }

    /**
     * The copy casts inputState to T.Z_2, so the state given at construction must be a T.Z_2 at
     * runtime; the value argument is ignored.
     */
    @Override
    public final b5.d_2 t(b5.d_2 continuation, Object value) {
        return new AiConsultantSendCoroutine((T.Z_2) inputState, viewModel, textState, loadingState, continuation);
    }

    @Override
    public final Object v(Object obj) {
        c5.a_2 coroutineSingletons = c5.a_2.COROUTINE_SUSPENDED;
        S0.D_2.C0(obj);
        List list = AiConsultantComposablesKt.emojiCategories;
        String input = (String) inputState.getValue();
        // A null input makes the run a no-op apart from returning X4.A_2.a.
        if (input != null) {
            T.Z_2 mutableState = textState;
            T0.z_2 userInput = (T0.z_2) mutableState.getValue();
            String currentInput = userInput.a_3.l;
            // append the input to the existing text, separated by a blank line
            String newInput = !C6.l_2.l0(currentInput) ? X1.d_2.k(currentInput, "\n\n", input) : input;
            // The cursor is the length of text built by the same expression as newInput, so the
            // two must change together; it is passed as both arguments to a.a_2.g.
            int newCursor = (!C6.l_2.l0(currentInput) ? X1.d_2.k(currentInput, "\n\n", input) : input).length();
            long newSelection = a.a_2.g(newCursor, newCursor);
            T0.z_2 newState = new T0.z_2(4, newSelection, newInput);
            mutableState.setValue(newState);
            Boolean bool = Boolean.FALSE;
            loadingState.setValue(bool);
            viewModel.pendingMessage.k(null);
        }
        return X4.A_2.a;
    }
}
