package app.account

import app.ui.support.SuspendUtils

// Deletes every stored file path that is no longer referenced.
suspend fun cleanUnusedFiles(repository: NoteRepository, filePaths: List<String>, usedPaths: Set<String>) {
    // Paths listed in usedPaths are kept. A path listed twice in filePaths is deleted twice.
    filePaths.filter { it !in usedPaths }.forEach { SuspendUtils.deleteFile(repository.context, it) }
}
