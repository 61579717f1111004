package app.account;

import b5.Continuation;
import com.solbetro.app.data.repository.ProfileRepositoryImpl;
import d5.ContinuationImpl;

public final class ModelAccessContinuation extends ContinuationImpl {
    public final ProfileRepositoryImpl owner;
    public java.lang.Object cachedValue;
    public int label;
    public java.lang.Object result;
    public String key;

    public ModelAccessContinuation(ProfileRepositoryImpl owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        this.result = result;
        // The sign bit of label flags a resumption; whatever fetchFromServer returns, including a
        // suspension marker, is returned unchanged.
        this.label |= Integer.MIN_VALUE;
        return owner.fetchFromServer(this);
    }
}
