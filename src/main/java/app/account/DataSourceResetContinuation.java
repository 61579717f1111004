package app.account;

import X4.Result;
import b5.Continuation;
import c5.CoroutineSingletons;
import d5.ContinuationImpl;

public final class DataSourceResetContinuation extends ContinuationImpl {
    public final DeleteAccountManager owner;
    public int label;
    public java.lang.Object result;

    public DataSourceResetContinuation(DeleteAccountManager owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        this.result = result;
        // The sign bit marks this as a resumption of signUp from its saved label.
        this.label |= Integer.MIN_VALUE;
        java.lang.Object coroutine_suspended = owner.signUp(null, this);
        // A suspension marker passes through as is; a finished value is boxed in a Result.
        if (coroutine_suspended == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return coroutine_suspended;
        }
        return new Result(coroutine_suspended);
    }
}
