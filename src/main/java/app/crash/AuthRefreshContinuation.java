/*
 * Coroutine body for an AuthViewModel that starts one AuthStateCheckCoroutine and then completes.
 * invoke is the entry point: it builds a fresh instance bound to the passed continuation through
 * create, then runs invokeSuspend on it at once. invokeSuspend checks the incoming result, then
 * hands a new AuthStateCheckCoroutine to CoroutineRunner.launch with V_2.l applied to the view
 * model.
 */
package app.crash;

import app.coroutines.CoroutineRunner;
import app.coroutines.CoroutineScope;
import app.coroutines.continuation.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.lambda.SuspendLambda;
import app.presentation.jobs.AuthStateCheckCoroutine;
import app.ui.callbacks.ComposeContent;
import app.ui.support.CoroutineResultsKt;
import app.util.UnitValue;

import com.solbetro.app.presentation.viewmodel.AuthViewModel;

public final class AuthRefreshContinuation extends SuspendLambda implements ComposeContent {
    public final AuthViewModel viewModel;

    /**
     * The 2 passed to SuspendLambda matches the two parameters invoke takes. The view model is
     * copied into every instance that create makes.
     */
    public AuthRefreshContinuation(AuthViewModel authViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = authViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new AuthRefreshContinuation(this.viewModel, continuation);
    }

    /**
     * The scope argument is only cast. create ignores its second parameter, so the new instance
     * keeps just the continuation and the view model.
     */
    @Override // app.ui.callbacks.ComposeContent
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        AuthRefreshContinuation completionHandlerBlock = (AuthRefreshContinuation) create((Continuation) obj2, coroutineScope);
        UnitValue unitValue = UnitValue.INSTANCE;
        completionHandlerBlock.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResultsKt.throwOnFailure(result);
        CoroutineRunner.launch(androidx.lifecycle.V_2.l(this.viewModel), null, null, new AuthStateCheckCoroutine(this.viewModel, null), 3);
        // There is no suspension point. The body always returns UnitValue right after the launch
        // call, never the COROUTINE_SUSPENDED marker.
        return UnitValue.INSTANCE;
    }
}
