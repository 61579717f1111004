package app.ui.screens

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTextReplacement
import kotlinx.serialization.json.jsonPrimitive
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.work.Configuration
import app.sync.StubServerSupport
import com.solbetro.app.appStartIntent
import com.solbetro.app.initWorkManager
import com.solbetro.app.loopersOnIoThreads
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

/** Route "profile" opened at the app's start, signed in on stubs/server.py: an edit, and the avatar, bio and a link, are shown and saved; a taken or too short username is not. */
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

    /** Signs in at the account step and, as the account has no username yet, chooses one there. */
    private fun signIn() {
        waitForText("ورود به حساب")
        compose.onNodeWithText("ایمیل").performTextInput(email)
        compose.onNodeWithText("رمز عبور").performTextInput("secret-pass")
        compose.onNodeWithText("ورود").performClick()
        waitForText("انتخاب نام کاربری")
        compose.onNodeWithText("نام کاربری").performTextInput("sara_k")
        compose.onNodeWithText("ذخیره").performClick()
        waitForText("ویرایش پروفایل")
    }

    @Test
    fun editAndSave_nameUsernameAvatarBioAndTelegramLink_areShownAndKeptLocallyAndOnTheServer() {
        signIn()
        compose.onNodeWithText("ویرایش پروفایل").performScrollTo().performClick()
        compose.onNodeWithText("نام").performScrollTo().performTextInput("Sara")
        compose.onNodeWithText("نام کاربری").performScrollTo().performTextReplacement(" @sara_z")
        compose.onNodeWithText("بیو").performScrollTo().performTextInput("Biology student")
        compose.onNodeWithText("تلگرام").performScrollTo().performTextInput("sara_link")
        // The avatar's tap opens the choice; the chosen one is saved at once, with the form as it stands, and the
        // stored profile then replaces the form's, so it is chosen last: a field typed after it could be undone.
        compose.onNodeWithContentDescription("آواتار").performScrollTo().performClick()
        compose.onNode(hasText("3") and hasClickAction()).performClick()
        compose.onNodeWithText("ذخیره").performScrollTo().performClick()
        waitForText("sara_z@")
        waitForText("sara_link")

        val stored = withAppDatabase { it.profileDao().getProfile() }
        assertEquals("Sara" to "sara_z", stored?.firstName to stored?.username)
        assertEquals(listOf(3, "Biology student", "sara_link"), listOf(stored?.avatarId, stored?.bio, stored?.telegram))
        val row = server.profileRow()
        assertEquals(listOf("sara_z", "3", "Biology student", "sara_link"), listOf("username", "avatar_url", "bio", "telegram").map { row[it]?.jsonPrimitive?.content })
        // ProfileSaveCoroutine toasts unless both the server and the local save took the edit.
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    private fun saveAndWaitForToast(toast: String) {
        compose.onNodeWithText("ذخیره").performScrollTo().performClick()
        compose.waitUntil(15_000) { ShadowToast.getTextOfLatestToast() == toast }
    }

    @Test
    fun aTakenOrTooShortUsername_isRefused_editingStaysOpen_andTheChosenOneIsKept() {
        loopersOnIoThreads()
        server.account("kaveh_mz")
        signIn()
        compose.onNodeWithText("ویرایش پروفایل").performScrollTo().performClick()
        compose.onNodeWithText("نام کاربری").performScrollTo().performTextReplacement("kaveh_mz")
        saveAndWaitForToast("این نام کاربری قبلاً توسط کاربر دیگری انتخاب شده است")
        // Editing stays open: the field takes another name, which the username step's rule refuses.
        compose.onNodeWithText("نام کاربری").performScrollTo().performTextReplacement("ab")
        saveAndWaitForToast("نام کاربری باید ۳ تا ۲۴ نویسه باشد")

        assertEquals("sara_k", withAppDatabase { it.profileDao().getProfile() }?.username)
        assertEquals("sara_k", server.profileRow()["username"]?.jsonPrimitive?.content)
    }
}
