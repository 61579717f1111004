/*
 * Coroutine body that hands a captured boolean to a one-argument callback once, without
 * suspending. invoke builds a fresh instance through create with the given continuation and runs
 * invokeSuspend on it at once with Unit, so each call works on its own copy of the captured
 * callback and flag.
 */
package app.ui.screens;

import app.ui.support.CoroutineResultsKt;
import b5.Continuation;
import c5.CoroutineSingletons;
import d5.SuspendLambda;
import F6.CoroutineScope;
import l5.ComposeContent;
import l5.Function1;
import X4.UnitValue;

public final class InvokeFlagCoroutine extends SuspendLambda implements ComposeContent {
    public final Function1 callback;
    public final boolean flag;

    public InvokeFlagCoroutine(Function1 function1, boolean z, Continuation continuation) {
        super(2, continuation);
        this.callback = function1;
        this.flag = z;
    }

    @Override // l5.ComposeContent
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // create takes the continuation first; the scope is passed in but the new instance does
        // not keep it.
        InvokeFlagCoroutine create = (InvokeFlagCoroutine) create((Continuation) obj2, coroutineScope);
        UnitValue unitValue = UnitValue.INSTANCE;
        create.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public Continuation create(Continuation continuation, Object obj) {
        // The copy carries over callback and flag unchanged and binds to the new continuation.
        return new InvokeFlagCoroutine(this.callback, this.flag, continuation);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResultsKt.throwOnFailure(obj);
        Boolean flagCopy = this.flag;
        // flag is boxed to Boolean because the callback takes an Object.
        this.callback.invoke(flagCopy);
        return UnitValue.INSTANCE;
    }
}
