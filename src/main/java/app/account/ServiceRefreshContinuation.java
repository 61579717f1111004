/*
 * Resume frame for DeleteAccountManager.saveOwnerId. invokeSuspend stores the resumed value, sets
 * bit 31 of the label, and re-enters saveOwnerId with this object, returning its value unwrapped.
 */
package app.account;

import b5.Continuation;
import d5.ContinuationImpl;

public final class ServiceRefreshContinuation extends ContinuationImpl {
    public int label;
    public final DeleteAccountManager accountManager;
    public DeleteAccountManager savedManager;
    public String token;
    public Object result;

    public ServiceRefreshContinuation(DeleteAccountManager accountManager, Continuation continuation) {
        super(continuation);
        this.accountManager = accountManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.accountManager.saveOwnerId(null, this);
    }
}
