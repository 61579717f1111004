/*
 * Merges two boolean flags into one, which is true when either flag is true. invoke unboxes both,
 * stores them in a new instance and runs invokeSuspend, which returns at once without suspending.
 */
package app.presentation.jobs;

import app.coroutines.core.Completion;
import app.coroutines.intrinsics.SuspendMarker;
import app.coroutines.internal.SuspendBlock;
import app.common.values.UnitValue;
import app.ui.compose.lambda.ComposableFunction3;
import app.ui.support.CoroutineResultsKt;

public final class OrCombineSuspend extends SuspendBlock implements ComposableFunction3 {
    public boolean Z$0;

    public boolean Z$1;

    public OrCombineSuspend(int arity, Completion $completion) {
        super(arity, $completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // A null Boolean here throws NullPointerException on unboxing.
        boolean z = (Boolean) obj;
        boolean z1 = (Boolean) obj2;
        OrCombineSuspend orCombineSuspend = new OrCombineSuspend(3, (Completion) obj3);
        orCombineSuspend.Z$0 = z;
        orCombineSuspend.Z$1 = z1;
        return orCombineSuspend.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = SuspendMarker.COROUTINE_SUSPENDED;
        CoroutineResultsKt.throwOnFailure(result);
        boolean z2 = this.Z$0;
        boolean z = this.Z$1;
        // The result is boxed: false and true give true, while false and false give false.
        return z2 || z;
    }
}
