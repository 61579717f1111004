/*
 * Runs a three-argument suspend action whose behaviour is picked by kind, though every kind does
 * the same thing. invoke ignores its first two arguments, builds a new instance with the
 * completion from the third, runs invokeSuspend and returns UnitValue.
 */
package app.presentation.jobs;

import app.coroutines.core.Completion;
import app.coroutines.internal.SuspendBlock;
import app.ui.compose.lambda.ComposableFunction3;
import app.common.values.UnitValue;
import app.ui.support.CoroutineResultsKt;
import app.coroutines.intrinsics.SuspendMarker;

public final class DispatchSuspend extends SuspendBlock implements ComposableFunction3 {
    // Selects which of the five lambda bodies this instance stands for.
    public final int kind;

    /**
     * The arity handed to the parent is separate from kind; invoke passes 3 for every kind.
     */
    public DispatchSuspend(int arity, int kind, Completion $completion) {
        super(arity, $completion);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Any kind outside 0 to 3, negative ones included, falls to the default branch and yields
        // an instance of kind 4, so a kind of 9 becomes 4 in the new instance.
        switch (this.kind) {
            case 0: {
                DispatchSuspend dispatchSuspend = new DispatchSuspend(3, 0, (Completion) obj3);
                Object unit = UnitValue.INSTANCE;
                // The value invokeSuspend returns is discarded; the caller gets UnitValue.
                dispatchSuspend.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                DispatchSuspend dispatchSuspend = new DispatchSuspend(3, 1, (Completion) obj3);
                Object unit = UnitValue.INSTANCE;
                dispatchSuspend.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                DispatchSuspend dispatchSuspend = new DispatchSuspend(3, 2, (Completion) obj3);
                Object unit = UnitValue.INSTANCE;
                dispatchSuspend.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                DispatchSuspend dispatchSuspend = new DispatchSuspend(3, 3, (Completion) obj3);
                Object unit = UnitValue.INSTANCE;
                dispatchSuspend.invokeSuspend(unit);
                return unit;
            }
            default: {
                DispatchSuspend dispatchSuspend = new DispatchSuspend(3, 4, (Completion) obj3);
                Object unit = UnitValue.INSTANCE;
                dispatchSuspend.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Every branch only rethrows a failed result and otherwise returns UnitValue, so the kind
        // does not change the outcome.
        Object _unit = UnitValue.INSTANCE;
        switch (this.kind) {
            case 0:
                Object coroutine_suspended = SuspendMarker.COROUTINE_SUSPENDED;
                CoroutineResultsKt.throwOnFailure(result);
                return _unit;
            case 1:
                Object coroutine_suspended2 = SuspendMarker.COROUTINE_SUSPENDED;
                CoroutineResultsKt.throwOnFailure(result);
                return _unit;
            case 2:
                Object coroutine_suspended5 = SuspendMarker.COROUTINE_SUSPENDED;
                CoroutineResultsKt.throwOnFailure(result);
                return _unit;
            case 3:
                Object coroutine_suspended4 = SuspendMarker.COROUTINE_SUSPENDED;
                CoroutineResultsKt.throwOnFailure(result);
                return _unit;
            default:
                Object coroutine_suspended3 = SuspendMarker.COROUTINE_SUSPENDED;
                CoroutineResultsKt.throwOnFailure(result);
                return _unit;
        }
    }
}
