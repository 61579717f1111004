/*
 * Stores an AI consultant conversation in the model's key store preferences. The newest messages
 * are encoded as JSON, encrypted with StringCipher and written under one key, or that key is
 * removed.
 */
package app.presentation.jobs

import com.solbetro.app.data.local.GeminiKeyStore
import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel
import crypto.StringCipher
import kotlinx.serialization.builtins.ListSerializer

fun saveConversation(model: AiConsultantViewModel, messages: List<GeminiKeyStore.StoredMessage>) {
    val store = model.keyStore
    // Keep only the last 40 messages.
    val capped = messages.takeLast(40)
    // An empty list deletes the stored entry rather than saving an encrypted empty array.
    if (capped.isEmpty()) {
        store.prefs.edit().remove("conversation_v1").apply()
    } else {
        val serializer = ListSerializer(GeminiKeyStore.StoredMessage.serializer())
        val json = store.json.encodeToString(serializer, capped)
        val blob = StringCipher.encrypt(json, "solbetro_ai_credentials")
        store.prefs.edit().putString("conversation_v1", blob).apply()
    }
}
