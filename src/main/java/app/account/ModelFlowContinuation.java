package app.account;

import b5.Continuation;
import c5.CoroutineSingletons;
import com.solbetro.app.data.repository.ProfileRepositoryImpl;
import d5.ContinuationImpl;
import d7.ValueFlow;
import X4.Result;

public final class ModelFlowContinuation extends ContinuationImpl {
    public final ProfileRepositoryImpl owner;
    public ValueFlow flow;
    public int label;
    public java.lang.Object result;
    public java.lang.Object value;

    public ModelFlowContinuation(ProfileRepositoryImpl owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        this.result = result;
        // The sign bit of label marks a resumption, so fetchPublicProfile continues from the
        // stored label.
        this.label |= Integer.MIN_VALUE;
        java.lang.Object coroutine_suspended = owner.fetchPublicProfile(null, this);
        // A suspension marker passes back unchanged so the resumer suspends too; any other value
        // is a finished outcome and is boxed in a Result.
        if (coroutine_suspended == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return coroutine_suspended;
        }
        return new Result(coroutine_suspended);
    }
}
