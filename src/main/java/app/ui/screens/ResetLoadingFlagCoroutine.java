/*
 * Coroutine body that clears isLoading unless uiState currently holds an EditorState. invoke uses
 * t to make a fresh copy bound to the given continuation and runs v at once.
 */
package app.ui.screens;

public final class ResetLoadingFlagCoroutine extends d5.j implements l5.n_2 {
    public final T.Z_2 uiState;
    public final T.Z_2 isLoading;

    public ResetLoadingFlagCoroutine(T.Z_2 mutableState, T.Z_2 mutableState2, b5.d_2 continuation) {
        super(2, continuation);
        this.uiState = mutableState;
        this.isLoading = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        F6.A_2 coroutineScope = (F6.A_2) obj;
        b5.d_2 continuation = (b5.d_2) obj2;
        ((ResetLoadingFlagCoroutine) t(continuation, coroutineScope)).v(X4.A_2.a);
        return X4.A_2.a;
    }

    @Override
    public final b5.d_2 t(b5.d_2 continuation, Object obj) {
        return new ResetLoadingFlagCoroutine(this.uiState, this.isLoading, continuation);
    }

    @Override
    public final Object v(Object obj) {
        c5.a_2 coroutineSingletons = c5.a_2.COROUTINE_SUSPENDED;
        S0.D_2.C0(obj);
        UiMarker runCatchingDialog = (UiMarker)this.uiState.getValue();
        // A null uiState value is not an EditorState, so it also clears the flag. The cast to
        // UiMarker throws for any other type.
        if (!(runCatchingDialog instanceof EditorState)) {
            this.isLoading.setValue(Boolean.FALSE);
        }
        return X4.A_2.a;
    }
}
