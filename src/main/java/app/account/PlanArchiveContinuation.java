package app.account;

import b5.Continuation;
import com.solbetro.app.data.repository.GeminiRepositoryImpl;
import d5.ContinuationImpl;

public final class PlanArchiveContinuation extends ContinuationImpl {
    public final GeminiRepositoryImpl owner;
    public java.lang.Object cached;
    public int label;
    public GeminiRepositoryImpl repository;
    public java.lang.Object result;

    public PlanArchiveContinuation(GeminiRepositoryImpl owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        this.result = result;
        // The sign bit flags a resumption; the return value, including a suspension marker, passes
        // back unchanged.
        this.label |= Integer.MIN_VALUE;
        return owner.resolveTextModel(null, this);
    }
}
