/*
 * Keeps the state of NotePagingSource.loadPage across a suspension, and re-enters that method with
 * this object when resumed.
 */
package app.account;

import b5.Continuation;
import d5.ContinuationImpl;

public final class AuthCheckContinuation extends ContinuationImpl {
    public final NotePagingSource owner;
    public int count;
    public int index;
    public int label;
    public java.lang.Object result;

    public AuthCheckContinuation(NotePagingSource owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        this.result = result;
        // Setting the sign bit of label is the coroutine convention that marks this call as a
        // resumption, not a fresh start.
        this.label |= Integer.MIN_VALUE;
        return owner.loadPage(null, this);
    }
}
