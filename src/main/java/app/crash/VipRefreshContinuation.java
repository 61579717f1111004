/*
 * Coroutine body for a VipViewModel that starts one VipStatusJob and then completes. invoke makes
 * a fresh instance bound to the passed continuation through create and runs invokeSuspend on it
 * immediately. The body checks the incoming result, then launches a new VipStatusJob through
 * CoroutineRunner.launch with V_2.l applied to the view model.
 */
package app.crash;

import app.coroutines.CoroutineRunner;
import app.coroutines.CoroutineScope;
import app.coroutines.continuation.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.lambda.SuspendLambda;
import app.presentation.jobs.VipStatusJob;
import app.ui.callbacks.ComposeContent;
import app.ui.support.CoroutineResultsKt;
import app.util.UnitValue;

import com.solbetro.app.presentation.viewmodel.VipViewModel;

public final class VipRefreshContinuation extends SuspendLambda implements ComposeContent {
    public final VipViewModel vipViewModel;

    /**
     * The 2 passed up matches the two parameters invoke takes; the view model is kept for every
     * copy create makes.
     */
    public VipRefreshContinuation(VipViewModel vipViewModel, Continuation continuation) {
        super(2, continuation);
        this.vipViewModel = vipViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new VipRefreshContinuation(this.vipViewModel, continuation);
    }

    /**
     * The scope argument is cast but not kept, because create ignores its second parameter.
     */
    @Override // app.ui.callbacks.ComposeContent
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        VipRefreshContinuation completionHandlerBlock = (VipRefreshContinuation) create((Continuation) obj2, coroutineScope);
        UnitValue unitValue = UnitValue.INSTANCE;
        completionHandlerBlock.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResultsKt.throwOnFailure(result);
        CoroutineRunner.launch(androidx.lifecycle.V_2.l(this.vipViewModel), null, null, new VipStatusJob(this.vipViewModel, null), 3);
        // No suspension happens here; the body returns UnitValue directly after launching, never
        // the suspended marker.
        return UnitValue.INSTANCE;
    }
}
