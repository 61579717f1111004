package com.solbetro.app.util

import android.app.AlarmManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.billing.ReminderScheduler
import app.session.PersianDate
import com.solbetro.app.SolbeTroApp
import com.solbetro.app.data.local.entity.ProfileEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** After a reboot the manifest's boot receiver sets the daily and birthday reminders again. */
@RunWith(RobolectricTestRunner::class)
class BootReceiverTest {
    private val app: SolbeTroApp = ApplicationProvider.getApplicationContext()

    private fun kinds(): Set<String?> = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        .map { shadowOf(it.operation).savedIntent.getStringExtra("kind") }.toSet()

    @Test
    fun bootCompletedReschedulesTheReminders() {
        // The app's start sets the daily ones too: wait for them, then clear them as a reboot does.
        repeat(100) { if (kinds().size < 2) Thread.sleep(50) }
        ReminderScheduler.cancelAlarm(app, 5001)
        ReminderScheduler.cancelAlarm(app, 5002)
        runBlocking { app.database.profileDao().saveProfile(ProfileEntity(birthDate = "12 ${PersianDate.MONTH_NAMES[0]} 1380")) }
        assertEquals(emptySet<String?>(), kinds())

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        repeat(100) { if (kinds().size < 3) Thread.sleep(50) }
        assertEquals(setOf("streak", "absence", "birthday"), kinds())
    }
}
