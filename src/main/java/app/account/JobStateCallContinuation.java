package app.account;

import app.study.model.AcademicTask;
import b5.Continuation;
import d5.ContinuationImpl;

public final class JobStateCallContinuation extends ContinuationImpl {
    public final AcademicTaskRepository owner;
    public int label;
    public java.lang.Object result;
    public AcademicTask request;
    public AcademicTaskRepository job;

    public JobStateCallContinuation(AcademicTaskRepository owner,
            Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        this.result = result;
        // The sign bit marks a resumption; the owner's return value, including a suspension
        // marker, goes straight back to the resumer.
        this.label |= Integer.MIN_VALUE;
        return owner.rescheduleReminder(null, this);
    }
}
