package app.account;

import b5.Continuation;
import d5.ContinuationImpl;

public final class UserLookupContinuation extends ContinuationImpl {
    public final UserRepository owner;
    public int label;
    public java.lang.Object result;

    public UserLookupContinuation(UserRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        this.result = result;
        // The sign bit marks a resumption; the return value, including a suspension marker, goes
        // straight back.
        this.label |= Integer.MIN_VALUE;
        return owner.getCurrentUser(this);
    }
}
