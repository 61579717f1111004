/*
 * Resume frame for RoomRepositoryImpl.exportPlan. After storing the resumed value in result,
 * invokeSuspend re-enters exportPlan with this object as its continuation.
 */
package app.account;

import b5.Continuation;
import c5.CoroutineSingletons;
import com.solbetro.app.data.repository.RoomRepositoryImpl;
import d5.ContinuationImpl;
import X4.Result;

public final class PlanExportContinuation extends ContinuationImpl {
    public int label;
    public RoomRepositoryImpl savedRepository;
    public final RoomRepositoryImpl repository;
    public Object result;

    public PlanExportContinuation(RoomRepositoryImpl repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting bit 31 leaves the low bits intact, so label 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        Object exportPlan = this.repository.exportPlan(null, this);
        // Any value other than the suspend marker is boxed in a Result.
        return exportPlan == CoroutineSingletons.COROUTINE_SUSPENDED ? exportPlan : new Result(exportPlan);
    }
}
