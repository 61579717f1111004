/*
 * Resume frame for RoomRepositoryImpl.readPlan. invokeSuspend keeps the resumed value in result,
 * sets bit 31 of the label, and calls readPlan again with this object.
 */
package app.account;

import b5.Continuation;
import c5.CoroutineSingletons;
import com.solbetro.app.data.repository.RoomRepositoryImpl;
import d5.ContinuationImpl;
import X4.Result;

public final class PlanReadContinuation extends ContinuationImpl {
    public int label;
    public RoomRepositoryImpl savedRepository;
    public final RoomRepositoryImpl repository;
    public Object result;

    public PlanReadContinuation(RoomRepositoryImpl repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object readPlan = this.repository.readPlan(null, this);
        // Only a finished value is wrapped in a Result; the suspend marker passes through.
        return readPlan == CoroutineSingletons.COROUTINE_SUSPENDED ? readPlan : new Result(readPlan);
    }
}
