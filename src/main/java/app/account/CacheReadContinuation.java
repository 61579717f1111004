/*
 * Resume frame for LeaderboardRepositoryImpl.callRpc. invokeSuspend records the value it is
 * resumed with, marks the label, and calls callRpc again with this object as its continuation.
 */
package app.account;

import b5.Continuation;
import c5.CoroutineSingletons;
import com.solbetro.app.data.repository.LeaderboardRepositoryImpl;
import d5.ContinuationImpl;
import X4.Result;

public final class CacheReadContinuation extends ContinuationImpl {
    public int label;
    public final LeaderboardRepositoryImpl repository;
    public D4.c_2 cachedValue;
    public String cachedKey;
    public Object result;

    public CacheReadContinuation(LeaderboardRepositoryImpl repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // This sets only the top bit, so a label of 1 becomes 0x80000001 and the low bits still
        // hold the step.
        this.label |= Integer.MIN_VALUE;
        Object callRpc = this.repository.callRpc(null, null, this);
        return callRpc == CoroutineSingletons.COROUTINE_SUSPENDED ? callRpc : new Result(callRpc);
    }
}
