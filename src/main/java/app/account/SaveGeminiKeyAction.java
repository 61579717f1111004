/*
 * Suspend block that stores or clears the Gemini API key in the repository's key store, in one
 * step with no suspension. t binds a fresh copy, carrying the same repository and key, to a
 * continuation, and invoke starts it with Unit.
 */
package app.account;

import F6.CoroutineScope;
import X4.Unit;
import b5.Continuation;
import com.solbetro.app.data.local.GeminiKeyStore;
import com.solbetro.app.data.repository.GeminiRepositoryImpl;
import d5.SuspendLambda;
import l5.Function2;
import crypto.StringCipher;

public final class SaveGeminiKeyAction extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final /* synthetic */ String $apiKey;
    public final /* synthetic */ GeminiRepositoryImpl this$0;

    public SaveGeminiKeyAction(GeminiRepositoryImpl geminiRepositoryImpl, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = geminiRepositoryImpl;
        this.$apiKey = str;
    }

    @Override
    public final Continuation t(Continuation continuation, Object obj) {
        return new SaveGeminiKeyAction(this.this$0, this.$apiKey, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((SaveGeminiKeyAction) t(continuation, coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        S0.D_2.throwOnFailure(obj);
        GeminiKeyStore keyStore = this.this$0.keyStore;
        String str = this.$apiKey;
        // A missing or blank key clears the stored one; otherwise the trimmed key is stored encrypted
        if (str == null || C6.l_2.isBlank(str)) {
            keyStore.clearKey();
        } else {
            // The key is saved under gemini_key_v1 as StringCipher.encrypt output, with a fixed
            // second argument, so input "  abc  " is stored as the encrypted form of "abc". apply
            // queues the write without waiting for it to finish.
            keyStore.prefs.edit().putString("gemini_key_v1", StringCipher.encrypt(C6.l_2.trim(str).toString(), "solbetro_ai_credentials")).apply();
        }
        return Unit.INSTANCE;
    }
}
