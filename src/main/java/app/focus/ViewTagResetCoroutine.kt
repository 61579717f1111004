/*
 * Runs as a coroutine body that waits through I6.t_2.o on tagValue.r before it touches the view.
 * The tag is removed only when the view still holds this exact tagValue object, compared by
 * reference, so a tag set later by other code is kept. label holds the resume point: 0 starts the
 * wait, 1 continues after a suspension, and any other value throws.
 */
package app.focus

import android.view.View

/**
 * Awaits [tagValue], then clears the view tag if it still refers to [tagValue];
 * the tag is cleared on failure as well.
 */
class ViewTagResetCoroutine(
    val tagValue: T.v0_2,
    val view: View,
    completion: b5.d_2?,
) : d5.j(2, completion),
    l5.n_2 {
    var label: Int = 0

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as F6.A_2
        val completion = p2 as b5.d_2
        // Each invoke builds a fresh instance through t, so every run starts with its own label at
        // 0.
        return (t(completion, scope) as ViewTagResetCoroutine).v(Unit)
    }

    override fun t(completion: b5.d_2, o: Any?): b5.d_2 = ViewTagResetCoroutine(tagValue, view, completion)

    override fun v(o: Any?): Any? {
        val coroutine_SUSPENDED: Any = c5.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                S0.D_2.C0(o)
                try {
                    this.label = 1
                    val r = I6.t_2.o(tagValue.r, T.q0_2(2, null), this)
                    if (r == coroutine_SUSPENDED) {
                        return coroutine_SUSPENDED
                    }
                } catch (th: Throwable) {
                    val tag = F0.y1_2.b(view)
                    // === compares references, so an equal but different tag object is left in
                    // place.
                    if (tag === tagValue) {
                        view.setTag(2131296319, null)
                    }
                    throw th
                }
            }
            1 -> {
                // A failure delivered on resume clears the tag the same way before the exception
                // is rethrown.
                try {
                    S0.D_2.C0(o)
                } catch (th: Throwable) {
                    val tag = F0.y1_2.b(view)
                    if (tag === tagValue) {
                        view.setTag(2131296319, null)
                    }
                    throw th
                }
            }
            else -> throw IllegalStateException("call to \'resume\' before \'invoke\' with coroutine")
        }
        val tag2 = F0.y1_2.b(view)
        if (tag2 === tagValue) {
            view.setTag(2131296319, null)
        }
        return Unit
    }
}
