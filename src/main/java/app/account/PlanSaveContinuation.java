/*
 * Resume frame for RoomRepositoryImpl.savePlan. invokeSuspend stores the resumed value, marks the
 * label, and calls savePlan again with this object as the continuation, boxing a finished value in
 * a Result.
 */
package app.account;

import b5.Continuation;
import c5.CoroutineSingletons;
import com.solbetro.app.data.repository.RoomRepositoryImpl;
import d5.ContinuationImpl;
import X4.Result;

public final class PlanSaveContinuation extends ContinuationImpl {
    public int label;
    public final RoomRepositoryImpl repository;
    public String pendingKey;
    public D4.c_2 pending;
    public Object result;

    public PlanSaveContinuation(RoomRepositoryImpl repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the top bit is set, so 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        Object savePlan = this.repository.savePlan(null, null, this);
        return savePlan == CoroutineSingletons.COROUTINE_SUSPENDED ? savePlan : new Result(savePlan);
    }
}
