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
    }
}
