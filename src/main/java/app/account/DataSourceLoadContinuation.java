package app.account;

import X4.Result;
import b5.Continuation;
import c5.CoroutineSingletons;
import d5.ContinuationImpl;

public final class DataSourceLoadContinuation extends ContinuationImpl {
    public final DeleteAccountManager owner;
    public int label;
    public java.lang.Object result;
    public int state;
    public DeleteAccountManager source;

    public DataSourceLoadContinuation(DeleteAccountManager owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        this.result = result;
        // The sign bit of label flags a resumption, so the method continues from the stored label
        // and does not start over.
        this.label |= Integer.MIN_VALUE;
        java.lang.Object coroutine_suspended = owner.confirmAccountDeletion(null, this);
        // The marker passes back unchanged; any other value is wrapped in a Result.
        if (coroutine_suspended == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return coroutine_suspended;
        }
        return new Result(coroutine_suspended);
    }
}
