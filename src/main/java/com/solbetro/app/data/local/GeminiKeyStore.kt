package com.solbetro.app.data.local

import android.content.Context
import android.util.Log
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import y3.ColorSchemeSource

class GeminiKeyStore(context: Context) {
    private val prefs = context.getSharedPreferences("ai_credentials", Context.MODE_PRIVATE)

    /**
     * Extra fields in stored JSON are skipped instead of failing decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /** Returns the stored key, or null when none is stored, it is blank, or it can no longer be decrypted. */
    fun loadKey(): String? {
        val encrypted = prefs.getString(KEY, null) ?: return null
        return try {
            ColorSchemeSource.decrypt(encrypted, ALIAS).ifBlank { null }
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
            prefs.edit().putString(KEY, CredentialCipher.encrypt(apiKey.trim(), "CREDENTIALS_PASSPHRASE_PLACEHOLDER")).apply()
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
        runCatching {
            val ks = java.security.KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            ks.deleteEntry(ALIAS)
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
    }
}
