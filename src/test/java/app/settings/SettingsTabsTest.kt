/*
 * Launches MainActivity with ActivityScenario at a given route and drives the settings screen's
 * cards and the bug-report screen through an empty compose rule. Results are checked in a separate
 * Room handle on "solbetro.db", on the stub server through the app's own network client, or in the
 * intents and toasts that Robolectric captures. Accounts and offline subjects are set up before
 * start so the app sees them when it launches, and pickTime drives the platform TimePickerDialog
 * that the time rows open. After each test the activity, the database and the server are closed in
 * that order, and the restore flag is reset.
 */
package app.settings

import android.app.Activity
import android.app.Application
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.NetworkModule
import app.sync.StubServerSupport
import app.sync.SyncEngineV2
import com.solbetro.app.MainActivity
import com.solbetro.app.appStartIntent
import com.solbetro.app.loopersOnIoThreads
import com.solbetro.app.data.local.AppDatabase
import com.solbetro.app.data.local.entity.SubjectEntity
import com.solbetro.app.data.local.entity.UserSettingsEntity
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.postgrest.postgrest
import java.io.File
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Opens the time row [row] and sets its picker to [hour]:[minute]. */
internal fun ComposeTestRule.pickTime(row: String, hour: Int, minute: Int) {
    onNodeWithText(row).performScrollTo().performClick()
    // Lets the dialog opened by the click show before it is fetched; the cast fails if the latest
    // dialog is not a time picker.
    waitForIdle()
    val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
    dialog.updateTime(hour, minute)
    // The positive button hands the picked time to the screen, and the idle after it lets the
    // screen react before the caller checks anything.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    waitForIdle()
}

/** The settings screen's cards and the bug report, from the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SettingsTabsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = StubServerSupport()

    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Null until start runs, so stop closes an activity only when one was launched.
     */
    private var scenario: ActivityScenario<MainActivity>? = null
    /**
     * A Room handle on the database file by name, used to seed subjects and read settings outside
     * the activity.
     */
    private val db = Room.databaseBuilder(context, AppDatabase::class.java, "solbetro.db").build()

    @After fun stop() {
        scenario?.close()
        db.close()
        server.stop()
        SyncEngineV2.isRestorePending.value = false // a restore holds sync until the app restarts; the next test is a new start
    }

    /** Starts the app on [route], past onboarding, by the navigation library's deep-link extras. */
    private fun start(route: String) {
        scenario = ActivityScenario.launch(appStartIntent(route, args = Bundle()))
    }

    /**
     * Waits up to 15 s for any number of nodes with this text, where onNodeWithText would fail on
     * none or on several.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /**
     * The first value of the settings flow; callers poll it while the app writes.
     */
    private fun settings(): UserSettingsEntity? = runBlocking { db.userSettingsDao().observeSettings().first() }

    /**
     * Declared after server, so it is built once the server's init has set the address property.
     */
    private val client = NetworkModule.provideSupabaseClient()

    /** Signs a new account in on a client of the app's (its session is stored); returns its e-mail. */
    private fun signIn(): String = server.account().also { mail ->
        runBlocking { client.auth.signInWith(Email) { email = mail; password = "secret-pass" } }
    }

    /** A subject made offline, queued for the sync as the app's repository queues it. */
    private fun addSubject(name: String) = runBlocking {
        val now = System.currentTimeMillis()
        // A random UUID gives each subject its own sync key.
        val subject = SubjectEntity(0, UUID.randomUUID().toString(), name, "📖", 1L, 10, 0L, 0, true, now, 0, now)
        db.subjectDao().upsert(subject)
        // Queues a pending upsert in the subjects table under the subject's sync UUID.
        db.pendingOpDao().queuePendingUpsert("subjects", subject.syncUuid, now)
    }

    @Test
    fun darkModeFromTheSettingsScreenStaysOnAfterARestart() {
        start("settings")
        waitForText("ظاهر")
        compose.onNodeWithText("ظاهر").performScrollTo().performClick()
        compose.onNodeWithText("حالت تاریک").performScrollTo().performClick()
        // Waits for the stored row before closing, so the restart reads the new value.
        compose.waitUntil(5_000) { settings()?.isDarkMode == true }
        scenario!!.close()
        start("settings")
        waitForText("ظاهر")
        compose.onNodeWithText("ظاهر").performScrollTo().performClick()
        // After the restart, the toggle's on state can only come from the stored setting.
        compose.onNode(isToggleable() and hasText("حالت تاریک")).assertIsOn()
    }

    @Test
    fun quietHoursAreSetAndAnEndBeforeTheStartIsRefused() {
        start("settings")
        waitForText("اعلان‌ها")
        compose.onNodeWithText("اعلان‌ها").performScrollTo().performClick()
        compose.pickTime("شروع", 22, 0)
        // 22:00 is stored as 1320 minutes from midnight.
        compose.waitUntil(5_000) { settings()?.quietHoursStart == 22 * 60 }
        compose.pickTime("پایان", 21, 0)
        waitForText("زمان پایان باید بزرگ‌تر از زمان شروع باشد")
        // 21:00 (1260) comes before the 22:00 start, so the message shows and the end stays unset.
        assertEquals(null, settings()?.quietHoursEnd)
    }

    @Test
    fun syncFromTheSyncCardSendsOfflineSubjectsToTheServer() {
        signIn()
        addSubject("ریاضی")
        start("settings")
        waitForText("همگام‌سازی")
        compose.onNodeWithText("همگام‌سازی").performScrollTo().performClick()
        compose.onNodeWithText("همگام‌سازی اکنون").performScrollTo().performClick()
        waitForText("همگام‌سازی کامل شد ✓")
        val rows = runBlocking { client.postgrest["subjects"].select().data }
        // rows is the raw response text, which also serves as the failure message.
        assertTrue(rows, rows.contains("ریاضی"))
    }

    @Test
    fun deletingTheAccountFromTheAccountCardWipesLocalData() {
        val mail = signIn()
        addSubject("فیزیک")
        start("settings")
        waitForText("حساب کاربری")
        compose.onNodeWithText("حساب کاربری").performScrollTo().performClick()
        compose.onNodeWithText("حذف همیشگی حساب").performScrollTo().performClick()
        compose.onNodeWithText("ادامه").performClick()
        waitForText("کد تأیید را وارد کنید")
        // The one-time deletion code is read from the server's log by purpose and e-mail.
        compose.onNode(hasSetTextAction()).performTextReplacement(server.code("delete", mail))
        compose.onNodeWithText("تأیید").performClick()
        // The remote sign-out after the deletion may wait out SessionManager's timeout on the main
        // thread, whose clock moves here only when the looper is idled for a while.
        compose.waitUntil(15_000) {
            // Each poll advances the main looper's clock by one second so that timeout can elapse.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            runBlocking { db.subjectDao().getAllSubjects().isEmpty() }
        }
        waitForText("ورود به حساب")
    }

    /** Answers the document launcher just started (create or open) with [file]. */
    private fun answerDocument(file: File) = scenario!!.onActivity {
        val shadow = shadowOf(it)
        // Answers the last activity started for a result with the file as a file URI, in place of
        // the document picker.
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test
    fun aSubjectDeletedAfterALocalBackupIsBackAfterTheRestore() {
        loopersOnIoThreads()
        addSubject("شیمی")
        start("settings")
        waitForText("داده‌ها")
        compose.onNodeWithText("داده‌ها").performScrollTo().performClick()
        // The same file serves as the backup target and later as the restore source.
        val backup = File(context.cacheDir, "backup.zip")
        compose.onNodeWithText("پشتیبان‌گیری محلی").performScrollTo().performClick()
        answerDocument(backup)
        compose.waitUntil(15_000) { ShadowToast.getTextOfLatestToast() == "پشتیبان‌گیری محلی انجام شد" }
        // The subject is deleted directly in the database, so only the restore can bring it back.
        runBlocking { db.subjectDao().deleteAll() }
        compose.onNodeWithText("بازیابی از فایل پشتیبان").performScrollTo().performClick()
        compose.onNodeWithText("ادامه").performClick()
        answerDocument(backup)
        compose.waitUntil(15_000) { ShadowToast.getTextOfLatestToast()?.startsWith("داده‌ها بازیابی شد") == true }
        // Exactly one subject, the backed-up one, is present after the restore.
        assertEquals(listOf("شیمی"), runBlocking { db.subjectDao().getAllSubjects() }.map { it.name })
    }

    @Test
    fun aBugReportIsSentByEmail() {
        start("bug_report")
        waitForText("گزارش باگ و پیشنهاد")
        compose.onNode(hasSetTextAction() and hasText("عنوان", substring = true)).performTextReplacement("دکمه کار نمی‌کند")
        compose.onNode(hasSetTextAction() and hasText("توضیحات")).performTextReplacement("با زدن دکمه چیزی نمی‌شود")
        compose.onNodeWithText("ایمیل").performScrollTo().performClick()
        // The e-mail button starts a chooser, and the mail intent is wrapped in its EXTRA_INTENT.
        val chooser = shadowOf(context as Application).nextStartedActivity
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The mail subject is the entered title with a prefix.
        assertEquals("[باگ] دکمه کار نمی‌کند", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("با زدن دکمه چیزی نمی‌شود"))
    }
}
