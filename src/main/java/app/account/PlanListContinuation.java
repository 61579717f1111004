/*
 * Resume frame for RoomRepositoryImpl.listPlans. invokeSuspend records the resumed value, sets bit
 * 31 of the label, and re-enters listPlans with this object as the continuation.
 */
package app.account;

import b5.Continuation;
import c5.CoroutineSingletons;
import com.solbetro.app.data.repository.RoomRepositoryImpl;
import d5.ContinuationImpl;
import X4.Result;

public final class PlanListContinuation extends ContinuationImpl {
    public int label;
    public RoomRepositoryImpl savedRepository;
    public final RoomRepositoryImpl repository;
    public Object result;

    public PlanListContinuation(RoomRepositoryImpl repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object listPlans = this.repository.listPlans(null, this);
        // The suspend marker is returned unchanged; a finished value is boxed in a Result.
        return listPlans == CoroutineSingletons.COROUTINE_SUSPENDED ? listPlans : new Result(listPlans);
    }
}
