/*
 * Resume frame for RoomRepositoryImpl.removePlan. invokeSuspend records the resumed value, flags
 * the label's top bit, and re-enters removePlan with itself as the continuation.
 */
package app.account;

import b5.Continuation;
import c5.CoroutineSingletons;
import com.solbetro.app.data.repository.RoomRepositoryImpl;
import d5.ContinuationImpl;
import X4.Result;

public final class PlanRemoveContinuation extends ContinuationImpl {
    public int label;
    public final RoomRepositoryImpl repository;
    public Object result;

    public PlanRemoveContinuation(RoomRepositoryImpl repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object removePlan = this.repository.removePlan(null, this);
        // A suspend marker is returned as is; any other value comes back inside a Result.
        return removePlan == CoroutineSingletons.COROUTINE_SUSPENDED ? removePlan : new Result(removePlan);
    }
}
