package app.account

import java.io.File

/**
 * Deletes the local AI caches: the database tables, the note-image files,
 * the persisted conversation and the staged chat attachments.
 */
internal suspend fun cacheClearer(owner: ConversationViewModel) {
    val context = owner.context
    // This is not wrapped in runCatching, so if it throws, nothing below runs.
    owner.db.clearAllTables()

    // File deletions run best-effort; a failure is ignored.
    runCatching {
        // deleteRecursively removes the directory itself, not only its contents.
        val dir = File(context.filesDir, "note_images").apply { mkdirs() }
        dir.deleteRecursively()
    }

    // The persisted conversation must go too, or it would survive the clear.
    owner.geminiKeyStore.prefs.edit().remove("conversation_v1").apply()

    // Staged chat attachments.
    runCatching {
        File(context.filesDir, "ai_attachments").apply { mkdirs() }.deleteRecursively()
    }
}
