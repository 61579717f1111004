/*
 * Four-argument suspend action that does nothing and yields UnitValue. invoke ignores its first
 * three arguments, takes the completion from the fourth, runs a fresh instance and returns
 * UnitValue whatever invokeSuspend returns.
 */
package app.presentation.jobs;

import app.coroutines.core.Completion;
import app.coroutines.intrinsics.SuspendMarker;
import app.coroutines.internal.SuspendBlock;
import app.common.values.UnitValue;
import app.ui.compose.lambda.FourArgAction;
import app.ui.support.CoroutineResultsKt;

public final class UnitSuspendFour extends SuspendBlock implements FourArgAction {
    public UnitSuspendFour(int arity, Completion $completion) {
        super(arity, $completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        UnitSuspendFour unitSuspendFour = new UnitSuspendFour(4, (Completion) obj4);
        UnitValue unitValue = UnitValue.INSTANCE;
        unitSuspendFour.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = SuspendMarker.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here; otherwise UnitValue is returned without
        // suspending.
        CoroutineResultsKt.throwOnFailure(result);
        return UnitValue.INSTANCE;
    }
}
