/*
 * Suspend function object that collects the owner's source into ContinuationStep. An
 * EmptyCoroutineContext means it collects directly in the caller's context; any other context is
 * entered with withContext, and ContinuationStep2 collects there instead.
 */
package pipeline

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

class BranchContinuation(
    private val flow: CoroutineContext,
    private val owner: ColorTokens
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val flow = this@BranchContinuation.flow
        if (flow == EmptyCoroutineContext) {
            val owner = this@BranchContinuation.owner
            val source = owner.source
            // collectLatest cancels a step that is still running when a newer session is emitted,
            // so only the latest one runs to completion.
            source.collectLatest(ContinuationStep(owner))
        } else {
            withContext(flow, ContinuationStep2(owner))
        }
    }
}
