/*
 * Routes each call through a when on kind, so one class serves many unrelated callbacks: drawing
 * and scaling helpers, view-model actions, list keys, serializer descriptor builders, request
 * building and cleanup handlers. The kind chosen at construction fixes the expected types of both
 * target and the argument, and a mismatch fails at the cast. Kinds 6, 7, 12 and 14 return a key or
 * label, and all other kinds return Unit. Any kind outside 0 to 25 falls to the last branch.
 */
package app.ui

import O3.ListEntry
import O3.ListSection
import R3.ApplySelectionTask
import R3.ItemUiModel
import R3.UpdateExamTask
import com.solbetro.app.presentation.viewmodel.AchievementsViewModel
import com.solbetro.app.presentation.viewmodel.CalendarViewModel
import com.solbetro.app.presentation.viewmodel.NotesViewModel
import com.solbetro.app.presentation.viewmodel.SubjectsRoutinesViewModel
import com.solbetro.app.util.TimerService
import java.util.LinkedHashMap
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Shared implementation of several single-argument callbacks: [kind] selects the body and
 * [target] is the captured value it works on.
 */
class LambdaDispatch(val kind: Int, val target: Any?) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            val scope = p as m0.Q_2
            val animation = target as s.c_2
            // The same animated value goes to both i and j, so the two always match.
            scope.i((animation.d() as Number).toFloat())
            scope.j((animation.d() as Number).toFloat())
            Unit
        }
        1 -> {
            o0.d_2.a0(p as o0.d_2, (target as ColorSwatch).color, 0.0f, 0L, null, 0, 126)
            Unit
        }
        2 -> {
            val drawScope = p as o0.d_2
            val color = (target as ColorChip).color
            // The radius is half of l0.f_2.b of the size, so 40 gives 20 on both axes.
            val radius = l0.f_2.b(drawScope.d()) / 2.0f
            o0.d_2.m0(drawScope, color, 0L, 0L, S0.K_2.H(radius, radius), null, 246)
            Unit
        }
        3 -> {
            val category = p as I3.AchievementCategory
            val model = target as AchievementsViewModel
            // The model field and the new state copy get the same category. The list is filtered
            // from the full achievements, not from the current filtered list.
            model.selectedCategory = category
            val state = model.uiStateFlow
            state.l(
                null,
                (state.value as R3.AchievementsUiState).copy(
                    filteredAchievements = AchievementsViewModel.filterByCategory(model.achievements, category),
                    selectedCategory = category
                )
            )
            Unit
        }
        4 -> {
            val listScope = p as z.e_2
            val state = target as R3.ListUiState
            val items = state.items
            listScope.V(items.size, null, C0.Z_2(6, items), b0.b_2(-632812321, O3.ItemContentDispatch(0, items), true))
            // The footer entry is added after the items, and only when showFooter is set.
            if (state.showFooter) {
                z.e_2.U(listScope, null, b0.b_2(-1462537610, ContentDispatch(1, state), true), 3)
            }
            Unit
        }
        5 -> {
            val exam = p as I3.Exam
            // copy leaves the incoming exam untouched; the task receives only the toggled copy.
            val updated = exam.copy(isDone = !exam.isDone)
            val model = target as CalendarViewModel
            F6.D_2.y(androidx.lifecycle.V_2.l(model), null, null, UpdateExamTask(model, updated, null), 3)
            Unit
        }
        6 -> {
            // The key joins the section and entry ids, so section 2 and entry 7 give "2_7".
            val entry = p as ListEntry
            "${(target as ListSection).id}_${entry.id}"
        }
        7 -> {
            val index = p as Int
            // Rows without an item are keyed by the negated index, so index 3 gives -3 and index 0
            // gives 0.
            val row = (target as W1.c_2).c(index) as ItemUiModel?
            val item = row?.item
            if (item != null) item.id else -index
        }
        8 -> {
            val noteId = p as Long
            val model = target as NotesViewModel
            // isLoading is set to true before loadNote is called.
            model.isLoading.l(null, true)
            model.loadNote(noteId)
            Unit
        }
        9 -> {
            val selected = p as List<*>
            val model = target as SubjectsRoutinesViewModel
            // An empty selection launches nothing.
            if (!selected.isEmpty()) F6.D_2.y(androidx.lifecycle.V_2.l(model), null, null, ApplySelectionTask(selected, model, null), 3)
            Unit
        }
        10 -> {
            TimerService.Companion
            (target as TimerService).stopSelf()
            Unit
        }
        11 -> {
            val builder = p as b7.a_2
            val serializer = target as Z6.c_2
            // Declares "type" and then "value", so element indices follow call order; the value
            // descriptor's name embeds serializer.a.m().
            builder.a("type", d7.q0_2.b, emptyList(), false)
            val descriptor = Y4.I_2.p(
                "kotlinx.serialization.Polymorphic<" + serializer.a.m() + ">", b7.i_2.b, arrayOf<SerialDescriptor>()
            )
            builder.a("value", descriptor, emptyList(), false)
            builder.b = emptyList()
            Unit
        }
        12 -> {
            val index = p as Int
            // Joins descriptor.f[index] and b() of descriptor.g[index] with ": ".
            val descriptor = target as b7.g_2
            "${descriptor.f[index]}: ${descriptor.g[index].b()}"
        }
        13 -> {
            val builder = p as b7.a_2
            target as d7.Z_2
            builder.b = emptyList()
            Unit
        }
        14 -> {
            val index = p as Int
            // Same layout as kind 12, but the element descriptor comes from i(index).
            val descriptor = target as d7.e0_2
            "${descriptor.e[index]}: ${descriptor.i(index).b()}"
        }
        15 -> {
            val builder = p as b7.a_2
            val serializer = target as d7.r0_2
            // The elements are declared as first, second and third, so their indices are 0, 1 and
            // 2.
            builder.a("first", serializer.a.descriptor, emptyList(), false)
            builder.a("second", serializer.b.descriptor, emptyList(), false)
            builder.a("third", serializer.c.descriptor, emptyList(), false)
            Unit
        }
        16 -> {
            val node = p as e7.n_2
            val encoder = target as f7.y_2
            encoder.O(node, Y4.o_2.e1(encoder.a) as String?)
            Unit
        }
        // Stores the node in the target's l field; nothing is returned beyond Unit.
        17 -> {
            (target as kotlin.jvm.internal.x_2<Any?>).l = p as e7.n_2
            Unit
        }
        18 -> {
            val builder = p as C4.d_2
            val request = target as m4.b_2
            builder.c(request.i())
            r5.H_2.q(builder, G4.d_2.a)
            builder.c.h(request.a())
            // The entries of request.n() are joined with "," into a single Prefer value.
            builder.c.e("Prefer", Y4.o_2.c1(request.n(), ",", null, null, null, 62))
            val url = builder.a.j
            val params = request.j()
            // LinkedHashMap keeps the parameters in the request's iteration order, and each value
            // is stored as the list that S0.K_2.e0 returns.
            val paramValues = LinkedHashMap<String, List<String>>(Y4.D_2.Q(params.size))
            for (entry in params.entries) {
                paramValues[entry.key as String] = S0.K_2.e0(entry.value as String)
            }
            val parameters = G4.B_2(paramValues, 0)
            app.ui.screens2.B_2.p(url.n as G4.z_2, parameters)
            val body = request.e()
            if (body != null) {
                // Both paths store the body. Only the non-H4.d_2 path also passes type
                // information, and a failing typeOf leaves that type null.
                if ((body as Any) is H4.d_2) {
                    builder.d = body
                    builder.b(null)
                } else {
                    builder.d = body
                    val bodyClass = e7.n_2::class
                    val bodyType = try {
                        kotlin.reflect.typeOf<e7.n_2>()
                    } catch (e: Throwable) {
                        null
                    }
                    A.b_2.t(bodyClass, bodyType, builder)
                }
            }
            // The profile header is skipped when C6.l_2.l0 is true for request.d(). Only the two
            // listed builder.b values get Accept-Profile, and every other value gets
            // Content-Profile.
            if (!C6.l_2.l0(request.d())) {
                if (builder.b == G4.u_2.b || builder.b == G4.u_2.g) app.ui.screens2.B_2.K(builder, "Accept-Profile", request.d())
                else app.ui.screens2.B_2.K(builder, "Content-Profile", request.d())
            }
            Unit
        }
        19 -> {
            val cause = p as Throwable?
            if (cause != null) {
                val channel = target as io.ktor.utils.io.k_2
                // A null cause is ignored, and so is a channel for which j() is already true.
                if (!channel.j()) {
                    channel.e(cause)
                }
            }
            Unit
        }
        20 -> {
            val scope = p as p4.c_2
            val plugins = scope.t.a(v4.C_2.a, P3.s_2(11)) as L4.d_2
            val plugin = target as v4.B_2<Any, Any>
            // Throws if no config is stored under the plugin key; plugin.b runs with the new
            // instance before plugins.e records it under that key.
            val config = scope.v.b.get(plugin.key)!!
            val instance = plugin.c(config as Function1<Any, Unit>)
            plugin.b(instance, scope)
            plugins.e(plugin.key, instance)
            Unit
        }
        21 -> {
            (target as s4.d_2).close()
            Unit
        }
        // A null target is skipped.
        22 -> {
            (target as C2.n_2?)?.close()
            Unit
        }
        23 -> {
            val config = p as v4.s_2
            config.c = (target as p4.d_2).g
            config.a.add(v4.i_2(2, null))
            Unit
        }
        24 -> {
            val cause = p as Throwable?
            val logger = v4.O_2.a
            val job = target as F6.q_2
            // A failed engine job cancels with an "Engine failed" cause that wraps the error; a
            // normal completion takes the u0() path instead.
            if (cause != null) {
                logger.d("Cancelling request because engine Job failed with error: $cause")
                (job as F6.l0_2).g(F6.D_2.a("Engine failed", cause))
            } else {
                logger.d("Cancelling request because engine Job completed")
                (job as F6.g0_2).u0()
            }
            Unit
        }
        25 -> {
            (target as F6.M).dispose()
            Unit
        }
        else -> {
            (target as F6.e0_2).g(null)
            Unit
        }
    }
}
