/*
 * Resume frame for SubscriptionRepositoryImpl.triggerSync. invokeSuspend records the resumed
 * value, flags the label, and calls triggerSync again with this object as its continuation. It
 * returns the suspend marker unchanged, or the finished value inside a Result.
 */
package app.account;

import b5.Continuation;
import c5.CoroutineSingletons;
import com.solbetro.app.data.repository.SubscriptionRepositoryImpl;
import d5.ContinuationImpl;
import X4.Result;

public final class GenerateRepoContinuation extends ContinuationImpl {
    public int label;
    public SubscriptionRepositoryImpl savedRepository;
    public final SubscriptionRepositoryImpl repository;
    public Object result;
    public D4.c_2 pending;

    public GenerateRepoContinuation(SubscriptionRepositoryImpl repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR with Integer.MIN_VALUE sets bit 31 only, so 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        Object triggerSync = this.repository.triggerSync(null, null, null, null, null, null, this);
        return triggerSync == CoroutineSingletons.COROUTINE_SUSPENDED ? triggerSync : new Result(triggerSync);
    }
}
