/*
 * Renders one of two screen bodies from a single Function3, chosen by kind: 0 builds the day
 * editor panel from a CalendarViewModel, and 1 builds the padded room list from a RoomViewModel
 * and a Context. The two public constructors fix kind and pass their fourteen values to the
 * private primary one. invoke later casts target, source and the state fields back to the types
 * those constructors took. Each callback is taken from comp.Q() and is rebuilt and passed to
 * comp.l0 only when that value equals T.n_2.a or a checked input changed.
 */
package app.ui.screens

import android.content.Context
import app.ui.actions.DismissCallback
import app.ui.LambdaDispatch
import app.ui.actions.StateUpdater
import app.ui.bindings.ViewModelStateAction
import app.focus.DispatchingInvokeRef
import app.presentation.jobs.CalendarUiState
import app.presentation.jobs.DayContent
import com.solbetro.app.presentation.viewmodel.CalendarViewModel
import com.solbetro.app.presentation.viewmodel.RoomViewModel

/**
 * Two contents sharing one class: [kind] 0 shows the day editor panel of the calendar,
 * [kind] 1 the padded room list.
 */
class RoomScreenContent2 private constructor(
    val kind: Int,
    val target: Any?,
    val enabled: Boolean,
    val source: Any?,
    val roomState: T.U0_2,
    val filterState: T.U0_2,
    val sortState: T.Z_2,
    val groupState: T.Z_2,
    val dialogState: T.Z_2,
    val selectionState: T.Z_2,
    val nameState: T.U0_2,
    val colorState: T.U0_2,
    val timeState: T.U0_2,
    val durationState: T.U0_2,
    val noteState: T.U0_2,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Day editor form: kind 0, with a DayContent target and a CalendarViewModel source. All states
     * arrive as T.Z_2, which the casts in invoke rely on.
     */
    constructor(
        target: DayContent,
        enabled: Boolean,
        source: CalendarViewModel,
        roomState: T.Z_2,
        filterState: T.Z_2,
        sortState: T.Z_2,
        groupState: T.Z_2,
        dialogState: T.Z_2,
        selectionState: T.Z_2,
        nameState: T.Z_2,
        colorState: T.Z_2,
        timeState: T.Z_2,
        durationState: T.Z_2,
        noteState: T.Z_2,
    ) : this(
        0, target, enabled, source, roomState, filterState, sortState, groupState, dialogState, selectionState,
        nameState, colorState, timeState, durationState, noteState
    )

    /**
     * Room list form: kind 1, with a RoomViewModel target and a Context source. Its parameter
     * order differs from the primary constructor's, so the delegation below reorders the states by
     * name; each argument must stay in its matching primary position.
     */
    constructor(
        roomState: T.Z_2,
        filterState: T.Z_2,
        nameState: T.Z_2,
        colorState: T.Z_2,
        timeState: T.Z_2,
        durationState: T.Z_2,
        noteState: T.Z_2,
        sortState: T.Z_2,
        groupState: T.Z_2,
        dialogState: T.Z_2,
        selectionState: T.Z_2,
        source: Context,
        target: RoomViewModel,
        enabled: Boolean,
    ) : this(
        1, target, enabled, source, roomState, filterState, sortState, groupState, dialogState, selectionState,
        nameState, colorState, timeState, durationState, noteState
    )

    /**
     * Only kind 1 reads scope, casting it to y.d0_2 and applying it as padding to the list
     * modifier. Both branches cast composer to T.s_2 and bits to a Number.
     */
    override fun invoke(scope: Any?, composer: Any?, bits: Any?): Any? {
        val note = noteState
        val duration = durationState
        val time = timeState
        val color = colorState
        val names = nameState
        val filter = filterState
        val room = roomState
        val done = Unit
        // Every comp.Q() result below is compared with T.n_2.a. A match means nothing is stored
        // yet, so the value is built and handed to comp.l0.
        val empty = T.n_2.a

        // Any kind other than 1 takes the else branch, so kind 0 reaches the day editor.
        when (kind) {
            1 -> {
                val padding = scope as y.d0_2
                val comp = composer as T.s_2
                val intValue = (bits as Number).toInt()
                // If bits has neither bit 2 nor bit 4 set, 4 or 2 is added, depending on
                // comp.g(padding). The body is skipped through comp.V() only when the value masked
                // with 0x13 equals 18 and comp.G() is true. Example: bits 18 stays 18, because 18
                // and 6 gives 2, and 18 and 0x13 gives 18, so the body can be skipped. Bits 0
                // becomes 2 or 4, never 18, so the body runs.
                if (((if ((intValue and 6) == 0) intValue or (if (comp.g(padding)) 4 else 2) else intValue) and 0x13) == 18 && comp.G()) {
                    comp.V()
                } else {
                    comp.b0(-396124773)
                    val roomChanged = comp.g(room)
                    val model = target as RoomViewModel
                    val effectChanged = roomChanged or comp.i(model)
                    var effect = comp.Q()
                    // RoomSectionContent2 is rebuilt only when the room state or the view model
                    // changed. It is then passed to T.d_2.f with Unit as the other argument.
                    if (effectChanged || effect == empty) {
                        val roomMutable = room as T.Z_2
                        effect = RoomSectionContent2(model, roomMutable, null)
                        comp.l0(effect)
                    }
                    val effectBlock = effect as Function2<Any?, Any?, Any?>
                    comp.r(false)
                    T.d_2.f(comp, done, effectBlock)

                    val listModifier = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.layout.d_2.c,
                        padding
                    )
                    // The first three padding values are 16 and the last is 24. Items are spaced
                    // 12 apart through y.m_2.g.
                    val edge = 16f
                    val contentPadding = y.e0_2(edge, edge, edge, 24f)
                    val spacing = y.m_2.g(12f)
                    comp.b0(-396095176)
                    val filterChanged = comp.g(filter)
                    // Ten inputs decide whether ScheduleScreenContent is rebuilt. sortState,
                    // groupState, dialogState and selectionState are passed to it but not checked,
                    // so a change in only those four keeps the earlier instance.
                    val itemsChanged = filterChanged or comp.h(enabled) or
                        comp.i(source as Context) or
                        comp.g(room) or
                        comp.i(model) or
                        comp.g(names) or
                        comp.g(color) or
                        comp.g(time) or
                        comp.g(duration) or
                        comp.g(note)
                    var items = comp.Q()
                    if (itemsChanged || items == empty) {
                        val filterMutable = filter as T.Z_2
                        val roomMutable = room as T.Z_2
                        val nameMutable = names as T.Z_2
                        val colorMutable = color as T.Z_2
                        val timeMutable = time as T.Z_2
                        val durationMutable = duration as T.Z_2
                        val noteMutable = note as T.Z_2
                        val isEnabled = enabled
                        val context = source as Context
                        val sort = sortState
                        val group = groupState
                        val roomModel = target as RoomViewModel
                        val dialog = dialogState
                        val selection = selectionState
                        items = ScheduleScreenContent(
                            filterMutable, sort, group, roomMutable, dialog, selection, nameMutable, colorMutable,
                            timeMutable, durationMutable, noteMutable, context, roomModel, isEnabled
                        )
                        comp.l0(items)
                    }
                    val itemsContent = items as Function1<Any?, Unit>
                    comp.r(false)
                    // itemsContent goes in as the list's content block, together with the padded
                    // modifier, the content padding and the spacing.
                    S3.g_2.d(listModifier, null, contentPadding, false, spacing, null, null, false, itemsContent, comp, 24576, 234)
                }
                return done
            }
            else -> {
                val comp = composer as T.s_2
                (bits as Number).toInt()
                // filter's value must be a CalendarUiState, or the cast throws. room is read
                // through readLong instead of by value.
                val uiState = filter.value as CalendarUiState
                val longValue = readLong(room)

                comp.b0(-2001862659)
                var sortCached = comp.Q()
                // These four callbacks, and the name, time, duration and note ones below, are
                // built only when the slot holds T.n_2.a. They check no inputs, so they keep the
                // state objects captured on the first call.
                if (sortCached == empty) {
                    val sort = sortState
                    sortCached = DismissCallback(sort, 20)
                    comp.l0(sortCached)
                }
                val sortAction = sortCached as Function0<Unit>
                var groupCached = A.b_2.g(comp, false, -2001860483)
                if (groupCached == empty) { val group = groupState; groupCached = DismissCallback(group, 21); comp.l0(groupCached) }
                val groupAction = groupCached as Function0<Unit>
                var dialogCached = A.b_2.g(comp, false, -2001858375)
                if (dialogCached == empty) { val dialog = dialogState; dialogCached = StateUpdater(dialog, 8); comp.l0(dialogCached) }
                val dialogUpdate = dialogCached as Function1<Any?, Unit>
                var selectionCached = A.b_2.g(comp, false, -2001856328)
                if (selectionCached == empty) { val selection = selectionState; selectionCached = StateUpdater(selection, 9); comp.l0(selectionCached) }
                val selectionUpdate = selectionCached as Function1<Any?, Unit>
                comp.r(false)

                comp.b0(-2001854266)
                val model = source as CalendarViewModel
                val roomUpdateChanged = comp.i(model) or comp.g(room)
                var roomCached = comp.Q()
                // The room callback captures both the view model and the room state, so a change
                // in either rebuilds it.
                if (roomUpdateChanged || roomCached == empty) {
                    val roomMutable = room as T.Z_2
                    roomCached = ViewModelStateAction(model, 4, roomMutable)
                    comp.l0(roomCached)
                }
                val roomUpdate = roomCached as Function1<Any?, Unit>
                var nameCached = A.b_2.g(comp, false, -2001851814)
                if (nameCached == empty) { val nameMutable = names as T.Z_2; nameCached = DismissCallback(nameMutable, 22); comp.l0(nameCached) }
                val nameAction = nameCached as Function0<Unit>
                comp.r(false)

                // color's value must be a Boolean, or the cast throws. It goes to the panel as a
                // plain flag.
                val booleanValue = color.value as Boolean

                comp.b0(-2001847876)
                val calendarModel = source as CalendarViewModel
                val refChanged = comp.i(calendarModel)
                var transcribeCached = comp.Q()
                if (refChanged || transcribeCached == empty) {
                    // Refers to the CalendarViewModel suspend function transcribeNoteAudio, which
                    // takes a String. The trailing Continuation in the descriptor is why it is
                    // used as a Function2. It is rebuilt only when the view model instance
                    // changes.
                    transcribeCached = DispatchingInvokeRef(
                        2,
                        calendarModel,
                        CalendarViewModel::class.java,
                        "transcribeNoteAudio",
                        "transcribeNoteAudio(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
                        0,
                        1
                    )
                    comp.l0(transcribeCached)
                }
                val transcribeRef = transcribeCached as Function2<Any?, Any?, Any?>
                comp.r(false)
                val transcribe = transcribeRef

                comp.b0(-2001845830)
                var timeCached = comp.Q()
                // timeMutable is read outside the check because both the time callback and the
                // duration lambda below capture it.
                val timeMutable = time as T.Z_2
                if (timeCached == empty) { timeCached = DismissCallback(timeMutable, 23); comp.l0(timeCached) }
                val timeAction = timeCached as Function0<Unit>
                var durationCached = A.b_2.g(comp, false, -2001843796)
                if (durationCached == empty) {
                    val durationMutable = duration as T.Z_2
                    durationCached = ScheduleScreenLambda(durationMutable, timeMutable, 0)
                    comp.l0(durationCached)
                }
                val durationUpdate = durationCached as Function1<Any?, Unit>
                var noteCached = A.b_2.g(comp, false, -2001841158)
                if (noteCached == empty) { val noteMutable = note as T.Z_2; noteCached = StateUpdater(noteMutable, 10); comp.l0(noteCached) }
                val noteUpdate = noteCached as Function1<Any?, Unit>
                comp.r(false)

                comp.b0(-2001836288)
                // model and calendarModel are the same source cast twice, so this check tracks the
                // same instance as the transcribe reference.
                val calendarChanged = comp.i(model)
                var modelCached = comp.Q()
                if (calendarChanged || modelCached == empty) {
                    modelCached = LambdaDispatch(5, model)
                    comp.l0(modelCached)
                }
                val modelUpdate = modelCached as Function1<Any?, Unit>
                comp.r(false)

                val isEnabled = enabled
                // DayEditorPanel receives these sixteen values in this order, followed by comp and
                // two integer flags. The branch then falls through to the shared return.
                DayEditorPanel(
                    uiState, longValue, target as DayContent, isEnabled, sortAction, groupAction, dialogUpdate, selectionUpdate, roomUpdate, nameAction,
                    booleanValue, transcribe, timeAction, durationUpdate, noteUpdate, modelUpdate,
                    comp, 819683328, 28032
                )
            }
        }
        return done
    }
}
