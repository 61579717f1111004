/*
 * Deletes each named local file in list order through deleteLocalFile, using the repository's
 * context; an empty list does nothing.
 */
package app.account

import app.ui.support.deleteLocalFile

class FileCleanupAction(
    val repository: FileRepository,
    val fileNames: List<String>,
) {
    suspend fun invoke() {
        val context = repository.context
        val names = fileNames
        for (fileName in names) {
            deleteLocalFile(context, fileName)
        }
    }
}
