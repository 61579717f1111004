package app.account;

import app.study.model.StudySession;
import b5.Continuation;
import d5.ContinuationImpl;

public final class SessionKeyContinuation extends ContinuationImpl {
    public final StudySessionRepository owner;
    public StudySession request;
    public Long key;
    public int label;
    public java.lang.Object result;
    public StudySessionRepository repository;

    public SessionKeyContinuation(StudySessionRepository owner, Continuation continuation) {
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
