/*
 * Drives MainActivity's Compose UI from start, past onboarding, against a stub server process that
 * offers an update APK for version "2:1.1". Field initializers run in declaration order, so the
 * APK file, the server and the seeded database all exist before the compose rule launches the
 * activity. The update offer appears at start, so every test other than the update test first
 * dismisses it through putOffUpdate. The server is stopped after each test.
 */
package app.settings

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.account.NotificationCreator
import app.sync.StubServerSupport
import com.solbetro.app.MainActivity
import com.solbetro.app.pastOnboarding
import com.solbetro.app.withAppDatabase
import java.io.File
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Settings' screens from the app's start, past onboarding, with the stand-in server up. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    /**
     * A 4096-byte file whose bytes run 0 to 255 and then repeat, served as the update package.
     */
    private val apk = File.createTempFile("update", ".apk").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
    private val server = StubServerSupport("--apk", apk.path, "--apk-version", "2:1.1")

    // Runs before the rule starts the activity: onboarding done, one unread notification stored.
    private val seeded = run {
        pastOnboarding()
        withAppDatabase { NotificationCreator(it.notificationDao()).createNotification("یادآوری", "وقت مطالعه است", "SYSTEM") }
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() = server.stop()

    @Test
    fun updateIsOfferedAtStartAndFromTheAboutPage() {
        rule.waitUntilAtLeastOneExists(hasText("دانلود"), 10_000)
        // Put off: the about page's check offers it again.
        rule.onNodeWithText("بعداً").performClick()
        rule.onNodeWithContentDescription("menu").performClick()
        rule.onNodeWithText("پشتیبانی").performScrollTo().performClick()
        rule.onNodeWithText("درباره ما").performScrollTo().performClick()
        rule.onNodeWithText("بررسی به‌روزرسانی").performClick()
        rule.waitUntilAtLeastOneExists(hasText("دانلود"), 10_000)
        // The version in this text matches the --apk-version argument given to the server.
        rule.onNodeWithText("نسخه 1.1 آماده است").assertExists()
    }

    @Test
    fun notificationsListShowsWithItsUnreadCount() {
        putOffUpdate()
        rule.onNodeWithText("اعلان‌ها").performClick()
        rule.waitUntilAtLeastOneExists(hasText("یادآوری"), 5_000)
        // The count of 1 is the single unread notification seeded before launch.
        rule.onNodeWithText("اعلان‌ها (1)").assertExists()
    }

    @Test
    fun darkModeFromTheDrawerIsStored() {
        putOffUpdate()
        rule.onNodeWithContentDescription("menu").performClick()
        rule.onNodeWithText("تاریک").performClick()
        // The drawer's label switching to the other mode is taken as the change having applied.
        rule.waitUntilAtLeastOneExists(hasText("روشن"), 5_000)
        // Stored, so a later start reads it (the theme takes isDarkMode from the stored row).
        rule.waitUntil(5_000) { withAppDatabase { it.userSettingsDao().observeSettings().first()?.isDarkMode == true } }
    }

    @Test
    fun faqOpensFromTheDrawerAndAnEntryOpensOnATap() {
        putOffUpdate()
        rule.onNodeWithContentDescription("menu").performClick()
        rule.onNodeWithText("پشتیبانی").performScrollTo().performClick()
        rule.onNodeWithText("سوالات متداول").performScrollTo().performClick()
        rule.onNodeWithText("🔥 استریک چیست؟").performScrollTo().performClick()
        // Tapping an entry shows its answer; substring matching is used because the answer holds
        // more text than this.
        rule.onNodeWithText("حتی یک جلسهٔ کوتاه", substring = true).assertExists()
    }

    private fun putOffUpdate() {
        // Waits up to 10 s for the start-up update offer, then dismisses it before the test's own
        // steps.
        rule.waitUntilAtLeastOneExists(hasText("دانلود"), 10_000)
        rule.onNodeWithText("بعداً").performClick()
    }
}
