package app.account;

import b5.Continuation;
import d5.ContinuationImpl;

public final class ProfileLoadContinuation extends ContinuationImpl {
    public final FlashcardSessionRepository owner;
    public int label;
    public java.lang.Object result;
    public FlashcardSessionRepository repository;

    public ProfileLoadContinuation(FlashcardSessionRepository owner,
            Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        this.result = result;
        // The sign bit marks a resumption; the method's return value, including a suspension
        // marker, goes straight back.
        this.label |= Integer.MIN_VALUE;
        return owner.insertSession(null, this);
    }
}
