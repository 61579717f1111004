/*
 * Drives AiConsultantViewModel and AiSettingsViewModel end to end against StubServerSupport, with
 * a real Gemini repository and an in-memory database behind the study and plan summaries.
 * View-model work runs on Robolectric's main looper and on other threads, so each check goes
 * through idleUntil, which polls a condition. The order matters: the key is saved in settings
 * before the consultant refreshes, each question waits until the conversation is stored, and the
 * model switch is confirmed in the repository before the failing send.
 */
package com.solbetro.app.presentation.viewmodel

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.data.ErrorKind
import app.presentation.jobs.ChatRole
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.sync.StubServerSupport
import app.sync.SyncScheduler
import app.account.DayPlanRepository
import app.account.FlashcardSessionRepository
import app.account.StudySessionRepository
import app.note.model.PlanSummarizer
import app.note.model.StudySummary
import text.input.ReportRepository
import com.solbetro.app.data.local.GeminiKeyStore
import com.solbetro.app.data.local.inMemoryDatabase
import com.solbetro.app.data.repository.GeminiRepositoryImpl
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A new user's path: settings refuse an empty key and take a real-form one, then two questions, a restart and a server error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AiConsultantViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val db = inMemoryDatabase()

    /**
     * Idles the main looper and sleeps 10 ms until done holds or 10 seconds pass, then asserts
     * done; what is evaluated only to build the failure message, for example the current UI state.
     */
    private fun idleUntil(what: () -> Any? = { null }, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out: ${what()}", done())
    }

    @Test
    fun keyThenTwoQuestionsThenRestartThenServerError() {
        val stub = StubServerSupport()
        val client = HttpClient(OkHttp)
        val store = ViewModelStore()
        try {
            val repository = GeminiRepositoryImpl(client, GeminiKeyStore(context), context)
            // Each view model is held in the store, which is cleared at the end, so no view-model work outlives the test.
            val sync = SyncScheduler(context)
            val sessions = StudySessionRepository(db.studySessionDao(), db.pendingOpDao(), db, sync)
            val reviews = FlashcardSessionRepository(db.flashcardReviewSessionDao(), db.pendingOpDao(), db, sync)
            val study = StudySummary(db.studySessionDao(), db.subjectDao(), sessions, reviews, ReportRepository(sessions, reviews))
            val plans = PlanSummarizer(DayPlanRepository(db.dayPlanDao(), db.pendingOpDao(), db, sync), db.subjectDao(), db.routineDao())
            // Each view model is registered under "consultant" plus the store's current key count,
            // so no two keys collide and clearing the store reaches both consultants.
            fun consultant() = AiConsultantViewModel(repository, GeminiKeyStore(context), db.profileDao(), study, plans, context)
                .also { store.put("consultant${store.keys().size}", it) }

            val first = consultant()
            // Waits until the consultant reports that no key is saved.
            idleUntil { !first.uiState.value.hasApiKey }

            val settings = AiSettingsViewModel(repository).also { store.put("settings", it) }
            // Saving before any key has been typed sets an error instead of storing anything.
            settings.saveKey()
            assertEquals("کلید را وارد کنید.", settings.uiState.value.error)
            settings.onKeyInput("AIza" + "k".repeat(35))
            settings.saveKey()
            // A valid key also triggers loading the models, so both flags must be set before the
            // model list is checked.
            idleUntil { settings.uiState.value.hasKey && settings.uiState.value.modelsLoaded }
            assertTrue(settings.uiState.value.availableModels.contains("gemini-2.5-pro"))
            settings.selectModel("gemini-2.5-pro")

            // refreshKeyState makes the consultant read the key that was saved through settings.
            first.refreshKeyState()
            idleUntil { first.uiState.value.hasApiKey }
            for ((i, question) in listOf("How do I revise biology chapters?", "Should I study late at night?").withIndex()) {
                first.sendUserMessage(question)
                // Each question adds a user message and a model message, so round i ends with
                // 2*(i+1) messages, and streaming must also have stopped.
                idleUntil({ first.uiState.value }) { first.uiState.value.messages.size == 2 * (i + 1) && !first.uiState.value.isStreaming }
                val reply = first.uiState.value.messages.last()
                assertEquals(ChatRole.MODEL, reply.role)
                assertTrue(reply.text, reply.text.contains(question))
                // The send ends once the conversation is stored and its job is back on the main thread; a send before that is dropped.
                idleUntil { GeminiKeyStore(context).loadMessages().size == 2 * (i + 1) && first.activeJob?.isActive == false }
            }

            // As after a restart: a new view model over new stores reads the encrypted conversation.
            val again = consultant()
            // Four messages, the two questions and their replies, are read back from the stored
            // conversation.
            idleUntil { again.uiState.value.messages.size == 4 }
            assertEquals("Should I study late at night?", again.uiState.value.messages[2].text)

            settings.selectModel("gemini-9-gone")
            // Waits until the repository reports the new model, so the send below uses it;
            // getModelId is suspending, hence the runBlocking.
            idleUntil { repository.run { kotlinx.coroutines.runBlocking { getModelId() } } == "gemini-9-gone" }
            again.sendUserMessage("One more?")
            idleUntil { again.uiState.value.error != null && !again.uiState.value.isStreaming }
            assertEquals(ErrorKind.MODEL, again.uiState.value.error!!.kind)
            // The failed send leaves no model reply at the end of the list.
            assertFalse(again.uiState.value.messages.last().role == ChatRole.MODEL)
        } finally {
            // Clearing the store cancels the view models' work before the HTTP client, the stub
            // server and the database are closed.
            store.clear()
            client.close()
            stub.stop()
            db.close()
        }
    }
}
