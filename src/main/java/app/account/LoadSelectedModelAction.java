/*
 * Suspend block that reads the model name stored under selected_model_v1 in the key store's
 * SharedPreferences, the entry SaveSelectedModelAction writes. t binds a fresh copy to a
 * continuation, invoke runs it with Unit, and invokeSuspend answers in one step.
 */
package app.account;

import F6.CoroutineScope;
import X4.Unit;
import b5.Continuation;
import com.solbetro.app.data.repository.GeminiRepositoryImpl;
import d5.SuspendLambda;
import l5.Function2;

public final class LoadSelectedModelAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super String>, Object> {
    public final /* synthetic */ GeminiRepositoryImpl this$0;

    public LoadSelectedModelAction(GeminiRepositoryImpl geminiRepositoryImpl, Continuation continuation) {
        super(2, continuation);
        this.this$0 = geminiRepositoryImpl;
    }

    @Override
    public final Continuation t(Continuation continuation, Object obj) {
        return new LoadSelectedModelAction(this.this$0, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super String> continuation) {
        return ((LoadSelectedModelAction) t(continuation, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        S0.D_2.throwOnFailure(obj);
        String string = this.this$0.keyStore.prefs.getString("selected_model_v1", null);
        // An absent value, or one that isBlank reports true for, comes back as null; for example,
        // a stored "   " reads as null.
        return (string == null || C6.l_2.isBlank(string)) ? null : string;
    }
}
