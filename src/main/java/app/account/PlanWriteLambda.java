package app.account;

import F6.CoroutineScope;
import X4.Unit;
import app.ui.support.CoroutineResultsKt;
import b5.Continuation;
import c5.CoroutineSingletons;
import com.solbetro.app.data.repository.GeminiRepositoryImpl;
import d5.SuspendLambda;
import l5.Function2;

public final class PlanWriteLambda extends SuspendLambda implements Function2 {
    public final GeminiRepositoryImpl owner;

    public PlanWriteLambda(GeminiRepositoryImpl owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object parameter1,
            java.lang.Object parameter2) {
        // The first argument is cast to the scope and the second to the continuation; mismatched
        // types throw ClassCastException.
        return ((PlanWriteLambda) create((Continuation) parameter2, (CoroutineScope) parameter1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation,
            java.lang.Object value) {
        // The scope value is dropped; only the owner and continuation carry over.
        return new PlanWriteLambda(this.owner, continuation);
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        CoroutineSingletons coroutineSingletons =
                CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before the key store is read.
        CoroutineResultsKt.throwOnFailure(result);
        // Returns the stored key as is, null included, and writes nothing.
        return owner.keyStore.getApiKey();
    }
}
