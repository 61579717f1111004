/*
 * Implements many click handlers as one Function0, choosing the behaviour by kind. For each kind,
 * primary, secondary and tertiary are read as that kind expects: Compose state, view models,
 * callbacks or model objects. The casts are unchecked, so a value of the wrong type or in the
 * wrong slot only fails with a ClassCastException when the click runs. Many kinds close a dialog
 * by setting a Boolean state to false and pass a value to a view model or callback. Kind 0 toggles
 * audio playback, and any unlisted kind fetches subscription prices.
 */
package app.ui.screens

import android.Manifest
import android.content.Context
import android.media.MediaPlayer
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import app.billing.BazaarBilling
import app.presentation.jobs.AiConsultantUiState
import app.presentation.jobs.FlashcardsUiState
import app.presentation.jobs.NoteFlashcardGenUiState
import app.presentation.jobs.NoteItem
import app.presentation.jobs.NoteListEntry
import app.presentation.jobs.NotesUiState
import app.study.model.FilterSpec
import app.study.model.MyRoom
import app.study.model.RoomMember
import app.study.model.Subject
import app.ui.callbacks.ResultCallback
import app.ui.support.DigitFormatter
import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel
import com.solbetro.app.presentation.viewmodel.FlashcardsViewModel
import com.solbetro.app.presentation.viewmodel.NotesViewModel
import com.solbetro.app.presentation.viewmodel.ProfileViewModel
import com.solbetro.app.presentation.viewmodel.RoomViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click handlers shared by several screens. [kind] selects the action; the three captured
 * values are interpreted per kind.
 */
@OptIn(ExperimentalMaterial3Api::class)
class UiActionCallback(
    private val kind: Int,
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val flagPS = primary as MutableState<Boolean>; val playerPS = secondary as MutableState<MediaPlayer?>; val filePS = tertiary as File
                // While the flag says playing, the player is paused and the flag cleared.
                // Otherwise the stored player is reused or a new one is created.
                if (flagPS.value) {
                    runCatching { playerPS.value?.pause() }
                    flagPS.value = false
                } else {
                    // A new player is prepared synchronously from the file path. If any setup step
                    // throws, the error is logged, the player is released and null is stored, so
                    // the next click starts over.
                    val player = playerPS.value ?: MediaPlayer().let { mp ->
                        val ready = runCatching { mp.setDataSource(filePS.absolutePath); mp.prepare()
                            mp.setOnCompletionListener(PlaybackCompletionListener(flagPS)) }
                            .onFailure { Log.e("UiActionCallback", "Cannot prepare audio", it) }.isSuccess
                        if (ready) mp else { mp.release(); null }
                    }
                    playerPS.value = player
                    // The flag becomes true only when a player exists and start() did not throw.
                    flagPS.value = player != null && runCatching { player.start() }
                        .onFailure { Log.e("UiActionCallback", "Cannot start audio", it) }.isSuccess
                }
            }
            1 -> {
                val textField = primary as MutableState<TextFieldValue>; val uiState = secondary as AiConsultantUiState; val viewModel = tertiary as AiConsultantViewModel
                // Blank text may still be sent when attachments exist. The untrimmed text is sent,
                // then the field is cleared.
                if (!textField.value.text.isBlank() || uiState.attachments.isNotEmpty()) {
                    val text = textField.value.text
                    viewModel.sendUserMessage(text)
                    textField.value = TextFieldValue("")
                }
            }
            2 -> {
                val onSelect = secondary as (String) -> Unit
                onSelect(tertiary as String)
                (primary as MutableState<Boolean>).value = false
            }
            3 -> {
                val selectedImage = primary as MutableState<String?>
                selectedImage.value = tertiary as String
                (secondary as MutableState<Boolean>).value = true
            }
            4 -> {
                val viewModel = primary as FlashcardsViewModel; val navigateToFlashcards = secondary as () -> Unit; val state = tertiary as State<FlashcardsUiState>
                // If a review is due, a session is built; otherwise navigateToFlashcards is
                // called.
                if (state.value.review.isDue) viewModel.buildSession() else navigateToFlashcards()
            }
            5 -> {
                val errorState = primary as MutableState<Boolean>; val resetFlashcardGenViewModel = secondary as () -> Unit; val uiState = tertiary as State<NoteFlashcardGenUiState>
                val current = uiState.value
                // && binds tighter than ||. The error state is set when there are generated cards
                // with no save error, or while generation is still running; only otherwise is the
                // generator reset.
                if (current.saveError == null && current.count > 0 || uiState.value.isGenerating) errorState.value = true else resetFlashcardGenViewModel()
            }
            6 -> {
                val deletingNote = primary as MutableState<NoteItem?>; val editingNote = secondary as MutableState<NoteItem?>
                deletingNote.value = null
                editingNote.value = tertiary as NoteItem
            }
            7 -> {
                val textState = primary as MutableState<String>
                // Whitespace-only input does nothing and leaves the field untouched. Otherwise the
                // trimmed text and the current folder id, which may be null, go to the callback,
                // and then the field is emptied.
                val text = textState.value.trim()
                if (text.isNotEmpty()) {
                    val currentFolder = (secondary as MutableState<Long?>).value
                    (tertiary as (String, Long?) -> Unit).invoke(text, currentFolder)
                    textState.value = ""
                }
            }
            8 -> {
                (secondary as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
                val viewModel = tertiary as NotesViewModel
                // The ids are copied to a list before saving, so saveToFolder gets them before
                // clearTagFilter runs. The sheet closes even when nothing was selected.
                val selectedIdsSnapshot = viewModel.selectedTagIds.value.toList()
                if (selectedIdsSnapshot.isNotEmpty()) {
                    viewModel.saveToFolder(selectedIdsSnapshot)
                    viewModel.clearTagFilter()
                }
                (primary as MutableState<Boolean>).value = false
            }
            9 -> {
                val noteId = (tertiary as NoteListEntry).note.id
                val viewModel = secondary as NotesViewModel
                viewModel.deleteNote(noteId)
                (primary as MutableState<Any?>).value = null
            }
            10 -> {
                val viewModel = primary as NotesViewModel; val openSubscription = secondary as () -> Unit; val uiState = tertiary as State<NotesUiState>
                // With active filters the filters are cleared; without them openSubscription is
                // called.
                if (uiState.value.hasActiveFilters) viewModel.clearTagFilter() else openSubscription()
            }
            11 -> {
                val subjectPickerState = primary as MutableState<Boolean>; val onSubjectChanged = secondary as (Long?) -> Unit
                onSubjectChanged((tertiary as Subject).id)
                subjectPickerState.value = false
            }
            12 -> {
                (secondary as (FilterSpec) -> Unit).invoke(tertiary as FilterSpec)
                (primary as MutableState<Boolean>).value = false
            }
            13 -> {
                val viewModel = primary as ProfileViewModel; val coroutineScope = secondary as CoroutineScope; val activity = tertiary as Context
                // showUpgrade is launched in the given scope after load is called, and the click
                // itself does not wait for it.
                viewModel.load(ContextCallback(activity, 2))
                coroutineScope.launch { showUpgrade(viewModel, activity) }
            }
            14 -> {
                val pickShowing = primary as MutableState<Boolean>
                pickShowing.value = false
                val roomId = (tertiary as MyRoom).roomId
                val viewModel = secondary as RoomViewModel
                // The picker is closed before the room is loaded by its id, using a ResultCallback
                // of mode 14.
                viewModel.loadRoom(roomId, ResultCallback(14))
            }
            15 -> {
                (primary as MutableState<Boolean>).value = false
                val viewModel = secondary as RoomViewModel
                // The tertiary callback becomes joinRoom's onSuccess, so whether and when it runs
                // is up to the view model.
                viewModel.joinRoom(onSuccess = tertiary as () -> Unit)
            }
            16 -> {
                val memberPendingRemoval = secondary as RoomMember
                val memberId = memberPendingRemoval.memberId
                (primary as MutableState<RoomMember?>).value = null
                (tertiary as RoomViewModel).removeMember(memberId)
            }
            17 -> {
                val isBusy = tertiary as MutableState<Boolean>; val isPending = primary as MutableState<Boolean>; val isVisible = secondary as MutableState<Boolean>
                // Closing is ignored while either the busy or the pending flag is set.
                if (!isBusy.value && !isPending.value) {
                    isVisible.value = false
                }
            }
            18 -> {
                val browseRoomsShowing = primary as MutableState<Boolean>; val openRoom = secondary as (String) -> Unit; val myRoom = tertiary as MyRoom
                browseRoomsShowing.value = false
                openRoom(myRoom.roomId)
            }
            19 -> {
                val isSetMinuteDialogShowing = primary as MutableState<Boolean>; val setActiveSelected = secondary as (Int) -> Unit; val pickerState = tertiary as TimePickerState
                // The picker's hour and minute become total minutes; for example, 1:30 gives 90.
                val totalMinutes = pickerState.hour * 60 + pickerState.minute
                setActiveSelected(totalMinutes)
                isSetMinuteDialogShowing.value = false
            }
            20 -> {
                val onConfirmExtend = secondary as (List<Any?>) -> Unit
                (primary as MutableState<Boolean>).value = false
                onConfirmExtend(tertiary as List<Any?>)
            }
            21 -> {
                // A parsed value is truncated by toInt. If parsing gives null or no callback was
                // passed, nothing is reported, but the dialog closes either way.
                val parsed = DigitFormatter.parseNumber((primary as MutableState<String>).value)
                if (parsed != null) {
                    val minutes = parsed.toInt()
                    (tertiary as ((Int) -> Unit)?)?.invoke(minutes)
                }
                (secondary as MutableState<Boolean>).value = false
            }
            22 -> {
                // Text that is not a plain integer counts as 0. Only a positive value triggers
                // onInsert and hides the keyboard, when a controller was passed.
                val value = (primary as String).toIntOrNull() ?: 0
                if (value > 0) {
                    val onInsert = secondary as () -> Unit
                    onInsert()
                    (tertiary as SoftwareKeyboardController?)?.hide()
                }
            }
            23 -> {
                val promptShowing = primary as MutableState<Boolean>; val ctx = secondary as Context; val permissionLauncher = tertiary as ActivityResultLauncher<String>
                // The explained flag is written with apply before the POST_NOTIFICATIONS request
                // is launched.
                promptShowing.value = false
                ctx.getSharedPreferences("notification_prefs", Context.MODE_PRIVATE)
                    .edit().putBoolean("timer_prompt_explained", true).apply()
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
            else -> {
                // If getting the connection or requesting SKU details throws, the error is logged
                // and cb receives an empty map, so the caller still gets a result.
                val bazaar = primary as BazaarBilling; val skus = secondary as List<String>; val cb = tertiary as (Map<String, String>) -> Unit
                try {
                    bazaar.connection().getSubscriptionSkuDetails(skus, SkuDetailsCallback(6, cb))
                } catch (ex: Exception) {
                    Log.e("BazaarIab", "خطا در getProductPrices", ex)
                    cb(emptyMap())
                }
            }
        }
    }
}
