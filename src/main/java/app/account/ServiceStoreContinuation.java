/*
 * Resume frame for DeleteAccountManager.anchorDeviceTrial. invokeSuspend records the resumed
 * value, marks the label, and calls anchorDeviceTrial again with itself as the continuation.
 */
package app.account;

import b5.Continuation;
import c5.CoroutineSingletons;
import d5.ContinuationImpl;
import X4.Result;

public final class ServiceStoreContinuation extends ContinuationImpl {
    public int label;
    public final DeleteAccountManager accountManager;
    public DeleteAccountManager savedManager;
    public Object result;

    public ServiceStoreContinuation(DeleteAccountManager accountManager, Continuation continuation) {
        super(continuation);
        this.accountManager = accountManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object anchorDeviceTrial = this.accountManager.anchorDeviceTrial(null, null, this);
        // A suspend marker is returned as is; any other value is wrapped in a Result.
        return anchorDeviceTrial == CoroutineSingletons.COROUTINE_SUSPENDED ? anchorDeviceTrial : new Result(anchorDeviceTrial);
    }
}
