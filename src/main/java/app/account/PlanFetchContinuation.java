/*
 * Resume frame for RoomRepositoryImpl.fetchPlan. invokeSuspend keeps the resumed value in result,
 * sets the label's top bit, and calls fetchPlan again with itself, boxing any finished value in a
 * Result.
 */
package app.account;

import b5.Continuation;
import c5.CoroutineSingletons;
import com.solbetro.app.data.repository.RoomRepositoryImpl;
import d5.ContinuationImpl;
import X4.Result;

public final class PlanFetchContinuation extends ContinuationImpl {
    public int label;
    public final RoomRepositoryImpl repository;
    public Object result;

    public PlanFetchContinuation(RoomRepositoryImpl repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchPlan = this.repository.fetchPlan(null, this);
        // The suspend marker passes straight through.
        return fetchPlan == CoroutineSingletons.COROUTINE_SUSPENDED ? fetchPlan : new Result(fetchPlan);
    }
}
