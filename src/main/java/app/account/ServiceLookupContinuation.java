/*
 * Resume frame for DeleteAccountManager.startSignUp. invokeSuspend keeps the resumed value in
 * result, flags the label, and calls startSignUp again with this object.
 */
package app.account;

import b5.Continuation;
import c5.CoroutineSingletons;
import d5.ContinuationImpl;
import X4.Result;

public final class ServiceLookupContinuation extends ContinuationImpl {
    public int label;
    public final DeleteAccountManager accountManager;
    public DeleteAccountManager savedManager;
    public Object result;

    public ServiceLookupContinuation(DeleteAccountManager accountManager, Continuation continuation) {
        super(continuation);
        this.accountManager = accountManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object startSignUp = this.accountManager.startSignUp(null, null, this);
        // The suspend marker is passed through; a finished value is boxed in a Result.
        return startSignUp == CoroutineSingletons.COROUTINE_SUSPENDED ? startSignUp : new Result(startSignUp);
    }
}
