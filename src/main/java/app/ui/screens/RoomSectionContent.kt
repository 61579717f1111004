/*
 * Draws the room section body: a fill bar inside a track, then a row with the status and capacity
 * texts. When notes is empty, it adds one of a loader, an error with retry or an empty message.
 * Every node comes from the same sequence on comp: read comp.P and comp.n(), check the applier,
 * start the node, set its policy, locals, key and modifier through T.d_2.a0 and the E0.j setters,
 * then close it with comp.r(true). progress and full drive both the bar and the status text, while
 * uiState matters only once notes is empty.
 */
package app.ui.screens

import com.solbetro.app.presentation.jobs.LoadState
import com.solbetro.app.presentation.viewmodel.RoomViewModel
import app.study.model.MyRoom

/**
 * Body of the room section card: the fill bar, the fill and capacity texts and,
 * when there are no members, a loader, an error with retry or an empty message.
 */
class RoomSectionContent(
    notes: ArrayList<*>,
    val viewModel: RoomViewModel,
    val progress: Float,
    val full: Boolean,
    val capacity: MyRoom,
    uiState: T.Z_2
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * notes is only tested for emptiness; no member rows are drawn from it here.
     */
    val notes: List<*> = notes
    /**
     * Only uiState.value is read, and it is compared with the LoadState values below.
     */
    val uiState: T.U0_2 = uiState

    override fun invoke(scope: Any?, composer: Any?, bits: Any?): Any? {
        val comp = composer as T.s_2
        val intValue = (bits as Number).toInt()
        // The body is skipped through comp.V() only when bits masked with 0x11 equals 16 and
        // comp.G() is true. Bits 16 can be skipped; bits 17 gives 17, so the body runs. scope is
        // never read.
        if ((intValue and 0x11) == 16 && comp.G()) {
            comp.V()
        } else {
            val modifier = f0.n_2.b
            val topModifier = A.b_2.f(modifier, 10f, comp, modifier, 1.0F)
            val barHeight = 8f
            val trackModifier = androidx.compose.foundation.a_2.b(
                S0.D_2.S(
                    androidx.compose.foundation.layout.d_2.g(topModifier, barHeight),
                    F.e_2.a()
                ),
                P.k2_2.v(comp).r,
                m0.O_2.a
            )
            val trackPolicy = y.r_2.e(f0.b_2.l, false)
            val trackKey = comp.P
            val trackLocals = comp.n()
            val trackMaterialized = f0.a_2.d(comp, trackModifier)
            val nodeFactory = E0.j.b
            // validApplier is computed once and reused by all three node sequences. When comp.a is
            // not a T.e_2, T.d_2.M() runs and a NullPointerException ends the call before any node
            // is started.
            val validApplier = comp.a is T.e_2
            if (!validApplier) {
                T.d_2.M()
                throw NullPointerException()
            }
            comp.f0()
            // comp.O selects between comp.m with the node factory and comp.o0, here and in the
            // other two sequences.
            if (comp.O) comp.m(nodeFactory) else comp.o0()
            val measurePolicySetter = E0.j.f
            T.d_2.a0(comp, trackPolicy, measurePolicySetter)
            val localsSetter = E0.j.e
            T.d_2.a0(comp, trackLocals, localsSetter)
            val hashSetter = E0.j.g
            // The key goes through X1.d_2.u only when comp.O is true or comp.Q() differs from the
            // key read at the start of the sequence.
            if (comp.O || comp.Q() != trackKey) {
                X1.d_2.u(trackKey, comp, trackKey, hashSetter)
            }
            val modifierSetter = E0.j.d
            T.d_2.a0(comp, trackMaterialized, modifierSetter)

            // progress goes unchanged into d_2.e with the bar modifier and is also scaled for the
            // status text. Nothing here bounds it.
            val fill = progress
            val fillModifier = androidx.compose.foundation.layout.d_2.g(androidx.compose.foundation.layout.d_2.e(modifier, fill), barHeight)
            val isFull = full
            val fillBrush: m0.p_2
            // A full room uses a single brush from the .w color. Otherwise a two-entry array is
            // built from the .a color, with the first entry derived using 0.55, and Z1.b_2.n turns
            // it into a brush.
            if (isFull) {
                comp.b0(1432529395)
                fillBrush = m0.W_2(P.k2_2.v(comp).w)
                comp.r(false)
            } else {
                comp.b0(1432532588)
                val colors = arrayOfNulls<m0.u_2>(2)
                val fadedColor = m0.u_2.b(0.55F, P.k2_2.v(comp).a)
                colors[0] = m0.u_2(fadedColor)
                val baseColor = P.k2_2.v(comp).a
                colors[1] = m0.u_2(baseColor)
                fillBrush = Z1.b_2.n(Y4.p_2.v0(colors))
                comp.r(false)
            }
            // The fill is emitted as a child of the track, and comp.r(true) then closes the track
            // node.
            y.r_2.a(androidx.compose.foundation.a_2.a(fillModifier, fillBrush, null, 6), comp, 0)
            comp.r(true)
            val textRowModifier = A.b_2.f(modifier, 4f, comp, modifier, 1.0F)
            // The same node sequence, now with a row policy, holds the status and capacity texts.
            val rowPolicy = y.i0_2.b(
                y.m_2.g,
                f0.b_2.u,
                comp,
                6
            )
            val rowKey = comp.P
            val rowLocals = comp.n()
            val rowMaterialized = f0.a_2.d(comp, textRowModifier)
            if (!validApplier) {
                T.d_2.M()
                throw NullPointerException()
            }
            comp.f0()
            if (comp.O) comp.m(nodeFactory) else comp.o0()
            T.d_2.a0(comp, rowPolicy, measurePolicySetter)
            T.d_2.a0(comp, rowLocals, localsSetter)
            if (comp.O || comp.Q() != rowKey) {
                X1.d_2.u(rowKey, comp, rowKey, hashSetter)
            }
            T.d_2.a0(comp, rowMaterialized, modifierSetter)

            val statusText: String
            if (isFull) {
                statusText = "روم تکمیل است"
            } else {
                val percent = n5.a_2.J(fill * 100)
                statusText = S0.x_2.c0(percent) + "٪ پر شده"
            }
            val statusStyle = P.k2_2.x(comp).o
            // Weight and color follow the same flag: S0.E_2.s with .w when full, S0.E_2.p with .s
            // otherwise.
            val statusWeight = if (isFull) S0.E_2.s else S0.E_2.p
            val statusColor: Long
            if (isFull) {
                comp.b0(1432567181)
                statusColor = P.k2_2.v(comp).w
                comp.r(false)
            } else {
                comp.b0(1432569272)
                statusColor = P.k2_2.v(comp).s
                comp.r(false)
            }
            P.E5_2.b(
                statusText,
                null,
                statusColor,
                0L,
                null,
                statusWeight,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                statusStyle,
                comp,
                0,
                0,
                65498
            )
            // capacity.maxMembers sits between a fixed prefix and suffix. This text uses the .s
            // color and style o whatever the value of full.
            val capacityText = t.o0_2.e("ظرفیت: ", S0.x_2.c0(capacity.maxMembers), " نفر")
            val capacityStyle = P.k2_2.x(comp).o
            P.E5_2.b(
                capacityText,
                null,
                P.k2_2.v(comp).s,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                capacityStyle,
                comp,
                0,
                0,
                65530
            )
            // Closes the text row; everything after it depends on notes and uiState.
            comp.r(true)
            val list = notes
            val empty = list.isEmpty()
            val state = uiState
            if (empty) {
                // IDLE and LOADING both count as pending, so an empty list in those states shows
                // only the loader. comp.r(true) closes the loader node and comp.r(false) closes
                // the group opened for it, before the early return.
                val pendingStates = Y4.l_2.u1(arrayOf(LoadState.IDLE, LoadState.LOADING))
                if (pendingStates.contains(state.value)) {
                    comp.b0(1289043945)
                    val loaderModifier = androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.layout.d_2.e(modifier, 1.0F),
                        0.0F,
                        12f,
                        1
                    )
                    val loaderPolicy = y.r_2.e(f0.b_2.p, false)
                    val loaderKey = comp.P
                    val loaderLocals = comp.n()
                    val loaderMaterialized = f0.a_2.d(comp, loaderModifier)
                    if (!validApplier) {
                        T.d_2.M()
                        throw NullPointerException()
                    }
                    comp.f0()
                    if (comp.O) comp.m(nodeFactory) else comp.o0()
                    T.d_2.a0(comp, loaderPolicy, measurePolicySetter)
                    T.d_2.a0(comp, loaderLocals, localsSetter)
                    if (comp.O || comp.Q() != loaderKey) {
                        X1.d_2.u(loaderKey, comp, loaderKey, hashSetter)
                    }
                    T.d_2.a0(comp, loaderMaterialized, modifierSetter)
                    P.M3_2.c(androidx.compose.foundation.layout.d_2.m(modifier, 28f), 0L, 0.0F, 0L, 0, comp, 6, 30)
                    comp.r(true)
                    comp.r(false)
                    return Unit
                }
            }
            if (list.isEmpty()) {
                // Reached only when the list is empty and the state is neither IDLE nor LOADING.
                // ERROR shows RetryErrorState instead of the empty text.
                if (state.value == LoadState.ERROR) {
                    comp.b0(1289056905)
                    comp.b0(1289057432)
                    val model = viewModel
                    val modelChanged = comp.i(model)
                    var retry = comp.Q()
                    // The retry callback, RoomViewModelAction with 1, is rebuilt only when the
                    // view model instance changes.
                    if (modelChanged || retry == T.n_2.a) {
                        retry = RoomViewModelAction(model, 1)
                        comp.l0(retry)
                    }
                    val onRetry = retry as Function0<Unit>
                    comp.r(false)
                    RetryErrorState(onRetry, comp, 0)
                    comp.r(false)
                    return Unit
                }
            }
            // With an empty list, any state other than IDLE, LOADING or ERROR ends here and shows
            // the empty message, with 8 reused as one padding value.
            if (list.isEmpty()) {
                comp.b0(1306182672)
                val emptyStyle = P.k2_2.x(comp).l
                val emptyColor = P.k2_2.v(comp).s
                val emptyModifier = androidx.compose.foundation.layout.a_2.o(modifier, 0.0F, barHeight, 0.0F, 0.0F, 13)
                P.E5_2.b(
                    "هنوز عضوی نیست",
                    emptyModifier,
                    emptyColor,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    emptyStyle,
                    comp,
                    54,
                    0,
                    65528
                )
                comp.r(false)
            } else {
                // A non-empty list opens and closes a group with nothing in it and draws nothing
                // more.
                comp.b0(1306489913)
                comp.r(false)
            }
        }
        // Every path ends by returning Unit, the early returns included.
        return Unit
    }
}
