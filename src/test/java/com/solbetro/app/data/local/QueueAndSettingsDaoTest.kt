/*
 * Checks the pending sync-op queue, flashcards, review sessions and review days, notifications,
 * user settings and the profile against an in-memory Room database. Each test writes through one
 * DAO and reads back through its queries or Flows, and it uses awaitAfter wherever a Flow must
 * reflect a later write. The queue test follows ops through queueing, batching, retry counting,
 * expiry, deletion by seq and a full flush.
 */
package com.solbetro.app.data.local

import android.app.Application
import com.solbetro.app.data.local.entity.FlashcardEntity
import com.solbetro.app.data.local.entity.FlashcardReviewDayEntity
import com.solbetro.app.data.local.entity.FlashcardReviewSessionEntity
import com.solbetro.app.data.local.entity.NotificationEntity
import com.solbetro.app.data.local.entity.ProfileEntity
import com.solbetro.app.data.local.entity.UserSettingsEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The sync queue, flashcards and reviews, notifications, settings and profile. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QueueAndSettingsDaoTest {
    private val db = inMemoryDatabase()

    @After fun close() = db.close()

    @Test
    fun pendingOps_queueBatchRetryAndExpire() = runBlocking {
        val ops = db.pendingOpDao()
        ops.queuePendingUpsert("subjects", "u1", 100L)
        ops.queueDeleteOp("subjects", "u2", 200L)
        // markPending on the sync DAO writes into the same queue, so its op shows up in loadAll
        // under another table.
        db.syncDao().markPending("routines", "u3", 300L)
        // Only the ops of "subjects" come back, the upsert before the delete, in queue order.
        assertEquals(listOf("UPSERT", "DELETE"), ops.nextBatch("subjects", 12, 200).map { it.opType })
        // seqs follow insertion here: seqs[0] is u1, seqs[1] is u2 and seqs[2] is u3.
        val seqs = ops.loadAll().map { it.seq }
        ops.incrementAttempts(seqs.take(1))
        ops.incrementAttempts(seqs.take(1))
        // With the limit 2, u1's two attempts now exclude it, while u2, with none, stays.
        assertEquals(listOf("u2"), ops.nextBatch("subjects", 2, 200).map { it.entityUuid })
        // Only ops of that table with enough attempts and created before the cutoff go.
        assertEquals(1, ops.dropExpired("subjects", 2, 150L))
        // Deleting u2 by its seq leaves only the routines op.
        ops.deleteBySeqs(listOf(seqs[1]))
        assertEquals(listOf("u3"), ops.loadAll().map { it.entityUuid })
        // flushPendingOps empties the queue across all tables.
        ops.flushPendingOps()
        assertEquals(0, ops.count())
    }

    @Test
    fun flashcardsAndReviews_roundTrip() = runBlocking {
        val cards = db.flashcardDao()
        // FlashcardEntity() supplies the defaults and only front and dueAt are set; the predicate
        // skips the count of 0 seen before the insert.
        val count = cards.observeFlashcardCount().awaitAfter({
            cards.insertFlashcards(listOf(FlashcardEntity().copy(front = "q1", dueAt = 50L), FlashcardEntity().copy(front = "q2", dueAt = 500L)))
        }) { it == 2 }
        assertEquals(2, count)
        // With the cutoff 100, only q1 (due at 50) qualifies, and q2 (due at 500) does not.
        val due = cards.getDueFlashcards(100L).single()
        cards.updateFlashcard(due.copy(back = "a1"))
        assertEquals("a1", cards.getFlashcardById(due.id)!!.back)
        cards.deleteFlashcardById(due.id)
        assertEquals(listOf("q2"), cards.observeFlashcards().first().map { it.front })

        val reviews = db.flashcardReviewSessionDao()
        // Id 0 adds a new row and upsertSession returns its id, which the following calls reuse so
        // that they replace that row.
        val id = reviews.upsertSession(FlashcardReviewSessionEntity(0, "r1", 1L, 120, 5, "MEDIUM", 1L, 1L, null))
        reviews.upsertSession(reviews.getById(id)!!.copy(durationSeconds = 180))
        // The total reflects the replaced duration, 180, not 120 + 180.
        assertEquals(180L, reviews.observeTotalDurationSeconds().first())
        // Setting deletedAt keeps the row but drops it from the list and from the total, which
        // then reads 0 rather than null.
        reviews.upsertSession(reviews.getById(id)!!.copy(deletedAt = 2L))
        assertTrue(reviews.observeSessions().first().isEmpty())
        assertEquals(0L, reviews.observeTotalDurationSeconds().first())

        val days = db.flashcardReviewDayDao()
        days.upsertReviewDay(FlashcardReviewDayEntity("1403-01-01", false, "", "", 60, 1L))
        // The second upsert uses the same day key and replaces the first, so the stored duration
        // is 90, not 60 + 90.
        days.upsertReviewDay(FlashcardReviewDayEntity("1403-01-01", true, "1", "EASY", 90, 2L))
        assertEquals(90, days.getReviewDayByKey("1403-01-01")!!.totalDurationSeconds)
    }

    @Test
    fun notificationsSettingsAndProfile_roundTrip() = runBlocking {
        val notifications = db.notificationDao()
        val unread = notifications.observeUnreadCount().awaitAfter({
            // Two unread notifications; the predicate waits until the count Flow reports both.
            notifications.insert(NotificationEntity(1L, "t", "m", "SYSTEM", 1L, false))
            notifications.insert(NotificationEntity(2L, "t", "m", "SYSTEM", 2L, false))
        }) { it == 2 }
        assertEquals(2, unread)
        // markAsRead touches only id 1, and markAllAsRead then clears the rest; read rows stay
        // listed until they are deleted.
        notifications.markAsRead(1L)
        assertEquals(1, notifications.observeUnreadCount().first())
        notifications.markAllAsRead()
        assertEquals(0, notifications.observeUnreadCount().first())
        notifications.deleteById(2L)
        assertEquals(listOf(1L), notifications.observeNotifications().first().map { it.id })

        val settings = db.userSettingsDao()
        // The settings table starts empty, so getSettings is null and the predicate below skips
        // the Flow's null emission.
        assertNull(settings.getSettings())
        val stored = settings.observeSettings().awaitAfter({ settings.upsert(UserSettingsEntity(isDarkMode = true)) }) { it != null }
        assertTrue(stored!!.isDarkMode)
        // Upserting a copy of the stored row changes that row, and getSettings returns the new
        // value.
        settings.upsert(stored.copy(quietHoursStart = 60))
        assertEquals(60, settings.getSettings()!!.quietHoursStart)

        val profile = db.profileDao()
        profile.saveProfile(ProfileEntity(firstName = "Sara"))
        // saving a copy of the loaded profile keeps the first name and adds the last, and
        // observeProfile reads the merged row.
        profile.saveProfile(profile.getProfile()!!.copy(lastName = "K"))
        assertEquals("Sara K", profile.observeProfile().first()!!.let { "${it.firstName} ${it.lastName}" })
    }
}
