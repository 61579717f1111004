/*
 * Runs one full flashcard review through the view model over an in-memory database. Three cards
 * are saved, forced into review with a 10-day interval and staggered due times, and answered in
 * turn. The test then checks their new intervals and ease factors, the recorded review session
 * trimmed to fit the day's cap, the shortened study session, today's review day and the queued
 * sync operation. Each step waits on the main looper through idleUntil, because the view model
 * does its work asynchronously.
 */
package com.solbetro.app.presentation.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.account.DayPlanRepository
import app.account.FlashcardDao
import app.account.FlashcardSessionRepository
import app.account.ReviewDayDao
import app.account.StudySessionRepository
import app.account.UserRepository
import com.solbetro.app.domain.usecase.unusedGemini
import app.study.model.Flashcard
import app.study.model.FlashcardStatus
import app.session.PersianDate
import app.sync.SyncScheduler
import app.ui.support.todayKey
import com.solbetro.app.data.local.entity.StudySessionEntity
import com.solbetro.app.data.local.inMemoryDatabase
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlashcardsViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val db = inMemoryDatabase()

    @After fun close() = db.close()

    /** The view model as Hilt would build it; the Gemini repository is not reached by a review. */
    private fun viewModel(): FlashcardsViewModel {
        // Every view model built here starts on a fresh WorkManager instance, since repository
        // writes schedule sync work.
        WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(context, Configuration.Builder().setTaskExecutor(Executors.newSingleThreadExecutor()).build())
        val sync = SyncScheduler(context)
        return FlashcardsViewModel(
            FlashcardDao(db.flashcardDao()),
            UserRepository(db.subjectDao(), db.pendingOpDao(), db.dayPlanDao(), db.studySessionDao(), db.academicTaskDao(), db, sync),
            FlashcardSessionRepository(db.flashcardReviewSessionDao(), db.pendingOpDao(), db, sync),
            ReviewDayDao(db.flashcardReviewDayDao()),
            StudySessionRepository(db.studySessionDao(), db.pendingOpDao(), db, sync),
            DayPlanRepository(db.dayPlanDao(), db.pendingOpDao(), db, sync),
            unusedGemini(),
        )
    }

    /**
     * Pumps the main looper until done() holds or 10 s pass, then returns without failing.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun reviewingHardMediumEasySetsIntervalsAndEaseAndSavesTheSessionWithinTheDayCap() {
        // Reference time for due dates and the seeded study session.
        val now = System.currentTimeMillis()
        val vm = viewModel()
        // Three cards in review, each 10 days apart with ease 2.5, due in this order.
        listOf("HARD", "MEDIUM", "EASY").forEach { difficulty ->
            vm.saveCard(null, "q$difficulty", "a$difficulty", null, app.billing.FlashcardDifficulty.valueOf(difficulty))
        }
        // Long.MAX_VALUE as the cutoff returns every card regardless of its due time.
        idleUntil { runBlocking { db.flashcardDao().getDueFlashcards(Long.MAX_VALUE).size } == 3 }
        val cards = runBlocking { vm.flashcardRepository.getDueFlashcards(Long.MAX_VALUE) }
        assertEquals(setOf("qHARD", "qMEDIUM", "qEASY"), cards.map { it.front }.toSet())
        runBlocking {
            cards.forEach { card ->
                val order = listOf("HARD", "MEDIUM", "EASY").indexOf(card.difficulty)
                vm.flashcardRepository.insertFlashcard(
                    card.copy(status = FlashcardStatus.REVIEW, intervalDays = 10, dueAt = now - 3000 + order * 1000)
                )
            }
            // A full day of study already stands today, so the review's 40 minutes overflow it.
            db.studySessionDao().insertSession(
                StudySessionEntity(0, "s", null, PersianDate.startOfTodayMillis() + 60_000, null, 1440 * 60, true, false, "", now, now, null)
            )
        }

        vm.startReview(null, emptySet())
        // Waits for all three due cards to be queued before any answer.
        idleUntil { vm.reviewSessionState.value.queue.size == 3 }
        for (i in 0 until 3) {
            // Each answer is marked as known, which the knownCount check below confirms.
            vm.answerCard(2400, true)
            // Waiting for the index to advance keeps each answer applied to the next card.
            idleUntil { vm.reviewSessionState.value.currentIndex == i + 1 }
        }
        // The session is written only after the last card.
        idleUntil { vm.reviewSessionState.value.sessionRecorded }

        val byDifficulty = runBlocking { vm.flashcardRepository.getDueFlashcards(Long.MAX_VALUE) }.associateBy { it.difficulty }
        // base = 10 * (2.5 + 0.1) = 26: HARD 26 * 0.7 = 18, MEDIUM 26, EASY 26 * 1.3 = 33.
        assertEquals(18, byDifficulty.getValue("HARD").intervalDays)
        assertEquals(26, byDifficulty.getValue("MEDIUM").intervalDays)
        assertEquals(33, byDifficulty.getValue("EASY").intervalDays)
        // Ease moves by 0.15 each way: HARD 2.5 → 2.35, EASY 2.5 → 2.65, MEDIUM unchanged.
        assertEquals(2.35, byDifficulty.getValue("HARD").easeFactor, 1e-9)
        assertEquals(2.5, byDifficulty.getValue("MEDIUM").easeFactor, 1e-9)
        assertEquals(2.65, byDifficulty.getValue("EASY").easeFactor, 1e-9)
        assertTrue(byDifficulty.values.all { it.knownCount == 1 && it.reviewCount == 1 })

        runBlocking {
            // 40 minutes asked, overflow 40, at most 30 taken back from the study session: 30 credited.
            val session = db.flashcardReviewSessionDao().observeSessions().first().single()
            assertEquals(30 * 60, session.durationSeconds)
            assertEquals(3, session.cardsReviewed)
            // The 30 minutes taken back shorten the existing study session from 1440 to 1410
            // minutes.
            assertEquals(1410 * 60, db.studySessionDao().observeSessions().first().single().durationSeconds)
            // Today's review day carries the same 30 minutes and is marked full.
            val day = ReviewDayDao(db.flashcardReviewDayDao()).getReviewDayByKey(todayKey())
            assertNotNull(day)
            assertEquals(30 * 60, day!!.totalDurationSeconds)
            assertTrue(day.fullReviewDone)
            // The saved review session is queued for sync under its own uuid.
            assertTrue(db.pendingOpDao().loadAll().any { it.tableName == "flashcard_review_sessions" && it.entityUuid == session.syncUuid })
        }
        // The view model also posts a message after the review.
        assertNotNull(vm.messages.value)
    }
}
