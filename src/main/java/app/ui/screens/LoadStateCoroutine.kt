/*
 * Runs as a two-argument suspend lambda. Each invoke builds a fresh instance and starts it, which
 * calls loadApiKey on the repository behind viewModel. The Boolean result goes into initialState,
 * whether the call returns at once or resumes later.
 */
package app.ui.screens

import app.common.Continuation
import app.common.intrinsics.CoroutineSingletons
import app.common.jvm.SuspendLambda
import app.coroutines.CoroutineScope
import app.ui.compose.MutableState
import app.ui.support.CoroutineResultsKt
import com.solbetro.app.data.repository.GeminiRepositoryImpl
import com.solbetro.app.presentation.viewmodel.NotesViewModel

/** Loads a flag from the notes repository and writes it into [initialState]. */
class LoadStateCoroutine(
    @JvmField val viewModel: NotesViewModel,
    @JvmField val initialState: MutableState<Boolean>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    @JvmField var resultState: MutableState<Boolean>? = null
    @JvmField var stateLabel: Int = 0

    override operator fun invoke(a: Any?, b: Any?): Any? {
        a as CoroutineScope
        return (create(b as Continuation<*>, a) as LoadStateCoroutine).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<*>, value: Any?): Continuation<*> {
        // The value argument is not used; only viewModel, initialState and the new completion are
        // carried over, so a fresh instance starts at stateLabel 0.
        return LoadStateCoroutine(
            viewModel,
            initialState,
            completion as Continuation<Any?>,
        )
    }

    override fun invokeSuspend(result: Any?): Any? {
        val outcome = CoroutineSingletons.COROUTINE_SUSPENDED
        val target: MutableState<Boolean>
        val resolved: Boolean
        when (stateLabel) {
            0 -> {
                CoroutineResultsKt.throwOnFailure(result)
                target = initialState
                resultState = target
                // The label is set to 1 and the target saved before the call, so if loadApiKey
                // suspends, the later resume enters case 1 with the state it needs.
                stateLabel = 1
                val r = (viewModel.geminiRepository as GeminiRepositoryImpl).loadApiKey(this)
                if (r === outcome) return outcome
                resolved = r as Boolean
            }
            1 -> {
                target = resultState!!
                CoroutineResultsKt.throwOnFailure(result)
                resolved = result as Boolean
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        target.value = resolved
        return Unit
    }
}
