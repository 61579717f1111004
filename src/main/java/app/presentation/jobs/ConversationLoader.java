/*
 * Loads the saved conversation from the view model's key store. It reads the encrypted text under
 * "conversation_v1" from shared preferences, decrypts it and parses it into a list of stored
 * messages. If nothing is stored, or decrypting or parsing throws, Y4.w_2.l is returned instead.
 * On failure the stored entry is also removed, so the next load finds nothing rather than failing
 * again.
 */
package app.presentation.jobs;

import android.content.SharedPreferences;
import android.util.Log;

import com.solbetro.app.data.local.GeminiKeyStore;
import com.solbetro.app.data.local.GeminiKeyStore$StoredMessage;
import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel;

import java.util.List;

/**
 * Loads the stored, encrypted conversation; clears it when it cannot be read.
 */
public final class ConversationLoader extends d5.j implements l5.n_2 {
    public final AiConsultantViewModel viewModel;

    public ConversationLoader(AiConsultantViewModel viewModel, b5.d_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // t always builds a new ConversationLoader, so each invocation runs v on a fresh copy
        // rather than on this instance.
        return ((ConversationLoader) t((b5.d_2) completion, (F6.A_2) scope)).v(X4.A_2.a);
    }

    @Override
    public final b5.d_2 t(b5.d_2 completion, Object value) {
        return new ConversationLoader(this.viewModel, completion);
    }

    @Override
    public final Object v(Object result) {
        S0.D_2.C0(result);
        GeminiKeyStore keyStore = this.viewModel.keyStore;
        SharedPreferences prefs = keyStore.prefs;
        String ciphertext = prefs.getString("conversation_v1", null);
        List messages = Y4.w_2.l;
        if (ciphertext != null) {
            try {
                e7.d_2 json = keyStore.lazyValue;
                String plaintext = crypto.StringCipher.decrypt(ciphertext, "solbetro_ai_credentials");
                messages = (List) json.b(plaintext, new d7.d_2(GeminiKeyStore$StoredMessage.Companion.serializer(), 0));
            } catch (Exception e) {
                Log.w("GeminiKeyStore", "stored conversation unreadable \u2014 clearing", e);
                // apply() drops the key from the in-memory preferences at once and writes the
                // change to disk in the background.
                prefs.edit().remove("conversation_v1").apply();
            }
        }
        return messages;
    }
}
