/*
 * Resume frame for UpdateChecker.checkForUpdate. invokeSuspend stores the resumed value, marks the
 * label, and calls checkForUpdate again with this object as the continuation, wrapping any
 * finished value in a Result.
 */
package app.account;

import b5.Continuation;
import c5.CoroutineSingletons;
import d5.ContinuationImpl;
import X4.Result;

public final class PlanLookupContinuation extends ContinuationImpl {
    public int label;
    public final UpdateChecker updateChecker;
    public Object result;

    public PlanLookupContinuation(UpdateChecker updateChecker, Continuation continuation) {
        super(continuation);
        this.updateChecker = updateChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // This sets bit 31 only, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        Object checkForUpdate = this.updateChecker.checkForUpdate(this);
        return checkForUpdate == CoroutineSingletons.COROUTINE_SUSPENDED ? checkForUpdate : new Result(checkForUpdate);
    }
}
