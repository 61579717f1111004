/*
 * Resume frame for DeleteAccountManager.recoverWithCode. invokeSuspend records the resumed value,
 * marks the label, and calls recoverWithCode again with this object as the continuation.
 */
package app.account;

import b5.Continuation;
import c5.CoroutineSingletons;
import d5.ContinuationImpl;
import X4.Result;

public final class ServiceCallContinuation extends ContinuationImpl {
    public int attempt;
    public int label;
    public final DeleteAccountManager accountManager;
    public Object savedState;
    public String token;
    public Object result;

    public ServiceCallContinuation(DeleteAccountManager accountManager, Continuation continuation) {
        super(continuation);
        this.accountManager = accountManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object recoverWithCode = this.accountManager.recoverWithCode(null, null, null, this);
        // The suspend marker is returned unchanged so the caller suspends too; a finished value is
        // boxed in a Result.
        return recoverWithCode == CoroutineSingletons.COROUTINE_SUSPENDED ? recoverWithCode : new Result(recoverWithCode);
    }
}
