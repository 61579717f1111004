package app.account;

import b5.Continuation;
import c5.CoroutineSingletons;
import com.solbetro.app.data.repository.SubscriptionRepositoryImpl;
import d5.ContinuationImpl;
import X4.Result;

public final class SettingsWriteContinuation2 extends ContinuationImpl {
    public final SubscriptionRepositoryImpl owner;
    public java.lang.Object cached;
    public int label;
    public java.lang.Object result;
    public SubscriptionRepositoryImpl repository;

    public SettingsWriteContinuation2(SubscriptionRepositoryImpl owner,
            Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        this.result = result;
        // The sign bit of label tells refreshVipStatus to continue from the stored label, not
        // start over.
        this.label |= Integer.MIN_VALUE;
        java.lang.Object coroutine_suspended = owner.refreshVipStatus(this);
        // The suspension marker goes back unchanged so the resumer also suspends; any other value
        // is a finished outcome and is wrapped in a Result.
        if (coroutine_suspended == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return coroutine_suspended;
        }
        return new Result(coroutine_suspended);
    }
}
