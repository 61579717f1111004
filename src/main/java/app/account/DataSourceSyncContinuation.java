package app.account;

import X4.Result;
import b5.Continuation;
import c5.CoroutineSingletons;
import d5.ContinuationImpl;

public final class DataSourceSyncContinuation extends ContinuationImpl {
    public final DeleteAccountManager owner;
    public int label;
    public java.lang.Object result;

    public DataSourceSyncContinuation(DeleteAccountManager owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        this.result = result;
        // The sign bit of label marks a resumption, not a new call.
        this.label |= Integer.MIN_VALUE;
        java.lang.Object coroutine_suspended = owner.restoreSession(this);
        // The suspension marker passes back unchanged; a finished value is boxed in a Result.
        if (coroutine_suspended == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return coroutine_suspended;
        }
        return new Result(coroutine_suspended);
    }
}
