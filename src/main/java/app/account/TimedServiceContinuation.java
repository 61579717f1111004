/*
 * Resume frame for PlannerRepository.cleanupDayNote. invokeSuspend stores the resumed value, sets
 * bit 31 of the label, and re-enters cleanupDayNote with this object, returning its value
 * unwrapped.
 */
package app.account;

import b5.Continuation;
import d5.ContinuationImpl;

public final class TimedServiceContinuation extends ContinuationImpl {
    public int label;
    public long timestamp;
    public PlannerRepository savedRepository;
    public final PlannerRepository repository;
    public Object result;

    public TimedServiceContinuation(PlannerRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.cleanupDayNote(0L, this);
    }
}
