package app.account;

import X4.Result;
import b5.Continuation;
import c5.CoroutineSingletons;
import d5.ContinuationImpl;

public final class DataSourceFetchContinuation extends ContinuationImpl {
    public final DeleteAccountManager owner;
    public int label;
    public java.lang.Object result;
    public DeleteAccountManager source;

    public DataSourceFetchContinuation(DeleteAccountManager owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        this.result = result;
        // The sign bit tells signUpAndRefresh that it is being resumed with saved state.
        this.label |= Integer.MIN_VALUE;
        java.lang.Object coroutine_suspended = owner.signUpAndRefresh(null, null, this);
        // If the method suspends again, the marker goes straight back; otherwise the value is
        // wrapped in a Result.
        if (coroutine_suspended == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return coroutine_suspended;
        }
        return new Result(coroutine_suspended);
    }
}
