/*
 * One-step suspend block, bound to a GeminiRepositoryImpl, that returns whatever loadKey gives
 * from the repository's key store. t builds a fresh copy tied to a new continuation, invoke runs
 * that copy with Unit, and invokeSuspend does the work without ever suspending.
 */
package app.account;

import F6.CoroutineScope;
import X4.Unit;
import b5.Continuation;
import com.solbetro.app.data.repository.GeminiRepositoryImpl;
import d5.SuspendLambda;
import l5.Function2;

public final class ClearPlanCacheAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super String>, Object> {
    public final /* synthetic */ GeminiRepositoryImpl this$0;

    public ClearPlanCacheAction(GeminiRepositoryImpl geminiRepositoryImpl, Continuation continuation) {
        super(2, continuation);
        this.this$0 = geminiRepositoryImpl;
    }

    @Override
    public final Continuation t(Continuation continuation, Object obj) {
        // The second argument is ignored, so the copy keeps no coroutine scope.
        return new ClearPlanCacheAction(this.this$0, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super String> continuation) {
        return ((ClearPlanCacheAction) t(continuation, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        S0.D_2.throwOnFailure(obj);
        return this.this$0.keyStore.loadKey();
    }
}
