/*
 * Resume frame for RoomRepositoryImpl.loadPlanPage. invokeSuspend saves the resumed value, sets
 * the label's top bit, and calls loadPlanPage again with this object as the continuation.
 */
package app.account;

import b5.Continuation;
import c5.CoroutineSingletons;
import com.solbetro.app.data.repository.RoomRepositoryImpl;
import d5.ContinuationImpl;
import X4.Result;

public final class PlanPageContinuation extends ContinuationImpl {
    public int label;
    public RoomRepositoryImpl savedRepository;
    public final RoomRepositoryImpl repository;
    public Object result;

    public PlanPageContinuation(RoomRepositoryImpl repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object loadPlanPage = this.repository.loadPlanPage(null, 0, this);
        // The suspend marker goes back as is, while a finished value is boxed in a Result.
        return loadPlanPage == CoroutineSingletons.COROUTINE_SUSPENDED ? loadPlanPage : new Result(loadPlanPage);
    }
}
