/*
 * Reads j() from source, adds one and passes the result to C.I_2.g with this block as its
 * continuation. invoke builds a fresh instance through create and starts it, so each call has its
 * own step counter.
 */
package app.ui.screens

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/** Suspend block that moves [source] to the index after its current one. */
class IncrementCoroutine(
    source: C.e_2,
    completion: Continuation<Any?>,
) : SuspendLambda(2, completion),
    Function2<CoroutineScope, Continuation<Any?>, Any?> {
    var step: Int = 0
    val source: C.I_2 = source

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        return (create(scope, continuation) as IncrementCoroutine).invokeSuspend(Unit)
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        IncrementCoroutine(source as C.e_2, completion as Continuation<Any?>) as Continuation<Unit>

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (step) {
            0 -> {
                S0.D_2.C0(result)
                val state = source
                val next = state.j() + 1
                step = 1
                // step is set to 1 before the call, so a later resume enters branch 1 instead of
                // reading and adding again. If g does not suspend, control falls through to return
                // Unit.
                if (C.I_2.g(state as C.e_2, next, this as Continuation<Unit>) === suspended) return suspended
            }
            1 -> S0.D_2.C0(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
