/*
 * Routes single-argument calls to one of many fixed behaviours, picked by the case index given at
 * construction. The behaviours cover focus search on a ComposeHostView, key-to-text editing on a
 * TextKeyInput, state changes and job launches on several view models, value conversion, and
 * building an HTTP client. Each call casts the bound receiver and the argument to the types its
 * branch expects, so a mismatched receiver or argument fails with a ClassCastException. Every
 * branch returns a value, which is Unit for the pure side-effect branches.
 */
package app.focus

import android.graphics.Rect
import android.view.FocusFinder
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.viewModelScope
import app.billing.FlashcardDifficulty
import app.coroutines.CoroutineRunner
import app.editing.InsertTextCommand
import app.format.Converter
import app.format.EnumMapper
import app.format.Flag
import app.format.PropertyHolder
import app.graphics.RectConversions
import app.http.ClientHolder
import app.keys.KeyEvents
import app.keys.KeyPress
import app.navigation.FocusInterop
import app.navigation.MoveDirection
import app.presentation.jobs.NoteSyncer
import app.presentation.jobs.RoutineToggleJob
import app.presentation.jobs.RoutineUpdateJob
import app.selection.PreparedSelection
import app.study.model.FilterSpec
import app.study.model.Routine
import app.study.model.Subject
import app.text.CommandLists
import app.textinput.KeyCommandAction
import app.textinput.TextKeyInput
import app.timeout.RequestConfig
import app.transcription.TranscriptionClient
import app.values.FieldValue
import com.solbetro.app.presentation.viewmodel.FlashcardsViewModel
import com.solbetro.app.presentation.viewmodel.NotesViewModel
import com.solbetro.app.presentation.viewmodel.SubjectsRoutinesViewModel
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import okhttp3.Dispatcher

/**
 * Function reference whose bound receiver and behaviour are both fixed when it is created; invoke
 * only looks at caseIndex to decide what to run.
 */
@Suppress("UNCHECKED_CAST")
class DispatchingFunctionRef : FunctionReferenceImpl, (Any?) -> Any? {
    /**
     * Selects the branch of invoke; it is set once in the constructor and never changes.
     */
    @JvmField
    val caseIndex: Int

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        caseIndex: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.caseIndex = caseIndex
    }

    override fun invoke(p0: Any?): Any? = when (caseIndex) {
        // Registers the listener at most once, so adding the same listener again leaves the list
        // unchanged.
        0 -> {
            val listener = p0 as () -> Unit
            val listeners = (receiver as ComposeHostView).endApplyListeners
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
            Unit
        }
        // Moves focus from the host view in the given direction and returns whether it moved;
        // directions 7 and 8 skip the search and return false.
        1 -> {
            val direction = (p0 as MoveDirection).value
            val view = receiver as ComposeHostView
            var moved = false
            if (direction != 7 && direction != 8) {
                // Throws IllegalStateException when FocusInterop has no view direction for the
                // value.
                val viewDirection = checkNotNull(FocusInterop.toViewDirection(direction)) {
                    "Invalid focus direction"
                }
                val rect: Rect? = view.fetchFocusRect()?.let { RectConversions.toAndroidRect(it) }
                val finder = FocusFinder.getInstance()
                // Search from the focused bounds when known, else from the focused child.
                val next: View? = if (rect == null) {
                    finder.findNextFocus(view, view.findFocus(), viewDirection)
                } else {
                    finder.findNextFocusFromRect(view, rect, viewDirection)
                }
                // The result is true only when a next view was found and it accepted the focus
                // request.
                if (next != null) {
                    moved = FocusInterop.requestViewFocus(next, viewDirection, rect)
                }
            }
            moved
        }
        2 -> {
            (receiver as CoroutineRunner).fail(p0 as Throwable)
            Unit
        }
        // Handles a key press and returns whether it was consumed: a printable key-down becomes an
        // insert command, and otherwise a mapped key command runs against a prepared selection.
        3 -> {
            val event = (p0 as KeyPress).nativeEvent
            val input = receiver as TextKeyInput
            val command: InsertTextCommand? =
                if (event.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(event.unicodeChar)) {
                    val combiner = input.deadKeyCombiner
                    val unicodeChar = event.unicodeChar
                    // A dead key is remembered and combined with the next typed character.
                    val codePoint: Int? = if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                        // The accent is stored and nothing is inserted for this press.
                        combiner.deadKeyCode = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                        null
                    } else {
                        val deadKey = combiner.deadKeyCode
                        if (deadKey != null) {
                            combiner.deadKeyCode = null
                            // For example, an accent dead key followed by e inserts the combined
                            // accented letter; if KeyCharacterMap has no combination (0), the
                            // plain character is inserted and the accent is dropped.
                            KeyCharacterMap.getDeadChar(deadKey, unicodeChar).takeIf { it != 0 } ?: unicodeChar
                        } else {
                            unicodeChar
                        }
                    }
                    codePoint?.let { InsertTextCommand(StringBuilder().appendCodePoint(it).toString(), 1) }
                } else {
                    null
                }
            val selectionState = input.selectionState
            val editable = input.editable
            var handled = false
            if (command != null) {
                // On a read-only field the typed character is not inserted and the key is reported
                // as not handled.
                if (editable) {
                    input.apply(CommandLists.of(command))
                    selectionState.cachedX = null
                    handled = true
                }
            } else if (KeyEvents.typeOf(event) == 2) {
                val keyCommand = input.keyMapping.map(event)
                if (keyCommand != 0) {
                    // Codes 1–17 and 26–43 only move or inspect the selection, while 18–25 and
                    // 44–48 change the text.
                    val editsText = when (keyCommand) {
                        in 1..17, in 26..43 -> false
                        in 18..25, in 44..48 -> true
                        else -> throw NullPointerException()
                    }
                    // Commands that change the text only run on an editable field.
                    if (!editsText || editable) {
                        val consumed = Ref.BooleanRef()
                        // Starts as consumed; the action may set it to false, and that value
                        // becomes the result.
                        consumed.element = true
                        val action = KeyCommandAction(keyCommand, input, consumed)
                        val layout = input.textState.layoutResult()
                        val value = input.value
                        val offsetMapping = input.offsetMapping
                        val selection = PreparedSelection(value, offsetMapping, layout, selectionState)
                        val text = selection.text
                        action.invoke(selection)
                        // onValueChange is called only when the action changed the text or the
                        // selection, so a no-op command raises no update.
                        if (selection.selection != value.selection || text != value.text) {
                            input.onValueChange.invoke(value.copy(text, selection.selection))
                        }
                        val history = input.editHistory
                        if (history != null) {
                            // Set after every key command that runs, whether or not the text
                            // changed.
                            history.forceSnapshot = true
                        }
                        handled = consumed.element
                    }
                }
            }
            handled
        }
        4 -> {
            // A null id is stored as is.
            val subjectId = p0 as Long?
            (receiver as FlashcardsViewModel).selectedSubjectIds.value = subjectId
            Unit
        }
        5 -> {
            val difficulty = p0 as FlashcardDifficulty
            (receiver as FlashcardsViewModel).let {
                val selected = it.selectedDifficulties.value
                // Toggles the difficulty in a new set, removing it if already selected and adding
                // it otherwise.
                it.selectedDifficulties.value =
                    if (selected.contains(difficulty)) selected - difficulty else selected + difficulty
            }
        }
        6 -> {
            val difficulty = p0 as FlashcardDifficulty
            (receiver as FlashcardsViewModel).let {
                // Only the difficulty in the session state changes; its other fields are copied
                // over.
                it.sessionState.value = it.sessionState.value.copy(difficulty = difficulty)
            }
        }
        7 -> {
            val query = p0 as String
            (receiver as NotesViewModel).let {
                // Queries longer than 60 characters are ignored and the previous query stays;
                // exactly 60 is accepted.
                if (query.length <= 60) {
                    it.searchQuery.value = query
                }
            }
        }
        8 -> {
            val noteId = (p0 as Number).toLong()
            val viewModel = receiver as NotesViewModel
            // Runs the sync in the view model's scope, so it is cancelled along with that scope.
            viewModel.viewModelScope.launch(block = NoteSyncer(viewModel, noteId, null))
            Unit
        }
        9 -> {
            (receiver as NotesViewModel).toggleTagSelection((p0 as Number).toLong())
            Unit
        }
        10 -> {
            val noteId = (p0 as Number).toLong()
            val selected = (receiver as NotesViewModel).selectedNoteId
            val current = selected.value
            // Selecting the already selected note clears the selection; any other id replaces it,
            // so 5 then 5 gives null, and 5 then 7 gives 7.
            selected.value = if (current == null || current != noteId) noteId else null
            Unit
        }
        11 -> {
            val tagId = (p0 as Number).toLong()
            val selectedTags = (receiver as NotesViewModel).selectedTagIds
            val tags = selectedTags.value.toMutableSet()
            // Set.add returns false when the id is already present, so this toggles it; a new set
            // is then assigned back to the state.
            if (!tags.add(tagId)) {
                tags.remove(tagId)
            }
            selectedTags.value = tags
            Unit
        }
        12 -> {
            (receiver as NotesViewModel).subjectFilter.value = p0 as FilterSpec
            Unit
        }
        13 -> {
            val subject = p0 as Subject
            val viewModel = receiver as SubjectsRoutinesViewModel
            viewModel.viewModelScope.launch(block = RoutineUpdateJob(viewModel, subject, null))
            Unit
        }
        14 -> {
            val routine = p0 as Routine
            val viewModel = receiver as SubjectsRoutinesViewModel
            viewModel.viewModelScope.launch(block = RoutineToggleJob(routine, null, viewModel))
            Unit
        }
        15 -> (receiver as PropertyHolder).convert(p0) as FieldValue?
        16 -> {
            val mapper = receiver as EnumMapper
            val field = mapper.field
            val number = (field.accessor.convert(p0) as Number).toInt()
            // Names are indexed from minValue, so with minValue 1 the value 3 maps to names[2]; an
            // out-of-range value yields the explanatory message instead of throwing.
            mapper.names.getOrNull(number - field.minValue)
                ?: "The value $number of ${field.name} does not have a corresponding string representation"
        }
        17 -> (receiver as PropertyHolder).property.get(p0)
        18 -> (receiver as Converter).convert(p0)
        // Returns true for any Flag receiver; a receiver of another type fails the cast.
        19 -> {
            receiver as Flag
            true
        }
        20 -> throw NullPointerException()
        21 -> (receiver as PropertyHolder).convert(p0) as Int?
        22 -> (receiver as PropertyHolder).convert(p0) as Int?
        23 -> (receiver as TranscriptionClient).tryParse(p0 as String)
        // A suspend function reference is called with the caller's continuation.
        24 -> ((receiver as io.ktor.utils.io.k_2)::h as (Continuation<Any?>) -> Any?)
            .invoke(p0 as Continuation<Any?>)
        else -> {
            // Builds an OkHttp client from the shared prototype, applying the holder's
            // configuration and then any per-request timeouts.
            val timeouts = p0 as RequestConfig?
            val config = (receiver as ClientHolder).config
            val builder = ClientHolder.clientPrototype.value.newBuilder()
            // Each built client gets its own Dispatcher rather than the prototype's, set before
            // configure so configure can still replace it.
            builder.dispatcher(Dispatcher())
            config.configure.invoke(builder)
            // Timeouts are applied after configure, so they override any values it set; for
            // example, a socketTimeout of 5000 sets both the read and the write timeout to 5000
            // ms.
            if (timeouts != null) {
                // Long.MAX_VALUE stands for no timeout, which OkHttp expresses as 0.
                val connectTimeout = timeouts.connectTimeout
                if (connectTimeout != null) {
                    val millis = connectTimeout.toLong()
                    builder.connectTimeout(if (millis == Long.MAX_VALUE) 0L else millis, TimeUnit.MILLISECONDS)
                }
                val socketTimeout = timeouts.socketTimeout
                if (socketTimeout != null) {
                    val millis = socketTimeout.toLong()
                    val timeout = if (millis == Long.MAX_VALUE) 0L else millis
                    builder.readTimeout(timeout, TimeUnit.MILLISECONDS)
                    builder.writeTimeout(timeout, TimeUnit.MILLISECONDS)
                }
            }
            builder.build()
        }
    }
}
