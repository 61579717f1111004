/*
 * Coroutine body that only suspends on the owner's awaitStep and ignores its scope.
 */
package pipeline

import kotlinx.coroutines.CoroutineScope

class ContinuationStep3(private val owner: ColorTokens) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        owner.awaitStep()
    }
}
