/*
 * Seeds three unread notifications into the app database, opens the app on the notifications route
 * and works the inbox through Compose. After each tap it checks both the screen and the stored
 * rows. The rule's intent comes from startIntent(), which runs as the rule field is set up, so the
 * rows exist before the activity first reads them. The header shows the unread count, and stored()
 * reads the database to confirm what the UI did. A second test runs the main looper past a minute
 * and checks that all rows are still there.
 */
package app.notifications

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.account.NotificationCreator
import com.solbetro.app.appStartIntent
import com.solbetro.app.mainActivityRule
import com.solbetro.app.waitUntilOnMainLooper
import com.solbetro.app.withAppDatabase
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The notifications inbox from the app's start: mark one read, delete one, mark all read, clear all after a confirm. */
@RunWith(RobolectricTestRunner::class)
class NotificationsScreenTest {
    @get:Rule
    val compose = mainActivityRule(startIntent())

    /**
     * The intent is built first and the database is seeded afterwards, but both happen before the
     * rule launches the activity.
     */
    private fun startIntent(): Intent {
        val intent = appStartIntent("notifications", args = Bundle())
        withAppDatabase { db ->
            val creator = NotificationCreator(db.notificationDao())
            // The two achievement rows have different titles, so the delete below can pick one of
            // them by its title.
            creator.createNotification("یادآور", "امروز درس بخوان", "REMINDER")
            creator.createNotification("مدال اول", "یک مدال گرفتی", "ACHIEVEMENT")
            creator.createNotification("مدال دوم", "مدال دیگری گرفتی", "ACHIEVEMENT")
        }
        return intent
    }

    /**
     * Polls on the main looper until a node with exactly this text exists, because the count and
     * the list arrive on separate flows.
     */
    private fun waitForText(text: String) = compose.waitUntilOnMainLooper { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
    /**
     * Takes the first emission of the observed list: a snapshot of every stored row, read or
     * unread.
     */
    private fun stored() = withAppDatabase { it.notificationDao().observeNotifications().first() }

    @Test
    fun markOneReadDeleteOneMarkAllReadAndClearAllAfterTheConfirm() {
        waitForText("اعلان‌ها (3)")
        // The unread count and the list are two flows: the count may come first.
        waitForText("امروز درس بخوان")
        // Tapping a message marks that row read and keeps it: the count goes from 3 to 2 and its
        // isRead becomes true.
        compose.onNodeWithText("امروز درس بخوان").performClick()
        waitForText("اعلان‌ها (2)")
        assertEquals(true, stored().single { it.title == "یادآور" }.isRead)

        // The delete button is matched only inside the row that shows this title, so the other
        // rows' delete buttons are not hit.
        compose.onNode(hasContentDescription("حذف") and hasAnyAncestor(hasText("مدال اول"))).performClick()
        waitForText("اعلان‌ها (1)")
        // The titles are sorted so the check does not depend on the order the DAO lists them in.
        assertEquals(listOf("مدال دوم", "یادآور"), stored().map { it.title }.sorted())

        // Marking all read keeps both rows; the count of 2 checked after the cancel below relies
        // on that.
        compose.onNodeWithContentDescription("خواندن همه").performClick()
        waitForText("اعلان‌ها (0)")

        compose.onNodeWithContentDescription("پاک کردن همه").performClick()
        compose.onNodeWithText("انصراف").performClick()
        compose.waitForIdle()
        assertEquals(2, stored().size)
        compose.onNodeWithContentDescription("پاک کردن همه").performClick()
        compose.onNodeWithText("پاک کردن").performClick()
        waitForText("اعلانی ندارید")
        assertEquals(0, stored().size)
    }

    @Test
    fun aMinuteOnTheScreenDeletesNothing() {
        waitForText("اعلان‌ها (3)")
        // Moves the main looper's clock 61 seconds forward and runs every task that falls due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        // A delete would reach the database off the main thread: the count is read after it settles.
        Thread.sleep(500)
        assertEquals(3, stored().size)
    }
}
