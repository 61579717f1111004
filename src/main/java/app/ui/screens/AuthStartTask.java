/*
 * Coroutine body that starts auth verification. invoke builds a fresh copy through t with the
 * continuation, runs v on it with the unit value, and returns unit rather than the result of v. v
 * wraps the context and $onResult in a MultiActionLambda with the int 11 and passes it to
 * AuthVerifyCoroutine, so $onResult is reached only through that lambda.
 */
package app.ui.screens;

import android.content.Context;
import app.presentation.jobs.AuthVerifyCoroutine;
import app.presentation.ui.MultiActionLambda;
import com.solbetro.app.presentation.viewmodel.AuthViewModel;

// Launches the auth view model's verification job with a callback bound to the context.
public final class AuthStartTask extends d5.j implements l5.n_2 {
    public final AuthViewModel $viewModel;
    public final Context $context;
    public final l5.a_2 $onResult;

    public AuthStartTask(AuthViewModel authViewModel, Context context, l5.a_2 callback, b5.d_2 continuation) {
        super(2, continuation);
        $viewModel = authViewModel;
        $context = context;
        $onResult = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AuthStartTask authStartTask = (AuthStartTask)t((b5.d_2)obj2, (F6.A_2)obj);
        X4.A_2 unit = X4.A_2.a;
        authStartTask.v(unit);
        return unit;
    }

    @Override
    public final b5.d_2 t(b5.d_2 continuation, Object obj) {
        // The second argument is ignored, and the copy shares the same view model, context and
        // callback.
        return new AuthStartTask($viewModel, $context, $onResult, continuation);
    }

    @Override
    public final Object v(Object obj) {
        c5.a_2 suspended = c5.a_2.COROUTINE_SUSPENDED;
        S0.D_2.C0(obj);
        MultiActionLambda callback = new MultiActionLambda($context, 11, $onResult);
        AuthViewModel authViewModel = $viewModel;
        authViewModel.getClass();
        // v returns as soon as the job is handed off, without waiting for verification to finish.
        F6.D_2.y(androidx.lifecycle.V_2.l(authViewModel), null, null, new AuthVerifyCoroutine(authViewModel, callback, null), 3);
        return X4.A_2.a;
    }
}
