/*
 * A single j(o1, o2, o3) entry point serves four bound callbacks. id picks the branch, and each
 * branch casts receiver and arguments to the types it needs, so a mismatched id or argument fails
 * with ClassCastException. Branches 0 to 2 ignore o1; only the last branch uses all three
 * arguments.
 */
package app.focus

import android.view.View

import com.solbetro.app.presentation.viewmodel.NotesViewModel

/**
 * Bound function reference taking three arguments; [id] selects the referenced member.
 */
class CallbackFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val id: Int,
) : kotlin.jvm.internal.j(arity, flags, owner, receiver, name, signature),
    l5.o_2 {
    override fun j(
        o1: Any?,
        o2: Any?,
        o3: Any?,
    ): Any? =
        when (id) {
            0 -> {
                val size = (o2 as l0.f_2).a
                val drawBlock = o3 as l5.k_2
                val view: View = receiver as F0.A_2
                // Density combines displayMetrics.density with fontScale, so text scaling changes
                // the value passed on to i0.a_2.
                val density =
                    view.context.resources.let { res ->
                        Z0.c_2(res.displayMetrics.density, res.configuration.fontScale)
                    }
                val ctx = i0.a_2(density, size, drawBlock)

                F0.P_2.a.a(view, null, ctx)
            }

            1 -> {
                val context = o3 as b5.i_2
                val channel = receiver as H6.i_2

                // channel.m must be non-null here, or the !! throws before anything is sent.
                K6.a_2.a(channel.m!!, o2, context)
                Unit
            }

            2 -> {
                val element = (o2 as H6.p_2).a
                val context = o3 as b5.i_2
                val channel = receiver as H6.i_2
                K6.a_2.a(channel.m!!, (if (element is H6.o_2) null else element)!!, context)
                Unit
            }

            else -> {
                val id = (o1 as Number).toLong()
                val query = o2 as String
                val cont = o3 as b5.d_2
                val vm = receiver as NotesViewModel

                // A blank query returns false right away without calling the repository; otherwise
                // the result comes from isDuplicate, which may suspend on cont.
                if (query.isBlank()) {
                    false
                } else {
                    vm.noteRepository.isDuplicate(id, query, cont)
                }
            }
        }
}
