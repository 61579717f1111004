/*
 * Resume frame for PlannerRepository.saveDayNote. invokeSuspend saves the resumed value, flags the
 * label's top bit, and calls saveDayNote with itself, handing back its value without a Result box.
 */
package app.account;

import b5.Continuation;
import d5.ContinuationImpl;

public final class TimedSyncContinuation extends ContinuationImpl {
    public int label;
    public PlannerRepository savedRepository;
    public final PlannerRepository repository;
    public Object result;

    public TimedSyncContinuation(PlannerRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveDayNote(null, this);
    }
}
