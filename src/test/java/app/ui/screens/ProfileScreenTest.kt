package app.ui.screens

import android.content.Intent
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.work.Configuration
import app.sync.StubServerSupport
import com.solbetro.app.appStartIntent
import com.solbetro.app.initWorkManager
import com.solbetro.app.mainActivityRule
import com.solbetro.app.withAppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.Executors

/** Route "profile" opened at the app's start, signed in on stubs/server.py: an edit is shown and saved. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {
    private val server = StubServerSupport()
    private val email = server.account()

    @get:Rule
    val compose = mainActivityRule(startIntent())

    private fun startIntent(): Intent {
        val direct = Executors.newSingleThreadExecutor()
        initWorkManager(Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build())
        // Not offline: the account step shows, and the test signs in there.
        return appStartIntent("profile", offline = false)
    }

    @After fun tearDown() = server.stop()

    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun editAndSave_showsTheProfile_andKeepsItLocallyAndOnTheServer() {
        waitForText("ورود به حساب")
        compose.onNodeWithText("ایمیل").performTextInput(email)
        compose.onNodeWithText("رمز عبور").performTextInput("secret-pass")
        compose.onNodeWithText("ورود").performClick()

        // A blank profile asks to be completed.
        waitForText("تکمیل پروفایل (برای رقابت)")
        compose.onNodeWithText("تکمیل پروفایل (برای رقابت)").performScrollTo().performClick()
        compose.onNodeWithText("نام").performTextInput("Sara")
        compose.onNodeWithText("نام کاربری").performTextInput("@sara  k")
        compose.onNodeWithText("ذخیره").performScrollTo().performClick()
        waitForText("ویرایش پروفایل")
        compose.onNodeWithText("sarak@").assertExists()

        val stored = withAppDatabase { it.profileDao().getProfile() }
        assertEquals("Sara" to "sara k", stored?.firstName to stored?.username)
        // ProfileSaveSyncer toasts unless both the server and the local save took the edit.
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
