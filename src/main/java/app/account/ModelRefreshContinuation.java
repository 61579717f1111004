package app.account;

import b5.Continuation;
import c5.CoroutineSingletons;
import com.solbetro.app.data.repository.ProfileRepositoryImpl;
import d5.ContinuationImpl;
import X4.Result;

public final class ModelRefreshContinuation extends ContinuationImpl {
    public final ProfileRepositoryImpl owner;
    public int label;
    public java.lang.Object result;
    public ProfileRepositoryImpl repository;

    public ModelRefreshContinuation(ProfileRepositoryImpl owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        this.result = result;
        // The sign bit of label tells updateProfileOnServer to continue from the stored label, not
        // start over.
        this.label |= Integer.MIN_VALUE;
        java.lang.Object coroutine_suspended = owner.updateProfileOnServer(null, false, false, this);
        // The suspension marker goes back unchanged so the resumer also suspends; any other value
        // is finished and is boxed in a Result.
        if (coroutine_suspended == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return coroutine_suspended;
        }
        return new Result(coroutine_suspended);
    }
}
