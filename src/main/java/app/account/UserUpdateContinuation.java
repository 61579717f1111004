package app.account;

import app.study.model.Subject;
import b5.Continuation;
import d5.ContinuationImpl;

public final class UserUpdateContinuation extends ContinuationImpl {
    public final UserRepository owner;
    public int label;
    public java.lang.Object result;
    public Subject request;
    public UserRepository repository;

    public UserUpdateContinuation(UserRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        this.result = result;
        // The sign bit marks a resumption; updateUser's return value, including a suspension
        // marker, passes straight back.
        this.label |= Integer.MIN_VALUE;
        return owner.updateUser(null, this);
    }
}
