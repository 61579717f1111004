package app.account;

import X4.Result;
import b5.Continuation;
import c5.CoroutineSingletons;
import d5.ContinuationImpl;

public final class DataSourceFlushContinuation extends ContinuationImpl {
    public final DeleteAccountManager owner;
    public int label;
    public java.lang.Object result;
    public int state;
    public DeleteAccountManager source;

    public DataSourceFlushContinuation(DeleteAccountManager owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        this.result = result;
        // The sign bit of label marks a resumption, so requestDeletion continues from the saved
        // label.
        this.label |= Integer.MIN_VALUE;
        java.lang.Object coroutine_suspended = owner.requestDeletion(this);
        // A suspension marker is returned as is; a finished value is boxed in a Result first.
        if (coroutine_suspended == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return coroutine_suspended;
        }
        return new Result(coroutine_suspended);
    }
}
