/*
 * Resume frame for RoomRepositoryImpl.countPlans. invokeSuspend saves the resumed value, marks the
 * label, and calls countPlans again, passing this object as the continuation.
 */
package app.account;

import b5.Continuation;
import c5.CoroutineSingletons;
import com.solbetro.app.data.repository.RoomRepositoryImpl;
import d5.ContinuationImpl;
import X4.Result;

public final class PlanCountContinuation extends ContinuationImpl {
    public int label;
    public RoomRepositoryImpl savedRepository;
    public final RoomRepositoryImpl repository;
    public Object result;

    public PlanCountContinuation(RoomRepositoryImpl repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object countPlans = this.repository.countPlans(null, 0, this);
        // The suspend marker is handed back unchanged; a finished value is returned inside a
        // Result.
        return countPlans == CoroutineSingletons.COROUTINE_SUSPENDED ? countPlans : new Result(countPlans);
    }
}
