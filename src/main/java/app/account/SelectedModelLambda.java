package app.account;

import F6.CoroutineScope;
import X4.Unit;
import app.ui.support.CoroutineResultsKt;
import b5.Continuation;
import c5.CoroutineSingletons;
import com.solbetro.app.data.repository.GeminiRepositoryImpl;
import C6.StringsKt;
import d5.SuspendLambda;
import l5.Function2;

public final class SelectedModelLambda extends SuspendLambda implements Function2 {
    public final GeminiRepositoryImpl owner;

    public SelectedModelLambda(GeminiRepositoryImpl owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object parameter1,
            java.lang.Object parameter2) {
        // The first argument is cast to the scope and the second to the continuation; mismatched
        // types throw ClassCastException.
        return ((SelectedModelLambda) create((Continuation) parameter2, (CoroutineScope) parameter1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation,
            java.lang.Object value) {
        // The scope value is not kept; the copy needs only the owner and continuation.
        return new SelectedModelLambda(this.owner, continuation);
    }

    @Override
    public final java.lang.Object invokeSuspend(
            java.lang.Object result) {
        String string;
        CoroutineSingletons coroutineSingletons =
                CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before the preference is read.
        CoroutineResultsKt.throwOnFailure(result);
        // Null is the default, so a missing key yields null.
        String string2 = owner.keyStore.prefs.getString(
                "selected_model_v1",
                null);
        // Missing and blank values are both turned into null, so the caller sees one "no
        // selection" case: "   " gives null, while "abc" is returned as is.
        if (string2 == null || StringsKt.isBlank(string2)) {
            string = null;
        } else {
            string = string2;
        }
        return string;
    }
}
