package com.solbetro.app.data.local

import android.content.Context
import android.util.Log
import crypto.StringCipher
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class GeminiKeyStore(context: Context) {
    internal val prefs = context.getSharedPreferences("ai_credentials", Context.MODE_PRIVATE)

    init {
        StringCipher.keyDir = context.noBackupFilesDir
    }

    /**
     * Extra fields in stored JSON are skipped instead of failing decoding.
     */
    internal val json = Json { ignoreUnknownKeys = true }

    /** Returns the stored key, or null when none is stored, it is blank, or it can no longer be decrypted. */
    fun loadKey(): String? {
        val encrypted = prefs.getString(KEY, null) ?: return null
        return try {
            StringCipher.decrypt(encrypted, ALIAS).ifBlank { null }
        } catch (e: Exception) {
            // Keystore key gone — drop the stale ciphertext.
            Log.w("GeminiKeyStore", "stored key unreadable (keystore key lost?) — clearing", e)
            // After clearing, later loads return null at once instead of failing decryption again.
            clearKey()
            null
        }
    }

    /** A blank key clears the stored one; otherwise the trimmed key is stored encrypted. */
    fun saveKey(apiKey: String) {
        if (apiKey.isBlank()) {
            clearKey()
        } else {
            prefs.edit().putString(KEY, StringCipher.encrypt(apiKey.trim(), ALIAS)).apply()
        }
    }

    /** The chosen model, or null when none is chosen (a blank value counts as none). */
    fun loadModel(): String? = prefs.getString(MODEL_KEY, null)?.takeIf { it.isNotBlank() }

    /** A null or blank name removes the choice; otherwise the trimmed name is stored. */
    fun saveModel(model: String?) {
        if (model.isNullOrBlank()) {
            prefs.edit().remove(MODEL_KEY).apply()
        } else {
            prefs.edit().putString(MODEL_KEY, model.trim()).apply()
        }
    }

    fun clearKey() {
        prefs.edit().remove(KEY).apply()
        // Deletion errors are swallowed; the preference entry is already removed, so a failed
        // delete still leaves loadKey returning null.
        // The keystore entry also encrypts the stored conversation, so it is kept while one is stored.
        if (prefs.contains(CONVERSATION_KEY)) return
        runCatching {
            val ks = java.security.KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            ks.deleteEntry(ALIAS)
        }
    }

    /** The stored conversation, or an empty list when none is stored; an unreadable one is cleared. */
    fun loadMessages(): List<StoredMessage> {
        val ciphertext = prefs.getString(CONVERSATION_KEY, null) ?: return emptyList()
        return try {
            json.decodeFromString(ListSerializer(StoredMessage.serializer()), StringCipher.decrypt(ciphertext, ALIAS))
        } catch (e: Exception) {
            Log.w("GeminiKeyStore", "stored conversation unreadable — clearing", e)
            prefs.edit().remove(CONVERSATION_KEY).apply()
            emptyList()
        }
    }

    /** Stores the last 40 messages encrypted; an empty list removes the stored conversation. */
    fun saveMessages(messages: List<StoredMessage>) {
        val capped = messages.takeLast(40)
        if (capped.isEmpty()) {
            prefs.edit().remove(CONVERSATION_KEY).apply()
        } else {
            val text = json.encodeToString(ListSerializer(StoredMessage.serializer()), capped)
            prefs.edit().putString(CONVERSATION_KEY, StringCipher.encrypt(text, ALIAS)).apply()
        }
    }

    @Serializable
    data class StoredAttachment(
        val kind: String,
        val fileName: String,
        val mimeType: String,
        val displayName: String = "",
    )

    @Serializable
    data class StoredMessage(
        val role: String,
        val text: String,
        val attachments: List<StoredAttachment> = emptyList(),
        val timestamp: Long = 0L,
    )

    companion object {
        /**
         * Renaming KEY or ALIAS makes already stored data unreachable.
         */
        private const val KEY = "gemini_key_v1"
        private const val ALIAS = "solbetro_ai_credentials"
        private const val MODEL_KEY = "selected_model_v1"
        private const val CONVERSATION_KEY = "conversation_v1"
    }
}
