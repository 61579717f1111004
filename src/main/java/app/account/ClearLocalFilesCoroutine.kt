/*
 * Wipes the account's local data: all database tables, the note_images and ai_attachments folders,
 * and the stored conversation_v1 entry.
 */
package app.account

import java.io.File

/** Suspend-fun body */
class ClearLocalFilesCoroutine(
    val owner: app.account.DeleteAccountManager,
) {
    suspend operator fun invoke() {
        owner.db.clearAllTables()
        val context = owner.context
        // Failures while deleting folders are swallowed, while failures from clearing tables or
        // editing prefs propagate to the caller.
        runCatching {
            File(context.filesDir, "note_images").apply { mkdirs() }.deleteRecursively()
        }
        owner.geminiKeyStore.prefs.edit().remove("conversation_v1").apply()
        runCatching {
            File(context.filesDir, "ai_attachments").apply { mkdirs() }.deleteRecursively()
        }
    }
}
