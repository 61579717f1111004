/*
 * Resume frame for DeleteAccountManager.waitForPendingOps. invokeSuspend saves the value it is
 * resumed with, sets the label's top bit, and re-enters waitForPendingOps with itself as the
 * continuation.
 */
package app.account;

import b5.Continuation;
import c5.CoroutineSingletons;
import d5.ContinuationImpl;
import X4.Result;

public final class ServiceDeleteContinuation extends ContinuationImpl {
    public int label;
    public final DeleteAccountManager accountManager;
    public DeleteAccountManager savedManager;
    public Object pending;
    public Object result;

    public ServiceDeleteContinuation(DeleteAccountManager accountManager, Continuation continuation) {
        super(continuation);
        this.accountManager = accountManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object waitForPendingOps = this.accountManager.waitForPendingOps(this);
        // Any value other than the suspend marker comes back wrapped in a Result.
        return waitForPendingOps == CoroutineSingletons.COROUTINE_SUSPENDED ? waitForPendingOps : new Result(waitForPendingOps);
    }
}
