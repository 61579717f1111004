/*
 * Coroutine body that sets a boolean state to true when the captured flag is true and otherwise
 * leaves it alone; it never writes false. invoke makes a fresh copy through create and runs it at
 * once with Unit, and the body finishes without suspending.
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

public final class SetFlagCoroutine extends SuspendLambda implements ComposeContent {
    public final boolean flag;
    public final MutableState state;

    public SetFlagCoroutine(boolean z, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.flag = z;
        this.state = mutableState;
    }

    @Override // l5.ComposeContent
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // The scope is passed to create but not kept; only the continuation binds the new
        // instance.
        SetFlagCoroutine create = (SetFlagCoroutine) create((Continuation) obj2, coroutineScope);
        UnitValue unitValue = UnitValue.INSTANCE;
        create.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public Continuation create(Continuation continuation, Object obj) {
        // Copies flag and state into a new instance bound to the given continuation.
        return new SetFlagCoroutine(this.flag, this.state, continuation);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResultsKt.throwOnFailure(obj);
        // A false flag does nothing, so a state that is already true stays true.
        if (this.flag) {
            this.state.setValue(Boolean.TRUE);
        }
        return UnitValue.INSTANCE;
    }
}
