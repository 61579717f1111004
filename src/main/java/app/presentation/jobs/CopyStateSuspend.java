/*
 * Takes a UiInputs and a boolean and returns a copy of the inputs with that boolean applied
 * through copy$default. invoke stores both arguments in a fresh instance and runs invokeSuspend at
 * once, which never suspends.
 */
package app.presentation.jobs;

import app.coroutines.core.Completion;
import app.coroutines.intrinsics.SuspendMarker;
import app.coroutines.internal.SuspendBlock;
import app.common.values.UnitValue;
import app.ui.compose.lambda.ComposableFunction3;
import app.ui.support.CoroutineResultsKt;

public final class CopyStateSuspend extends SuspendBlock implements ComposableFunction3 {
    public UiInputs L$0;

    public boolean Z$0;

    public CopyStateSuspend(int arity, Completion continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        UiInputs inputs = (UiInputs) obj;
        // Unboxing throws NullPointerException if a null Boolean is passed.
        boolean z = (Boolean) obj2;
        CopyStateSuspend copyStateSuspend = new CopyStateSuspend(3, (Completion) obj3);
        copyStateSuspend.L$0 = inputs;
        copyStateSuspend.Z$0 = z;
        return copyStateSuspend.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker coroutineSingletons = SuspendMarker.COROUTINE_SUSPENDED;
        CoroutineResultsKt.throwOnFailure(obj);
        UiInputs uiInputs = this.L$0;
        return UiInputs.copy$default(uiInputs, this.Z$0, null, 95);
    }
}
