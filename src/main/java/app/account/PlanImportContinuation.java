/*
 * Resume frame for RoomRepositoryImpl.importPlan, which takes only the continuation. invokeSuspend
 * stores the resumed value, flags the label, and calls importPlan with this object.
 */
package app.account;

import b5.Continuation;
import c5.CoroutineSingletons;
import com.solbetro.app.data.repository.RoomRepositoryImpl;
import d5.ContinuationImpl;
import X4.Result;

public final class PlanImportContinuation extends ContinuationImpl {
    public int label;
    public RoomRepositoryImpl savedRepository;
    public final RoomRepositoryImpl repository;
    public Object result;

    public PlanImportContinuation(RoomRepositoryImpl repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object importPlan = this.repository.importPlan(this);
        // A returned suspend marker is passed on as is; anything else is wrapped in a Result.
        return importPlan == CoroutineSingletons.COROUTINE_SUSPENDED ? importPlan : new Result(importPlan);
    }
}
