package app.account;

import app.study.model.StudySession;
import b5.Continuation;
import d5.ContinuationImpl;

public final class SessionSaveContinuation extends ContinuationImpl {
    public final StudySessionRepository owner;
    public int label;
    public java.lang.Object result;
    public StudySessionRepository repository;
    public StudySession request;

    public SessionSaveContinuation(StudySessionRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        this.result = result;
        // The sign bit marks a resumption; the return value, including a suspension marker, passes
        // back unchanged.
        this.label |= Integer.MIN_VALUE;
        return owner.updateSession(null, this);
    }
}
