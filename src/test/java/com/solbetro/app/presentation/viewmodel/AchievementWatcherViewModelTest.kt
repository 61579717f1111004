/*
 * Tests that AchievementWatcherViewModel posts a notification only for achievements that become
 * unlocked after its first run, and only once for each. The view model is built on an in-memory
 * database and on repositories over a Supabase client aimed at localhost. Notification titles are
 * read from the notification table after the main looper has been run.
 */
package com.solbetro.app.presentation.viewmodel

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.account.DayPlanRepository
import app.account.NotificationCreator
import app.billing.AchievementSpec
import app.study.model.AchievementCategory
import app.sync.SyncScheduler
import com.solbetro.app.data.local.inMemoryDatabase
import com.solbetro.app.data.repository.LeaderboardRepositoryImpl
import com.solbetro.app.data.repository.ProfileRepositoryImpl
import com.solbetro.app.data.repository.RoomRepositoryImpl
import io.github.jan.supabase.createSupabaseClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AchievementWatcherViewModelTest {
    private val db = inMemoryDatabase()

    @After fun close() = db.close()

    private fun watcher(): AchievementWatcherViewModel {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val client = createSupabaseClient("http://localhost", "key") {}
        return AchievementWatcherViewModel(
            context, db.studySessionDao(), ProfileRepositoryImpl(db.profileDao(), client), db.noteDao(),
            DayPlanRepository(db.dayPlanDao(), db.pendingOpDao(), db, SyncScheduler(context)),
            db.flashcardDao(), db.flashcardReviewSessionDao(),
            RoomRepositoryImpl(client), LeaderboardRepositoryImpl(client), NotificationCreator(db.notificationDao()),
        )
    }

    private fun titles(): List<String> {
        // Runs the main looper twenty times with 10 ms sleeps, giving the view model's work time
        // to write its notifications before the table is read.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        return runBlocking { db.notificationDao().observeNotifications().first().map { it.title } }
    }

    @Test
    fun anUnlockIsAnnouncedOnce_andWhatWasUnlockedAtFirstRunIsNever() {
        val vm = watcher()
        val first = AchievementSpec("first", "اولین", "d", "🏅", 1)
        val tenth = AchievementSpec("tenth", "دهمین", "d", "🏆", 10)
        // First run: only seeds the announced set with what is already unlocked.
        vm.announceNewlyUnlocked(listOf(first.toAchievement(AchievementCategory.COMPETITION, 1, ""), tenth.toAchievement(AchievementCategory.COMPETITION, 9, "")))
        // No notification is posted on the first run, even though first is already unlocked.
        assertEquals(emptyList<String>(), titles())

        // tenth now reaches 10 against a target of 10 while first was seeded earlier, so only
        // tenth is announced, and the repeated call adds nothing.
        val unlocked = listOf(first.toAchievement(AchievementCategory.COMPETITION, 1, ""), tenth.toAchievement(AchievementCategory.COMPETITION, 10, ""))
        vm.announceNewlyUnlocked(unlocked)
        vm.announceNewlyUnlocked(unlocked)
        assertEquals(listOf("🎉 دستاورد جدید: دهمین"), titles())
    }
}
