/*
 * A two-argument suspend lambda that sets a shared MutableState to true when run. invoke makes a
 * fresh instance bound to the given continuation and runs its body at once, and the body finishes
 * without suspending.
 */
package app.ui;

import continuation.Continuation;
import core.UnitValue;
import coroutines.CoroutineScope;
import functions.ComposeContent;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambda;
import runtime.MutableState;
import app.ui.support.CoroutineResultsKt;

public final class StateSetTrueCoroutine extends SuspendLambda implements ComposeContent {
    public final MutableState isListeningState;

    public StateSetTrueCoroutine(MutableState isListeningState, Continuation continuation) {
        super(2, continuation);
        this.isListeningState = isListeningState;
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        // The first argument is cast to CoroutineScope and then dropped by create, which keeps
        // only the continuation and the captured state.
        return ((StateSetTrueCoroutine) create((Continuation) value2, (CoroutineScope) value)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        return new StateSetTrueCoroutine(this.isListeningState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Runs before the write, so if throwOnFailure throws for the incoming result, the state is
        // left unchanged.
        CoroutineResultsKt.throwOnFailure($result);
        this.isListeningState.setValue(Boolean.TRUE);
        return UnitValue.INSTANCE;
    }
}
