package authscreen

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import androidx.lifecycle.ViewModelProvider
import androidx.work.Configuration
import app.presentation.jobs.runAuthVerify
import app.sync.StubServerSupport
import com.solbetro.app.MainActivity
import com.solbetro.app.initWorkManager
import com.solbetro.app.pastOnboarding
import com.solbetro.app.waitUntilMainClockMoves
import com.solbetro.app.presentation.viewmodel.AuthViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID
import java.util.concurrent.Executors

/** From the app's start past onboarding against stubs/server.py: sign up with a username and the printed code, sign out, sign in; a taken username; Google sign-in with no account on the device. */
@RunWith(RobolectricTestRunner::class)
class AccountStepTest {
    // Made before the rule starts the activity: the server, WorkManager (the sync after sign-in) and onboarding done.
    private val server = StubServerSupport().also {
        val direct = Executors.newSingleThreadExecutor()
        initWorkManager(Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build())
        pastOnboarding(offline = false)
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After fun tearDown() = server.stop()

    private fun waitForText(text: String) =
        rule.waitUntil(15_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun waitForDashboard() =
        waitForText("داشبورد")

    /** Signs up with [username] and the code the server prints for a new address; returns the address. */
    private fun signUp(username: String): String {
        val email = "a${UUID.randomUUID().toString().take(8)}@test.example"
        waitForText("حساب ندارید؟ ثبت‌نام")
        rule.onNodeWithText("حساب ندارید؟ ثبت‌نام").performScrollTo().performClick()
        rule.onNodeWithText("نام کاربری").performTextInput(username)
        rule.onNodeWithText("ایمیل").performTextInput(email)
        rule.onNodeWithText("رمز عبور").performTextInput("secret-pass")
        rule.onNodeWithText("ثبت‌نام").performScrollTo().performClick()
        waitForText("تأیید و ورود")
        rule.onNodeWithText("کد ۶ رقمی").performTextInput(server.code("signup", email))
        rule.onNodeWithText("تأیید و ورود").performClick()
        return email
    }

    // Sign-out (AuthVerifyCoroutine) brings the account step back.
    private fun signOut() {
        runBlocking { ViewModelProvider(rule.activity)[AuthViewModel::class.java].runAuthVerify { } }
        waitForText("ورود به حساب")
    }

    @Test
    fun signUpWithTheEmailedCode_signOut_signIn() {
        val email = signUp("a_user")
        waitForDashboard()

        signOut()
        rule.onNodeWithText("ایمیل").performTextInput(email)
        rule.onNodeWithText("رمز عبور").performTextInput("secret-pass")
        rule.onNodeWithText("ورود").performClick()
        waitForDashboard()
    }

    @Test
    fun aTakenUsernameIsRefused_anotherIsSavedOnTheServer() {
        signUp("sara_k")
        waitForDashboard()
        signOut()

        // The second account's sign-up names the same username: the server keeps it for the first, so the app asks.
        signUp("sara_k")
        waitForText("انتخاب نام کاربری")
        rule.onNodeWithText("نام کاربری").performTextInput("sara_k")
        rule.onNodeWithText("ذخیره").performClick()
        waitForText("این نام کاربری قبلاً گرفته شده است — یکی دیگر انتخاب کنید")
        rule.onNodeWithText("نام کاربری").performTextReplacement("sara_k2")
        rule.onNodeWithText("ذخیره").performClick()
        waitForDashboard()

        assertEquals("sara_k2", server.profileRow()["username"]?.jsonPrimitive?.content)
    }

    @Test
    fun googleSignInWithNoAccountOnTheDeviceSaysSignInFailed() {
        waitForText("ورود با گوگل")
        rule.onNodeWithText("ورود با گوگل").performScrollTo().performClick()
        // Credential Manager's stand-in finds no account twice; the retry waits 700 ms on the main looper's clock.
        val message = "ورود انجام نشد. کمی بعد دوباره تلاش کنید"
        rule.waitUntilMainClockMoves(15_000) { rule.onAllNodesWithText(message).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("ورود").assertExists()
    }
}
