/*
 * Launches MainActivity with no prefs set beforehand and reads, through its shadow, the
 * permissions it asked for. The first start must ask for POST_NOTIFICATIONS alone and set
 * "prompted" in notification_prefs; after a recreate, no request is found.
 */
package com.solbetro.app

import android.Manifest
import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** With notifications on in the settings, the first start asks for POST_NOTIFICATIONS; later starts don't. */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionTest {
    /**
     * Polls 50 times, idling the main looper each time and reading the last permission request. It
     * sleeps 20 ms between polls only while nothing is found, and it returns null when no request
     * came at all.
     */
    private fun requested(scenario: ActivityScenario<MainActivity>): Array<String>? {
        var permissions: Array<String>? = null
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { permissions = shadowOf(it).lastRequestedPermission?.requestedPermissions }
            if (permissions == null) Thread.sleep(20)
        }
        return permissions
    }

    @Test
    fun asksOncePerInstall() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), requested(scenario))
            val prefs = ApplicationProvider.getApplicationContext<SolbeTroApp>().getSharedPreferences("notification_prefs", 0)
            assertTrue(prefs.getBoolean("prompted", false))
            // With "prompted" already set, the recreated activity is expected to ask for nothing.
            scenario.recreate()
            assertEquals(null, requested(scenario))
        }
    }
}
