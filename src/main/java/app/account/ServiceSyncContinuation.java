/*
 * Resume frame for DeleteAccountManager.checkEmailExists. invokeSuspend saves the resumed value,
 * sets the label's top bit, and calls checkEmailExists with this object, returning whatever it
 * gives without a Result box.
 */
package app.account;

import b5.Continuation;
import d5.ContinuationImpl;

public final class ServiceSyncContinuation extends ContinuationImpl {
    public int label;
    public final DeleteAccountManager accountManager;
    public DeleteAccountManager savedManager;
    public String email;
    public String password;
    public String code;
    public e7.c_2 session;
    public Object result;

    public ServiceSyncContinuation(DeleteAccountManager accountManager, Continuation continuation) {
        super(continuation);
        this.accountManager = accountManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.accountManager.checkEmailExists(null, null, null, this);
    }
}
