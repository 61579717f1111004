/*
 * Dispatches each collected flow value to one of eighteen collector bodies chosen by l, with m
 * holding the target for that body: a view model, a channel, a state holder or a shared reference.
 * Each body casts m, and usually the value, to the types it expects. It then writes UI state,
 * sends or emits the value onward, or launches a job in the view model's scope. The secondary
 * constructor fixes l at 13 for plain channel forwarding. Because emit suspends, a body that sends
 * or emits holds back the upstream collector until that call returns.
 */
package F0

import android.os.Build
import android.view.View
import app.study.model.Achievement
import achievement.AchievementStatus
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.solbetro.app.data.local.entity.UserSettingsEntity
import com.solbetro.app.presentation.viewmodel.AchievementWatcherViewModel
import com.solbetro.app.presentation.viewmodel.AchievementsViewModel
import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel
import com.solbetro.app.presentation.viewmodel.AuthViewModel
import com.solbetro.app.presentation.viewmodel.NoteFlashcardGenViewModel
import com.solbetro.app.presentation.viewmodel.SettingsViewModel
import com.solbetro.app.presentation.viewmodel.StatsViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.note.model.FailedResult
import note.GenResult
import app.note.model.SuccessResult
import app.presentation.jobs.AchievementNotifier
import app.presentation.jobs.AchievementsRefresher
import app.presentation.jobs.AuthNotice
import app.presentation.jobs.CardStatus
import stream.ErrorAction
import app.data.RetryAction
import app.data.StreamDelta
import app.data.StreamEvent
import app.data.StreamFailed
import app.billing.AnnouncedSeeder

public class t1_2(
    @JvmField public final val l: Int,
    @JvmField public final val m: Any?
) : FlowCollector<Any?> {
    /**
     * Mode 13 forwards every value to the channel with send, so a full channel suspends the
     * collector until space frees.
     */
    public constructor(channel: SendChannel<Any?>) : this(13, channel)

    public override suspend fun emit(value: Any?) {
        // l selects which collector body handles the value
        when (l) {
            // Any numeric value is converted to Float before being passed to h.
            0 -> (m as M0_2).l.h((value as Number).toFloat())
            1 -> {
                val request = m as I.v_2
                // The call is made only on API level 34 and above; on older devices the value is
                // ignored.
                if (Build.VERSION.SDK_INT >= 34) {
                    I.j.a.a(request.e(), request.a as View?)
                }
            }
            // A null value is replaced by J6.c_2.b before sending, so the receiver never gets null
            // from this body.
            2 -> ((m as H6.w_2) as H6.v_2).o.send(value ?: J6.c_2.b)
            3 -> {
                (m as Ref.ObjectRef<Any?>).element = value
                // The value is stored in the shared reference before the throw stops collection,
                // so the reference holds the first value that reached this collector.
                throw J6.a_2(this)
            }
            4 -> {
                val event = value as x.k_2
                // Events of type o_2 or d_2 add one to the count read by g and written by h,
                // events of type p_2, e_2 or n_2 subtract one, and any other event leaves it
                // unchanged; for example, g() = 2 followed by an o_2 event stores 3.
                val increments = event is x.o_2 || event is x.d_2
                val decrements = event is x.p_2 || event is x.e_2 || event is x.n_2
                val mState = m as T.e0_2
                if (increments) mState.h(mState.g() + 1)
                else if (decrements) mState.h(mState.g() - 1)
            }
            5 -> {
                val list = value as List<Achievement>
                val toAnnounce = ArrayList<Achievement>()
                val vm = m as AchievementWatcherViewModel
                val sp = vm.context.getSharedPreferences("unlock_announced", 0)
                // The lock keeps the read, compare and write of the announced set from
                // interleaving with other code holding AnnouncedSeeder.lock, so two lists handled
                // together do not both announce the same id.
                synchronized(AnnouncedSeeder.lock) {
                    // When seedIfFirstRun returns true, nothing from this list is announced.
                    if (!AnnouncedSeeder.seedIfFirstRun(sp, list)) {
                        val currentUnlocked = list.filter { it.status == AchievementStatus.UNLOCKED }.map { it.id }.toSet()
                        // The stored set is copied before it is edited because the instance
                        // returned by getStringSet must not be modified; a missing key reads as
                        // empty.
                        val previouslyAnnounced = (sp.getStringSet("announced", emptySet()) ?: emptySet()).toMutableSet()
                        // Example: unlocked ids {a, b} and announced {a} give newlyUnlocked {b},
                        // so only b is emitted and announced becomes {a, b}; if the same list
                        // arrives again, nothing is announced.
                        val newlyUnlocked = currentUnlocked - previouslyAnnounced

                        if (newlyUnlocked.isNotEmpty()) {
                            val achievementsToAnnounce = list.filter { it.id in newlyUnlocked }
                            // tryEmit does not suspend, which matters inside synchronized; if the
                            // shared flow cannot take an item, that item is missed by this flow
                            // but is still recorded and handed to the notifier.
                            achievementsToAnnounce.forEach { AnnouncedSeeder.unlockEvents.tryEmit(it) }
                            previouslyAnnounced.addAll(newlyUnlocked)
                            sp.edit().putStringSet("announced", previouslyAnnounced).apply()
                            toAnnounce.addAll(achievementsToAnnounce)
                        }
                    }
                }
                // The notifier is launched only after the lock is released, and only when
                // something new was found.
                if (toAnnounce.isNotEmpty()) {
                    vm.viewModelScope.launch(block = AchievementNotifier(toAnnounce, vm))
                }
            }
            6 -> {
                val vm = m as AchievementsViewModel
                // The previous refresh is cancelled before the new one starts, so refreshJob holds
                // the job launched for the latest emission.
                vm.refreshJob?.cancel(null)
                vm.refreshJob = vm.viewModelScope.launch(block = AchievementsRefresher(vm))
            }
            7 -> {
                val vm = m as AiConsultantViewModel
                // The state is read once, and every branch copies from that snapshot.
                val currentState = vm._uiState.value
                when (val event = value as StreamEvent) {
                    is StreamDelta -> {
                        // Deltas are appended only while isStreaming is set, so text that arrives
                        // after streaming ends is dropped; for example, streamingText "He" plus
                        // delta "llo" gives "Hello".
                        if (currentState.isStreaming) {
                            vm._uiState.value = currentState.copy(
                                streamingText = currentState.streamingText + event.text
                            )
                        }
                    }

                    is StreamFailed -> {
                        vm._uiState.value = currentState.copy(
                            error = event.error
                        )
                        vm.finishStreaming()
                    }

                    // A retry ends streaming without recording an error.
                    RetryAction -> {
                        vm.finishStreaming()
                    }
                }
            }
            8 -> {
                // Only true raises the notice; false leaves any current notice unchanged.
                if (value as Boolean) {
                    (m as AuthViewModel)._notice.value = AuthNotice(
                        message = "\u0646\u0634\u0633\u062a \u0634\u0645\u0627 \u0645\u0646\u0642\u0636\u06cc \u0634\u062f. \u0628\u0631\u0627\u06cc \u0627\u062f\u0627\u0645\u0647 \u062f\u0648\u0628\u0627\u0631\u0647 \u0648\u0627\u0631\u062f \u0634\u0648\u06cc\u062f.",
                        isSuccess = false
                    )
                }
            }
            9 -> {
                val result = value as GenResult
                val vm = m as NoteFlashcardGenViewModel
                // update reapplies the lambda if the state changed in the meantime, so the row
                // edit and the count come from one consistent state.
                vm._uiState.update { currentState ->
                    val updatedRows = currentState.rows.map { row ->
                        if (row.noteId == result.noteId) {
                            // Only rows whose noteId matches change. A success clears the error
                            // and stores the cards. A failure empties the payload and keeps the
                            // result's error and action.
                            when (result) {
                                is SuccessResult -> row.copy(status = CardStatus.SUCCESS, errorMessage = null, lastAction = ErrorAction.RETRY, payload = result.cards)
                                is FailedResult -> row.copy(status = CardStatus.FAILED, errorMessage = result.error, lastAction = result.action, payload = emptyList())
                            }
                        } else row
                    }
                    // Example: rows SUCCESS, FAILED and PENDING give completedCount 2. The count
                    // is recomputed over all rows rather than incremented, so a repeated result
                    // for the same note is not counted twice.
                    val completedCount = updatedRows.count { it.status != CardStatus.PENDING && it.status != CardStatus.GENERATING }
                    currentState.copy(rows = updatedRows, completedCount = completedCount)
                }
            }
            10 -> {
                // A null emission is ignored, so the last non-null settings stay in place.
                val settings = value as UserSettingsEntity?
                if (settings != null) {
                    (m as SettingsViewModel)._settings.value = settings
                }
            }
            11 -> {
                (m as StatsViewModel).refresh()
            }
            12 -> c(value as IndexedValue<Any?>)
            13 -> (m as SendChannel<Any?>).send(value)
            14 -> a(value as V1.L)
            15 -> (m as H6.m_2).x(value as Unit)
            16 -> {
                (m as W1.c_2).d.value = value as V1.j
            }
            else -> {
                val newAchievement = value as Achievement
                val state = m as MutableState<List<Achievement>>
                // An achievement whose id is already present is skipped; otherwise a new list is
                // assigned, so the state sees a write rather than an in-place change.
                if (state.value.none { it.id == newAchievement.id }) {
                    state.value = state.value + newAchievement
                }
            }
        }
    }

    /**
     * Sends to channel l held by m and suspends while it is full; only ClosedSendChannelException
     * is caught, so other failures such as cancellation still propagate.
     */
    public suspend fun a(message: V1.L) {
        try {
            (m as V1.Q0_2).l.send(message)
        } catch (e: ClosedSendChannelException) {
            // a closed channel drops the message
        }
    }

    /**
     * Emits to shared flow b first and passes the value to j only after that emit returns, so a
     * suspended emit also holds back j.
     */
    public suspend fun c(p: IndexedValue<Any?>) {
        ((m as B3.j0_2).b as MutableSharedFlow<IndexedValue<Any?>>).emit(p)
        ((m as B3.j0_2).a as B.g0_2).j(p)
    }
}
