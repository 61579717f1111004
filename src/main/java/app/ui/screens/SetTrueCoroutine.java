/*
 * Coroutine body that sets a boolean state to true unconditionally. invoke creates a fresh copy
 * through create with the given continuation and runs its body at once with Unit, and the body
 * completes without suspending, so the state is set before invoke returns.
 */
package app.ui.screens;

import app.ui.support.CoroutineResultsKt;
import b5.Continuation;
import c5.CoroutineSingletons;
import d5.SuspendLambda;
import F6.CoroutineScope;
import T.MutableState;
import l5.ComposeContent;
import X4.UnitValue;

public final class SetTrueCoroutine extends SuspendLambda implements ComposeContent {
    public final MutableState state;

    public SetTrueCoroutine(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    @Override // l5.ComposeContent
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // The scope argument is not kept by the new instance.
        SetTrueCoroutine create = (SetTrueCoroutine) create((Continuation) obj2, coroutineScope);
        UnitValue unitValue = UnitValue.INSTANCE;
        create.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public Continuation create(Continuation continuation, Object obj) {
        return new SetTrueCoroutine(this.state, continuation);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResultsKt.throwOnFailure(obj);
        // setValue is called even when the state already holds true.
        this.state.setValue(Boolean.TRUE);
        return UnitValue.INSTANCE;
    }
}
