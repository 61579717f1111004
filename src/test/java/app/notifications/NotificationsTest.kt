/*
 * Creates one achievement notification through the DAO and builds the view model over a repository
 * on that same DAO. It then checks the view model's list and unread count. Both flows are
 * collected first so their values update while the test polls them.
 */
package app.notifications

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.account.NotificationCreator
import app.study.model.NotificationType
import com.solbetro.app.SolbeTroApp
import com.solbetro.app.presentation.viewmodel.NotificationsViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.NotificationRepository

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val app: SolbeTroApp = ApplicationProvider.getApplicationContext()

    @Test
    fun createdNotificationIsListedUnread() {
        val dao = app.database.notificationDao()
        runBlocking { NotificationCreator(dao).createNotification("مدال", "یک مدال گرفتی", "ACHIEVEMENT") }
        val vm = NotificationsViewModel(NotificationRepository(dao))
        vm.viewModelScope.launch { vm.notifications.collect {} }
        vm.viewModelScope.launch { vm.unreadCount.collect {} }
        // Up to 100 rounds of idling the main looper and sleeping 50 ms, about 5 s in all. The
        // loop stops waiting once the count is nonzero and the list is non-empty.
        repeat(100) { if (vm.unreadCount.value == 0 || vm.notifications.value.isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals(1, vm.unreadCount.value)
        val listed = vm.notifications.value.single()
        // The type is created from the string "ACHIEVEMENT" and comes back as the enum value.
        assertEquals("یک مدال گرفتی" to NotificationType.ACHIEVEMENT, listed.message to listed.type)
    }
}
