package app.account;

import b5.Continuation;
import d5.ContinuationImpl;

public final class UserIdContinuation extends ContinuationImpl {
    public final UserRepository owner;
    public int label;
    public java.lang.Object result;
    public UserRepository repository;
    public long userId;

    public UserIdContinuation(UserRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        this.result = result;
        // The sign bit marks a resumption; the return value, including a suspension marker, passes
        // straight back.
        this.label |= Integer.MIN_VALUE;
        return owner.findUserById(0L, this);
    }
}
