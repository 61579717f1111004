/*
 * Suspend block that writes or removes the model name stored under selected_model_v1 in the key
 * store's SharedPreferences, the value LoadSelectedModelAction reads back. t binds a copy with the
 * same repository and name to a continuation, and invoke runs it with Unit in one step.
 */
package app.account;

import F6.CoroutineScope;
import X4.Unit;
import b5.Continuation;
import com.solbetro.app.data.repository.GeminiRepositoryImpl;
import d5.SuspendLambda;
import l5.Function2;
import android.content.SharedPreferences;

public final class SaveSelectedModelAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final /* synthetic */ String $modelName;
    public final /* synthetic */ GeminiRepositoryImpl this$0;

    public SaveSelectedModelAction(GeminiRepositoryImpl geminiRepositoryImpl, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = geminiRepositoryImpl;
        this.$modelName = str;
    }

    @Override
    public final Continuation t(Continuation continuation, Object obj) {
        return new SaveSelectedModelAction(this.this$0, this.$modelName, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SaveSelectedModelAction) t(continuation, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        S0.D_2.throwOnFailure(obj);
        SharedPreferences sharedPreferences = this.this$0.keyStore.prefs;
        String str = this.$modelName;
        // A null name, or one that isBlank reports true for, removes the entry, so a later load
        // returns null. Any other name is stored trimmed, so " pro " saves "pro". apply writes
        // asynchronously.
        if (str == null || C6.l_2.isBlank(str)) {
            sharedPreferences.edit().remove("selected_model_v1").apply();
        } else {
            sharedPreferences.edit().putString("selected_model_v1", C6.l_2.trim(str).toString()).apply();
        }
        return Unit.INSTANCE;
    }
}
