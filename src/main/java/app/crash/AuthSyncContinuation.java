/*
 * Coroutine body that starts an auth verification job for an AuthViewModel and then completes.
 * invoke creates a fresh copy bound to the given continuation through create and runs
 * invokeSuspend on it synchronously. The body builds a ToastLambda from the held Context and
 * passes it, with the view model, into a new AuthVerifyCoroutine launched through
 * CoroutineRunner.launch on V_2.l of the view model.
 */
package app.crash;

import app.coroutines.CoroutineRunner;
import app.coroutines.CoroutineScope;
import app.coroutines.continuation.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.lambda.SuspendLambda;
import app.presentation.jobs.AuthVerifyCoroutine;
import app.ui.callbacks.ComposeContent;
import app.ui.screens.ToastLambda;
import app.ui.support.CoroutineResultsKt;
import app.util.UnitValue;

import android.content.Context;

import com.solbetro.app.presentation.viewmodel.AuthViewModel;

public final class AuthSyncContinuation extends SuspendLambda implements ComposeContent {
    public final AuthViewModel viewModel;
    public final Context context;

    /**
     * Both the view model and the Context are carried into each copy that create makes, so every
     * run has the same pair.
     */
    public AuthSyncContinuation(AuthViewModel authViewModel, Context context, Continuation continuation) {
        super(2, continuation);
        this.viewModel = authViewModel;
        this.context = context;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new AuthSyncContinuation(this.viewModel, this.context, continuation);
    }

    /**
     * create ignores the cast scope and keeps only the continuation. The return value is UnitValue
     * whatever the launched job does later.
     */
    @Override // app.ui.callbacks.ComposeContent
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        AuthSyncContinuation completionHandlerBlock = (AuthSyncContinuation) create((Continuation) obj2, coroutineScope);
        UnitValue unitValue = UnitValue.INSTANCE;
        completionHandlerBlock.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResultsKt.throwOnFailure(result);
        // A new ToastLambda is built on every run rather than stored in a field, so each launched
        // job gets its own instance over the same Context.
        ToastLambda toastLambda = new ToastLambda(this.context, 3);
        CoroutineRunner.launch(androidx.lifecycle.V_2.l(this.viewModel), null, null, new AuthVerifyCoroutine(this.viewModel, toastLambda, null), 3);
        // The body never suspends: it returns UnitValue directly after launching.
        return UnitValue.INSTANCE;
    }
}
