/*
 * Six-argument suspend action that does nothing and yields UnitValue. invoke ignores its first
 * five arguments, takes the completion from the sixth, runs a fresh instance and returns UnitValue
 * whatever invokeSuspend returns.
 */
package app.presentation.jobs;

import app.coroutines.core.Completion;
import app.coroutines.intrinsics.SuspendMarker;
import app.coroutines.internal.SuspendBlock;
import app.common.values.UnitValue;
import app.ui.compose.lambda.SixArgAction;
import app.ui.support.CoroutineResultsKt;

public final class UnitSuspendSix extends SuspendBlock implements SixArgAction {
    public UnitSuspendSix(Completion $completion) {
        super(6, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
        UnitSuspendSix unitSuspendSix = new UnitSuspendSix((Completion) p6);
        UnitValue unitValue = UnitValue.INSTANCE;
        unitSuspendSix.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = SuspendMarker.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here; otherwise UnitValue comes back without
        // suspending.
        CoroutineResultsKt.throwOnFailure(result);
        return UnitValue.INSTANCE;
    }
}
