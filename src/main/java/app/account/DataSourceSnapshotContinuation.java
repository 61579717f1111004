package app.account;

import X4.Result;
import b5.Continuation;
import c5.CoroutineSingletons;
import d5.ContinuationImpl;

public final class DataSourceSnapshotContinuation extends ContinuationImpl {
    public final DeleteAccountManager owner;
    public int label;
    public java.lang.Object result;

    public DataSourceSnapshotContinuation(DeleteAccountManager owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        this.result = result;
        // The sign bit of label flags a resumption of sendPasswordReset from its stored label.
        this.label |= Integer.MIN_VALUE;
        java.lang.Object coroutine_suspended = owner.sendPasswordReset(null, this);
        // If it suspends again, the marker is returned unchanged; a finished value is wrapped in a
        // Result.
        if (coroutine_suspended == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return coroutine_suspended;
        }
        return new Result(coroutine_suspended);
    }
}
