/*
 * Turns notifications off on the owning NotificationsViewModel by writing false into its
 * notificationsEnabled state holder. invoke builds a new instance through create, bound to the
 * same view model and the given completion, and runs it immediately. The block finishes without
 * suspending and returns UnitValue.
 */
package app.presentation.jobs;

import app.coroutines.StateHolder;
import app.coroutines.core.Completion;
import app.coroutines.intrinsics.SuspendMarker;
import app.coroutines.internal.SuspendBlock;
import app.common.values.UnitValue;
import app.ui.compose.lambda.ComposeContent;
import app.ui.support.CoroutineResultsKt;
import com.solbetro.app.presentation.viewmodel.NotificationsViewModel;

public final class ClearNotificationsSuspend extends SuspendBlock implements ComposeContent {
    public final NotificationsViewModel this$0;

    public ClearNotificationsSuspend(NotificationsViewModel viewModel, Completion $completion) {
        super(2, $completion);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        return ((ClearNotificationsSuspend) create((Completion) o2, o)).invokeSuspend(UnitValue.INSTANCE);
    }

    /**
     * The second argument is ignored; only the view model and the completion carry over to the new
     * block.
     */
    @Override
    public final Completion create(Completion p1, Object p2) {
        return new ClearNotificationsSuspend(this$0, p1);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = SuspendMarker.COROUTINE_SUSPENDED;
        CoroutineResultsKt.throwOnFailure(result);
        StateHolder mutableState2 = this$0.notificationsEnabled;
        boolean flag = Boolean.FALSE.booleanValue();
        mutableState2.setValue(null, Boolean.valueOf(flag));
        return UnitValue.INSTANCE;
    }
}
