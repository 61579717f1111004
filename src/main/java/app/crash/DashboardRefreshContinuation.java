/*
 * Coroutine body that refreshes the dashboard only for a logged-in user. invoke builds a fresh
 * copy bound to the given continuation through create and runs invokeSuspend on it at once. The
 * body checks the incoming result and, when isLoggedIn is true, launches a
 * DashboardRefreshLauncher for the held view model through CoroutineRunner.launch on V_2.l of that
 * view model.
 */
package app.crash;

import app.coroutines.CoroutineRunner;
import app.coroutines.CoroutineScope;
import app.coroutines.continuation.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.lambda.SuspendLambda;
import app.presentation.jobs.DashboardRefreshLauncher;
import app.ui.callbacks.ComposeContent;
import app.ui.support.CoroutineResultsKt;
import app.util.UnitValue;

import com.solbetro.app.presentation.viewmodel.DashboardViewModel;

public final class DashboardRefreshContinuation extends SuspendLambda implements ComposeContent {
    public final boolean isLoggedIn;
    public final DashboardViewModel viewModel;

    /**
     * The login flag is fixed when the instance is built and copied by create, so a later login
     * does not change what an existing instance does.
     */
    public DashboardRefreshContinuation(boolean z, DashboardViewModel dashboardViewModel, Continuation continuation) {
        super(2, continuation);
        this.isLoggedIn = z;
        this.viewModel = dashboardViewModel;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new DashboardRefreshContinuation(this.isLoggedIn, this.viewModel, continuation);
    }

    /**
     * create ignores the cast scope; only the continuation, flag and view model carry over to the
     * instance that runs.
     */
    @Override // app.ui.callbacks.ComposeContent
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        DashboardRefreshContinuation completionHandlerBlock = (DashboardRefreshContinuation) create((Continuation) obj2, coroutineScope);
        UnitValue unitValue = UnitValue.INSTANCE;
        completionHandlerBlock.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResultsKt.throwOnFailure(result);
        // With isLoggedIn false the body launches nothing and still returns UnitValue, so the
        // caller cannot tell the two paths apart by the result.
        if (this.isLoggedIn) {
            CoroutineRunner.launch(androidx.lifecycle.V_2.l(this.viewModel), null, null, new DashboardRefreshLauncher(this.viewModel, null), 3);
        }
        // There is no suspension point, so the COROUTINE_SUSPENDED marker is never returned.
        return UnitValue.INSTANCE;
    }
}
