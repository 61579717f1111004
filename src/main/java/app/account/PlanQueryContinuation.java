/*
 * Resume frame for RoomRepositoryImpl.queryPlans. invokeSuspend stores the value it is resumed
 * with, marks the label, and re-enters queryPlans with itself as the continuation.
 */
package app.account;

import b5.Continuation;
import c5.CoroutineSingletons;
import com.solbetro.app.data.repository.RoomRepositoryImpl;
import d5.ContinuationImpl;
import X4.Result;

public final class PlanQueryContinuation extends ContinuationImpl {
    public int label;
    public RoomRepositoryImpl savedRepository;
    public final RoomRepositoryImpl repository;
    public Object result;

    public PlanQueryContinuation(RoomRepositoryImpl repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object queryPlans = this.repository.queryPlans(null, this);
        // When queryPlans suspends, its marker is returned unchanged; otherwise the value is
        // wrapped in a Result.
        return queryPlans == CoroutineSingletons.COROUTINE_SUSPENDED ? queryPlans : new Result(queryPlans);
    }
}
