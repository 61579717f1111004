/*
 * Resume frame for RoomRepositoryImpl.updatePlan, which takes six arguments before the
 * continuation. invokeSuspend stores the resumed value, flags the label, and re-enters updatePlan
 * with this object.
 */
package app.account;

import b5.Continuation;
import c5.CoroutineSingletons;
import com.solbetro.app.data.repository.RoomRepositoryImpl;
import d5.ContinuationImpl;
import X4.Result;

public final class PlanUpdateContinuation extends ContinuationImpl {
    public int label;
    public RoomRepositoryImpl savedRepository;
    public final RoomRepositoryImpl repository;
    public Object result;

    public PlanUpdateContinuation(RoomRepositoryImpl repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object updatePlan = this.repository.updatePlan(null, null, false, 0, 0, null, this);
        // The suspend marker is passed on unchanged; a finished value is wrapped in a Result.
        return updatePlan == CoroutineSingletons.COROUTINE_SUSPENDED ? updatePlan : new Result(updatePlan);
    }
}
