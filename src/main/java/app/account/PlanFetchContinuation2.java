package app.account;

import com.solbetro.app.data.repository.GeminiRepositoryImpl;
import b5.Continuation;
import d5.ContinuationImpl;

public final class PlanFetchContinuation2 extends ContinuationImpl {
    public final GeminiRepositoryImpl owner;
    public int label;
    public java.lang.Object result;
    public int pageIndex;
    public GeminiRepositoryImpl repository;
    public String firstArg;
    public String secondArg;
    public String thirdArg;
    public String fourthArg;

    public PlanFetchContinuation2(GeminiRepositoryImpl owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        this.result = result;
        // The sign bit of label marks this as a resumption; generateJson then continues from the
        // stored label, and its return value, including a suspension marker, passes back
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return owner.generateJson(null, null, null, this);
    }
}
