/*
 * Two-argument suspending predicate bound to one channel. A call to invoke builds a fresh copy
 * through create, storing the first argument in that copy, and then runs invokeSuspend with Unit.
 * invokeSuspend rethrows a failed result and otherwise returns a boxed boolean.
 */
package body.reader;

import continuation.Continuation;
import coroutines.SuspendLambda;
import functions.TwoArgFunction;
import intrinsics.CoroutineSingletons;
import results.ResultChecks;
import unit.UnitValue;

import io.ktor.utils.io.n_2;

public final class ChannelStateCheck extends SuspendLambda implements TwoArgFunction {
    public Object value;
    public final n_2 channel;

    public ChannelStateCheck(n_2 channel, Continuation continuation) {
        super(2, continuation);
        this.channel = channel;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ChannelStateCheck) create((Continuation) continuation, value)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        // A new instance for every call keeps each call's captured value apart, so concurrent
        // invocations do not overwrite one another's value field.
        ChannelStateCheck check = new ChannelStateCheck(this.channel, continuation);
        check.value = value;
        return check;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here before the check runs, so a failed resume never yields
        // true or false.
        ResultChecks.throwOnFailure(result);
        // True when a value was passed in or the channel's own check holds
        return this.value != null || this.channel.d();
    }
}
