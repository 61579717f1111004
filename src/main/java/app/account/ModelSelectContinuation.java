package app.account;

import b5.Continuation;
import com.solbetro.app.data.repository.ProfileRepositoryImpl;
import d5.ContinuationImpl;

public final class ModelSelectContinuation extends ContinuationImpl {
    public int label;
    public java.lang.Object result;
    public String key;

    public ModelSelectContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        this.result = result;
        // The sign bit of label marks a resumption of the static call from its saved label.
        this.label |= Integer.MIN_VALUE;
        return ProfileRepositoryImpl.fetchRemoteProfiles(null, null, null, this);
    }
}
