package app.account;

import b5.Continuation;
import com.solbetro.app.data.repository.GeminiRepositoryImpl;
import d5.ContinuationImpl;

public final class PlanDeleteContinuation extends ContinuationImpl {
    public final GeminiRepositoryImpl owner;
    public int label;
    public java.lang.Object result;
    public GeminiRepositoryImpl repository;

    public PlanDeleteContinuation(GeminiRepositoryImpl owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        this.result = result;
        // The sign bit marks a resumption; whatever resolveAudioModel returns, including a
        // suspension marker, is returned unchanged.
        this.label |= Integer.MIN_VALUE;
        return owner.resolveAudioModel(null, this);
    }
}
