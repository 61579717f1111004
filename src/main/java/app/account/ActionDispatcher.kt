/*
 * Runs one of sixteen small actions chosen by caseIndex against target. Each branch casts target
 * to the type it expects, so a target of the wrong type throws ClassCastException. Most branches
 * call into a view model, update its state or launch a job on its viewModelScope, and then return
 * Unit. A few return a value instead, such as a SharedPreferences, a clamped ratio or a serial
 * descriptor result. Every caseIndex outside 0 to 14 reaches the last branch.
 */
package app.account

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

/** Lambdas & references */
class ActionDispatcher(
    val caseIndex: Int,
    val target: Any,
) : () -> Any? {
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> { // DeleteAccountManager
                val m = target as app.account.DeleteAccountManager
                // Returns the private preferences file named data_owner from the manager's
                // context.
                return m.context.getSharedPreferences("data_owner", android.content.Context.MODE_PRIVATE)
            }
            1 -> { // UserProfileCardViewModel
                val m = target as com.solbetro.app.presentation.viewmodel.UserProfileCardViewModel
                // Nothing is loaded when currentUserId is null.
                m.currentUserId?.let { m.loadProfile(it) }
                return Unit
            }
            2 -> { // FlashcardsViewModel
                val m = target as com.solbetro.app.presentation.viewmodel.FlashcardsViewModel
                m.loadNextIfNeeded()
                return Unit
            }
            3 -> { // NoteFlashcardGenViewModel
                val m = target as com.solbetro.app.presentation.viewmodel.NoteFlashcardGenViewModel
                val f = m.mutableState
                val value = f.value
                // Stops without saving while a generate, save or row retry is in progress, or when
                // no item is filled, so a repeated tap during a save does nothing.
                if (value.isGenerating || value.isSaving || value.retryingRow != null || value.countFilledItems() <= 0) return Unit
                // Keeps only cards from SUCCESS rows whose front and back are both non-blank, each
                // trimmed and cut to 500 characters; a row with three cards, one of them with a
                // blank back, yields two flashcards.
                val selected = value.rows
                    .filter { it.status == app.presentation.jobs.CardStatus.SUCCESS }
                    .flatMap { row ->
                        row.cards
                            .filter { it.front.isNotBlank() && it.back.isNotBlank() }
                            .map { gen ->
                                app.study.model.Flashcard(
                                    subjectId = row.subjectId,
                                    front = gen.front.trim().take(500),
                                    back = gen.back.trim().take(500),
                                    difficulty = gen.difficulty,
                                )
                            }
                    }
                if (selected.isEmpty()) return Unit
                // isSaving is set and saveError cleared before the job starts, so the guard above
                // rejects further calls while isSaving stays true.
                f.update { it.copy(isSaving = true, saveError = null) }
                m.viewModelScope.launch(block = app.presentation.jobs.FlashcardSaveJob(m, selected))
                return Unit
            }
            4 -> { // NotificationsViewModel
                val m = target as com.solbetro.app.presentation.viewmodel.NotificationsViewModel
                m.viewModelScope.launch(block = app.presentation.jobs.NotificationsRefreshCoroutine(m))
                return Unit
            }
            5 -> { // SubscriptionViewModel
                val m = target as com.solbetro.app.presentation.viewmodel.SubscriptionViewModel
                m.loadSubscription()
                return Unit
            }
            6 -> { // SyncSettingsViewModel
                val m = target as com.solbetro.app.presentation.viewmodel.SyncSettingsViewModel
                // Acts only when auto sync is off: a signed-out user gets a status message and a
                // signed-in user gets a full sync job.
                if (!m.mutableAutoSyncEnabled.value) {
                    if (!m.authRepository.signedInState.value) {
                        m.mutablePendingSyncStatus.value = "برای همگام\u200cسازی ابتدا وارد حساب شوید"
                    } else {
                        m.viewModelScope.launch(block = app.presentation.jobs.SyncAllContinuation(m))
                    }
                }
                return Unit
            }
            7 -> { // Pair of counts
                val m = target as Pair<*, *>
                // Truncates both values to Int, divides first by second and clamps the result to
                // 0..1; a zero second returns 0f instead of dividing. For (3, 4) the result is
                // 0.75, and for (5, 4) it is 1.25, clamped to 1.0.
                return if ((m.second as Number).toInt() == 0) 0f
                       else ((m.first as Number).toInt().toFloat() / (m.second as Number).toInt()).coerceIn(0f, 1f)
            }
            8 -> { // BazaarIabService
                val m = target as app.data.service.BazaarIabService
                Log.d("BazaarIab", "سرویس بازار قطع شد")
                // Drops the stored connection after the disconnect is logged.
                m.connection = null
                return Unit
            }
            9 -> { // PolymorphicSerializer
                val m = target as kotlinx.serialization.PolymorphicSerializer<*>
                // Builds an open polymorphic descriptor with no type parameters, filled in by
                // SerializerLambdas case 11 with this serializer, and then returns b7.b_2 applied
                // to that descriptor and baseClass.
                val descriptor = kotlinx.serialization.descriptors.buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    kotlinx.serialization.descriptors.PolymorphicKind.OPEN,
                    *arrayOf<SerialDescriptor>(),
                    builder = app.serialization.SerializerLambdas(11, m),
                )
                return b7.b_2(descriptor, m.baseClass)
            }
            10 -> { // b7.g_2
                val m = target as b7.g_2
                return d7.c0_2.e(m, m.k)
            }
            11 -> { // ComponentActivity
                val m = target as androidx.activity.ComponentActivity
                m.reportFullyDrawn()
                // Reports the activity as fully drawn and returns null rather than Unit.
                return null
            }
            12 -> { // v4.l_2
                val m = target as v4.l_2
                return m.d()
            }
            13 -> { // F6.g0_2
                val m = target as F6.g0_2
                m.u0()
                return Unit
            }
            14 -> { // y4.d_2
                val m = target as y4.d_2
                return m.a()
            }
            else -> { // AppUpdateViewModel
                val m = target as com.solbetro.app.presentation.viewmodel.AppUpdateViewModel
                val f = m.mutableSignal
                val value = f.value
                // Only a non-idle signal triggers work: it is reset to IdleState, lastSize is
                // bumped and a check job is launched with the new value, so 4 becomes 5 and the
                // job receives 5.
                if (value != app.presentation.jobs.AppUpdateSignal.IdleState) {
                    f.value = app.presentation.jobs.AppUpdateSignal.IdleState
                    m.lastSize = m.lastSize + 1L
                    val l1 = m.lastSize
                    m.viewModelScope.launch(block = app.presentation.jobs.AppUpdateCheck(m, l1, true))
                }
                return Unit
            }
        }
    }
}
