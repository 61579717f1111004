/*
 * Bundles many screen callbacks into one invokable object. A constructor stores up to four
 * captured values plus a kind code, and invoke casts those values to the types the chosen branch
 * expects. Many branches give haptic feedback, hand a job to a view model's viewModelScope, then
 * reset a MutableState, so the UI changes at once while the job runs. Other branches read and
 * write states, call captured lambdas, start a purchase, or write a preference. The casts are
 * checked only when invoke runs, so a value of the wrong class fails when the callback fires, not
 * when it is built.
 */
package app.ui.screens

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.result.ActivityResultRegistry
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.lifecycle.viewModelScope
import app.billing.BazaarBilling
import app.billing.PurchaseCallbackHandler
import app.crash.AuthSyncContinuation
import app.presentation.jobs.CalendarDeferredJob
import app.presentation.jobs.CalendarSyncJob
import app.presentation.jobs.DayPlanWithDetails
import app.presentation.jobs.FlashcardItem
import app.presentation.jobs.FlashcardsDeckCoroutine
import app.presentation.jobs.NoteDeleteJob
import app.presentation.jobs.NoteFormat
import app.presentation.jobs.NoteItem
import app.presentation.jobs.NotesUiState
import app.presentation.jobs.RoomDeleteJob
import app.presentation.jobs.SubjectRoutineJob
import app.presentation.jobs.SubjectRoutineTask
import app.session.PersianDate
import app.study.model.MyRoom
import app.study.model.Routine
import app.study.model.Subject
import com.solbetro.app.presentation.viewmodel.AuthViewModel
import com.solbetro.app.presentation.viewmodel.CalendarViewModel
import com.solbetro.app.presentation.viewmodel.FlashcardsViewModel
import com.solbetro.app.presentation.viewmodel.NotesViewModel
import com.solbetro.app.presentation.viewmodel.RoomViewModel
import com.solbetro.app.presentation.viewmodel.SettingsViewModel
import com.solbetro.app.presentation.viewmodel.SubjectsRoutinesViewModel
import ir.cafebazaar.poolakey.request.PurchaseRequest
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One of several screen callbacks, chosen by [kind], acting on four captured values.
 */
class ViewModelAction2 : () -> Unit {
    /**
     * Codes 0 to 17 each have a branch, and any other value, negatives included, takes the final
     * branch.
     */
    val kind: Int
    /**
     * Each branch reads the four values by role: fourth is usually a state to reset, but it is a
     * callback in kinds 8 and 16 and a flag to test in kind 17.
     */
    val fourth: Any?
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(fourth: MutableState<*>, first: MutableState<*>, second: MutableState<*>, third: () -> Unit) {
        // Fixes kind 15, so callers pass no code.
        kind = 15
        this.fourth = fourth
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Only the second parameter is typed MutableState, which is what tells this overload apart
     * from the next one.
     */
    constructor(first: Any?, fourth: MutableState<*>, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.fourth = fourth
        this.second = second
        this.third = third
    }

    /**
     * This has the same fields as the overload above, with fourth in third position, so argument
     * order must match the roles the chosen branch expects.
     */
    constructor(first: Any?, second: Any?, fourth: MutableState<*>, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.fourth = fourth
        this.third = third
    }

    /**
     * This untyped overload serves kinds whose fourth value need not be a MutableState, such as
     * the lambdas of kinds 8 and 16.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    override fun invoke() {
        // The final branch lowers fourth and launches AuthSyncContinuation in the scope from
        // first, passing the AuthViewModel and the Context.
        when (kind) {
            0 -> {
                (first as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
                // The plan's date and id are read before launch, and launch returns without
                // waiting, so fourth is cleared while the job may still be running.
                val plan = third as DayPlanWithDetails
                val planId = plan.planId
                val model = second as CalendarViewModel
                model.viewModelScope.launch(block = CalendarDeferredJob(model, plan.date, planId, null))
                (fourth as MutableState<Any?>).value = null
            }
            1 -> {
                (first as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
                // The Long is captured now, so later changes to the state in third do not reach
                // the job.
                val date = readLong(third as MutableState<Long>)
                val model = second as CalendarViewModel
                model.viewModelScope.launch(block = CalendarSyncJob(model, date, null))
                (fourth as MutableState<Boolean>).value = false
            }
            2 -> {
                // The year goes only into the millisecond key, and no state stores it separately.
                val date = first as PersianDate
                (fourth as MutableState<Int?>).value = date.day
                (third as MutableState<Int?>).value = date.month
                // The selected date becomes the picked date's day key, as day and month take its values.
                val picked = PersianDate.toMillis(date.year, date.month, date.day)
                (second as CalendarViewModel).selectedDate.value = picked
            }
            3 -> {
                (first as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
                // The job gets only the card id, not the FlashcardItem.
                val cardId = (third as FlashcardItem).card.id
                val model = second as FlashcardsViewModel
                model.viewModelScope.launch(block = FlashcardsDeckCoroutine(model, cardId, null))
                (fourth as MutableState<Any?>).value = null
            }
            4 -> {
                // Mode 1 sends fourth's Long with an empty set, and mode 2 sends third's set with
                // a null id. Any other mode, such as 0 or 7, sends null and an empty set.
                val mode = (second as MutableIntState).intValue
                val empty = emptySet<Any?>()
                val onSelect = first as (Long?, Set<*>) -> Unit
                when (mode) {
                    1 -> onSelect((fourth as MutableState<Long?>).value, empty)
                    2 -> onSelect(null, (third as MutableState<Set<*>>).value)
                    else -> onSelect(null, empty)
                }
            }
            5 -> {
                (fourth as MutableState<Any?>).value = null
                // second keeps the item and third gets a new EditorState from its note, replacing
                // any editor left from an earlier item.
                val item = first as NoteItem
                (second as MutableState<NoteItem?>).value = item
                (third as MutableState<EditorState?>).value = EditorState(item.note)
            }
            6 -> {
                (fourth as MutableState<Boolean>).value = false
                // A null subject id or an empty set goes to applyFilter unchanged.
                val subjectId = (second as MutableState<Long?>).value
                val selection = (third as MutableState<Set<*>>).value
                (first as NotesViewModel).applyFilter(subjectId, selection, NoteFormat)
            }
            7 -> {
                val name = (first as File).name
                val files = third as MutableState<List<File>>
                // Every file with this name is removed, so two entries named a.jpg both vanish.
                files.value = files.value.filterNot { it.name == name }
                val selected = fourth as MutableState<Set<String>>
                // Only a selected name is dropped from the set and passed to deleteAttachments as
                // a one-element list. An unselected file is still filtered from the list, but no
                // delete is requested.
                if (name in selected.value) {
                    selected.value = selected.value - name
                    (second as NotesViewModel).deleteAttachments(listOf(name))
                }
            }
            8 -> {
                val hasActiveFilters = (first as NotesUiState).hasActiveFilters
                val item = third as NoteItem
                // With filters active, the note id goes to second. Otherwise the whole item goes
                // to fourth.
                if (hasActiveFilters) {
                    (second as (Long) -> Unit)(item.note.id)
                } else {
                    (fourth as (NoteItem) -> Unit)(item)
                }
            }
            9 -> {
                (first as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
                val noteId = (third as NoteItem).note.id
                val model = second as NotesViewModel
                model.viewModelScope.launch(block = NoteDeleteJob(model, noteId, null))
                (fourth as MutableState<Any?>).value = null
            }
            10 -> {
                (fourth as MutableState<Boolean>).value = false
                val roomId = (second as MyRoom).id
                val model = first as RoomViewModel
                val onSuccess = third as () -> Unit
                // The onSuccess lambda from third reaches the job unchanged, and fourth was
                // already lowered before launch.
                model.viewModelScope.launch(block = RoomDeleteJob(model, roomId, onSuccess, null))
            }
            // fourth and the account are cleared synchronously. SettingsResetJob then runs on
            // Dispatchers.IO in the scope from second, after the UI has already changed.
            11 -> {
                (fourth as MutableState<Any?>).value = null
                (first as SettingsViewModel).setAccount(null, null)
                (second as CoroutineScope).launch(Dispatchers.IO, block = SettingsResetJob(third as Context, null))
            }
            12 -> {
                val titleState = fourth as MutableState<String>
                // A blank title such as "   " ends the branch with no call. Otherwise it is
                // trimmed, so "  Math " arrives as "Math".
                if (!titleState.value.isBlank()) {
                    val title = titleState.value.trim()
                    val value = (second as MutableState<String>).value
                    // Any Number is accepted and narrowed with toLong, so 3.7 becomes 3.
                    val time = (third as MutableState<Number>).value.toLong()
                    (first as (String, String, Long) -> Unit)(title, value, time)
                }
            }
            13 -> {
                (first as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
                val subjectId = (third as Subject).id
                val model = second as SubjectsRoutinesViewModel
                // As in kind 3, only the id goes to the job, and fourth is cleared right after
                // launch returns.
                model.viewModelScope.launch(block = SubjectRoutineJob(model, subjectId, null))
                (fourth as MutableState<Any?>).value = null
            }
            14 -> {
                (first as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
                val model = second as SubjectsRoutinesViewModel
                val routine = third as Routine
                // Unlike kind 13, the whole Routine is passed, ahead of the view model.
                model.viewModelScope.launch(block = SubjectRoutineTask(routine, null, model))
                (fourth as MutableState<Any?>).value = null
            }
            // The three states change at once, and onDone follows 1200 ms later.
            15 -> {
                (fourth as MutableState<Boolean>).value = false
                (first as MutableState<Boolean>).value = true
                (second as MutableState<String?>).value =
                    "\u0631\u0645\u0632 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062a\u063a\u06cc\u06cc\u0631 \u06a9\u0631\u062f"
                val onDone = third as () -> Unit
                // Posting to the main Looper runs onDone on the main thread whatever thread invoke
                // runs on.
                Handler(Looper.getMainLooper()).postDelayed({ onDone() }, 1200L)
            }
            16 -> {
                val billing = first as BazaarBilling
                val productId = second as String
                val onResult = fourth as (Boolean, Any?) -> Unit
                val registry = third as ActivityResultRegistry
                try {
                    val payment = billing.payment()
                    // An id in subscriptionSkus uses subscribeProduct with handler code 2. Any
                    // other id uses purchaseProduct with code 3.
                    if (productId in BazaarBilling.subscriptionSkus) {
                        payment.subscribeProduct(registry, PurchaseRequest(productId, null),
                            PurchaseCallbackHandler(onResult, billing, 2))
                    } else {
                        payment.purchaseProduct(registry, PurchaseRequest(productId, null),
                            PurchaseCallbackHandler(onResult, billing, 3))
                    }
                } catch (e: Exception) {
                    // Only exceptions thrown while getting payment or starting the request reach
                    // this catch, and each one is reported as onResult(false, null).
                    Log.e("BazaarIab", "\u062e\u0637\u0627 \u062f\u0631 startPurchase", e)
                    onResult(false, null)
                }
            }
            17 -> {
                // If fourth is true, offline_mode is set false in the private auth_prefs through
                // apply, which writes to disk asynchronously, and second runs at once. If it is
                // false, only third is raised.
                if ((fourth as MutableState<Boolean>).value) {
                    (first as Context).getSharedPreferences("auth_prefs", Context.MODE_PRIVATE).edit()
                        .putBoolean("offline_mode", false).apply()
                    (second as () -> Unit)()
                } else {
                    (third as MutableState<Boolean>).value = true
                }
            }
            else -> {
                (fourth as MutableState<Boolean>).value = false
                (first as CoroutineScope).launch(block = AuthSyncContinuation(second as AuthViewModel, third as Context, null))
            }
        }
    }
}
