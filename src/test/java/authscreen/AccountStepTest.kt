package authscreen

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.work.Configuration
import app.presentation.jobs.runAuthVerify
import app.sync.StubServerSupport
import com.solbetro.app.MainActivity
import com.solbetro.app.initWorkManager
import com.solbetro.app.pastOnboarding
import com.solbetro.app.presentation.viewmodel.AuthViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID
import java.util.concurrent.Executors

/** From the app's start past onboarding against stubs/server.py: sign up with the printed code, sign out, sign in. */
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

    @Test
    fun signUpWithTheEmailedCode_signOut_signIn() {
        val email = "a${UUID.randomUUID().toString().take(8)}@test.example"
        waitForText("حساب ندارید؟ ثبت‌نام")
        rule.onNodeWithText("حساب ندارید؟ ثبت‌نام").performClick()
        rule.onNodeWithText("ایمیل").performTextInput(email)
        rule.onNodeWithText("رمز عبور").performTextInput("secret-pass")
        rule.onNodeWithText("ثبت‌نام").performClick()
        waitForText("تأیید و ورود")
        rule.onNodeWithText("کد ۶ رقمی").performTextInput(server.code("signup", email))
        rule.onNodeWithText("تأیید و ورود").performClick()
        waitForDashboard()

        // Sign-out (AuthVerifyCoroutine) brings the account step back.
        runBlocking { ViewModelProvider(rule.activity)[AuthViewModel::class.java].runAuthVerify { } }
        waitForText("ورود به حساب")
        rule.onNodeWithText("ایمیل").performTextInput(email)
        rule.onNodeWithText("رمز عبور").performTextInput("secret-pass")
        rule.onNodeWithText("ورود").performClick()
        waitForDashboard()
    }
}
