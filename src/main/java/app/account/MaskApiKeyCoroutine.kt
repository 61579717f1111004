package app.account

/** Suspend-fun body */
class MaskApiKeyCoroutine(
    val repository: com.solbetro.app.data.repository.GeminiRepositoryImpl,
) {
    suspend operator fun invoke(): String? {
        val s = repository.keyStore.loadKey()
        return s?.let {
            val s2 = it.take(4)
            val s3 = it.takeLast(4)
            // Null key gives null. Keys of 8 characters or fewer are fully masked; longer keys
            // show their first and last four.
            if (it.length <= 8) "••••" else ("$s2…$s3")
        }
    }
}
