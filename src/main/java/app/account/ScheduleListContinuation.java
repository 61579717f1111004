package app.account;

import b5.Continuation;
import d5.ContinuationImpl;
import java.util.List;

public final class ScheduleListContinuation extends ContinuationImpl {
    public final NoteRepository owner;
    public java.lang.Object result;
    public int label;
    public List items;
    public NoteRepository repository;
    public long timestamp;

    public ScheduleListContinuation(NoteRepository owner, Continuation continuation) {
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
        return owner.replaceNoteImages(0L, null, this);
    }
}
