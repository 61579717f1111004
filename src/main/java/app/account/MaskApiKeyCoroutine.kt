/*
 * Loads the stored key and shows only its first and last four characters. A null key stays null,
 * and keys of eight or fewer characters become four dots, so abcdefghij gives abcd…ghij.
 */
package app.account

/** Suspend-fun body */
class MaskApiKeyCoroutine(
    val repository: com.solbetro.app.data.repository.GeminiRepositoryImpl,
) {
    suspend operator fun invoke(): String? {
        val key = repository.keyStore.loadKey()
        return key?.let {
            val head = it.take(4)
            val tail = it.takeLast(4)
            if (it.length <= 8) "••••" else ("$head…$tail")
        }
    }
}
