package app.account;

import F6.CoroutineScope;
import X4.Unit;
import app.ui.support.CoroutineResultsKt;
import b5.Continuation;
import c5.CoroutineSingletons;
import com.solbetro.app.data.repository.GeminiRepositoryImpl;
import d5.SuspendLambda;
import l5.Function2;

public final class PlanExistsLambda extends SuspendLambda implements Function2 {
    public final GeminiRepositoryImpl owner;

    public PlanExistsLambda(GeminiRepositoryImpl owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object parameter1,
            java.lang.Object parameter2) {
        // The first argument is cast to the scope and the second to the continuation; any other
        // types throw ClassCastException.
        return ((PlanExistsLambda) create((Continuation) parameter2, (CoroutineScope) parameter1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation,
            java.lang.Object value) {
        // The scope value is not kept; only the owner and continuation are needed.
        return new PlanExistsLambda(this.owner, continuation);
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        CoroutineSingletons coroutineSingletons =
                CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before the key store is read.
        CoroutineResultsKt.throwOnFailure(result);
        // Yields a boxed Boolean: true only when getApiKey returns non-null, so an empty key still
        // counts as present.
        return owner.keyStore.getApiKey() != null;
    }
}
