/*
 * Body that BranchContinuation runs under withContext: it collects the owner's source with
 * collectLatest and hands each session to ContinuationStep.
 */
package pipeline

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ContinuationStep2(private val owner: ColorTokens) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        val owner = this@ContinuationStep2.owner
        val source = owner.source
        source.collectLatest(ContinuationStep(owner))
    }
}
