package app.account;

import app.database.MappingCollector;
import b5.Continuation;
import d5.ContinuationImpl;

public final class PromptStepContinuation extends ContinuationImpl {
    public final MappingCollector owner;
    public int label;
    public java.lang.Object result;

    public PromptStepContinuation(MappingCollector owner,
            Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        this.result = result;
        // The sign bit of label marks a resumption; whatever emit returns, including a suspension
        // marker, is passed back unchanged.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
