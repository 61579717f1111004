package app.account;

import F6.CoroutineScope;
import X4.Unit;
import app.ui.support.CoroutineResultsKt;
import b5.Continuation;
import c5.CoroutineSingletons;
import com.solbetro.app.data.repository.GeminiRepositoryImpl;
import d5.SuspendLambda;
import l5.Function2;

public final class PlanClearLambda extends SuspendLambda implements Function2 {
    public final GeminiRepositoryImpl owner;

    public PlanClearLambda(GeminiRepositoryImpl owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object parameter1,
            java.lang.Object parameter2) {
        // The casts take the scope from the first argument and the continuation from the second;
        // arguments of other types fail with a ClassCastException.
        return ((PlanClearLambda) create((Continuation) parameter2, (CoroutineScope) parameter1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation,
            java.lang.Object value) {
        // The scope argument is ignored; a new lambda only needs the owner and the continuation.
        return new PlanClearLambda(this.owner, continuation);
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        CoroutineSingletons coroutineSingletons =
                CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is thrown here before anything is cleared, so keyStore stays untouched
        // on failure.
        CoroutineResultsKt.throwOnFailure(result);
        owner.keyStore.clear();
        // Always finishes with Unit in one step.
        return Unit.INSTANCE;
    }
}
