/*
 * Handles three jobs for the owner m, selected by l: turning a key event into a focus move,
 * running a block on the owner's handler thread, and building a c0_2 for a coroutine scope. For
 * key events the focus owner is tried first. For directions 1 and 2 that remain unhandled,
 * FocusFinder looks for a view outside the owner, and then the focus owner searches again without
 * starting bounds.
 */
package F0

import android.os.Looper
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import kotlinx.coroutines.CoroutineScope

public class u_2(
    @JvmField public final val m: A_2,
    @JvmField public final val l: Int
) : Function1<Any?, Any?> {
    public override fun invoke(o: Any?): Any? {
        when (l) {
            0 -> {
                val event = (o as w0.b_2).a
                val owner = m
                val key = w0.c_2.F(event)
                // Keys map to direction codes 1 to 8; key h gives 2 when shift is held and 1
                // otherwise, and an unlisted key yields null.
                val direction: k0.b_2? = when {
                    w0.a_2.a(key, w0.a_2.h) -> k0.b_2(if (event.isShiftPressed) 2 else 1)
                    w0.a_2.a(key, w0.a_2.f) -> k0.b_2(4)
                    w0.a_2.a(key, w0.a_2.e) -> k0.b_2(3)
                    w0.a_2.a(key, w0.a_2.c) || w0.a_2.a(key, w0.a_2.k) -> k0.b_2(5)
                    w0.a_2.a(key, w0.a_2.d) || w0.a_2.a(key, w0.a_2.l) -> k0.b_2(6)
                    w0.a_2.a(key, w0.a_2.g) || w0.a_2.a(key, w0.a_2.i) || w0.a_2.a(key, w0.a_2.m) -> k0.b_2(7)
                    w0.a_2.a(key, w0.a_2.b) || w0.a_2.a(key, w0.a_2.j) -> k0.b_2(8)
                    else -> null
                }

                // Unmapped keys, and events for which S0.x_2.y of K(event) and 2 is false, are
                // left unhandled.
                if (direction == null || !S0.x_2.y(w0.c_2.K(event), 2)) {
                    return false
                }
                val itemBounds = owner.w()
                val dir = direction.a
                val currentFocus = (owner.focusOwner as androidx.compose.ui.focus.b_2).c(dir, itemBounds, t_2(direction, 1))
                // A null result from c counts as handled, as does true.
                if (currentFocus ?: true) {
                    return true
                }

                // Only codes 1 and 2 get the view-based fallback; any other direction that c left
                // unhandled returns false.
                if (k0.b_2.a(dir, 1) || k0.b_2.a(dir, 2)) {
                    val fbDir = k0.d_2.J(dir)?.toInt()
                        ?: throw IllegalStateException("Invalid focus direction")

                    // Both conversions are required: a direction with no platform equivalent, or
                    // missing item bounds, throws instead of returning.
                    val src = itemBounds?.let { m0.O_2.C(it) }
                        ?: throw IllegalStateException("Invalid rect")

                    var current: View? = owner
                    var destination: View? = null
                    // Starting from the owner, each result that lies inside the owner becomes the
                    // new start, so the search steps past the owner's descendants until it reaches
                    // an outside view, the owner itself, or nothing.
                    outer@ while (current != null) {
                        val view = FocusFinder.getInstance()
                            .findNextFocus(owner.rootView as ViewGroup, current, fbDir)
                        if (view == null) {
                            break@outer
                        }
                        if (view == owner) {
                            destination = view
                            break@outer
                        }
                        // candidates inside this view are skipped
                        var p: ViewParent? = view.parent
                        // Walks up the parents; meeting the owner means the candidate is its
                        // descendant.
                        while (p != null) {
                            if (p === owner) {
                                current = view
                                continue@outer
                            }
                            p = p.parent
                        }
                        destination = view
                        break@outer
                    }

                    // Reaching the owner itself counts as no destination.
                    if (destination == owner) {
                        destination = null
                    }

                    // If E accepts the outside view with the source rect, the key is consumed.
                    if (destination != null && k0.d_2.E(destination, fbDir, src)) {
                        return true
                    }

                    // A false from a(dir, false, false) also ends handling as consumed; otherwise
                    // c searches again without bounds, and null again counts as true.
                    if (!(owner.focusOwner as androidx.compose.ui.focus.b_2).a(dir, false, false)) {
                        return true
                    }

                    val searchResult = (owner.focusOwner as androidx.compose.ui.focus.b_2).c(dir, null, t_2(direction, 0))
                    return searchResult ?: true
                }
                return false
            }
            1 -> {
                // The block runs inline when the caller is on the handler's looper thread and is
                // posted in y_2 otherwise. With a null handler, the block runs inline only on a
                // thread without a looper; elsewhere the null-safe post does nothing.
                val block = o as () -> Any?
                if (m.handler?.looper == Looper.myLooper()) {
                    block.invoke()
                } else {
                    m.handler?.post(y_2(0, block))
                }
                return Unit
            }
            else -> {
                val owner = m
                // Any other mode builds c0_2 from the owner, its textInputService and the given
                // scope.
                return c0_2(owner, owner.textInputService, o as CoroutineScope)
            }
        }
    }
}
