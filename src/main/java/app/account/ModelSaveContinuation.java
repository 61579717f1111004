package app.account;

import b5.Continuation;
import com.solbetro.app.data.repository.ProfileRepositoryImpl;
import d5.ContinuationImpl;

public final class ModelSaveContinuation extends ContinuationImpl {
    public final ProfileRepositoryImpl owner;
    public int label;
    public java.lang.Object result;

    public ModelSaveContinuation(ProfileRepositoryImpl owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        this.result = result;
        // The sign bit marks a resumption; the result, including a suspension marker, goes
        // straight back.
        this.label |= Integer.MIN_VALUE;
        return owner.fetchServerUserId(this);
    }
}
