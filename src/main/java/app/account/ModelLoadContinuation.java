package app.account;

import app.study.model.Profile;
import b5.Continuation;
import c5.CoroutineSingletons;
import com.solbetro.app.data.repository.ProfileRepositoryImpl;
import d5.ContinuationImpl;
import X4.Result;

public final class ModelLoadContinuation extends ContinuationImpl {
    public final ProfileRepositoryImpl owner;
    public Profile flow;
    public int label;
    public java.lang.Object result;
    public ProfileRepositoryImpl repository;

    public ModelLoadContinuation(ProfileRepositoryImpl owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        this.result = result;
        // The sign bit of label flags a resumption from the stored label.
        this.label |= Integer.MIN_VALUE;
        java.lang.Object coroutine_suspended = owner.updateProfileWithFallback(null, this);
        // If the method suspends again, the marker is returned as is; otherwise the finished value
        // is wrapped in a Result before going back to the resumer.
        if (coroutine_suspended == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return coroutine_suspended;
        }
        return new Result(coroutine_suspended);
    }
}
