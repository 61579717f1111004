package authscreen

import android.app.Application
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.presentation.jobs.runAuthVerify
import app.sync.StubServerSupport
import com.solbetro.app.MainActivity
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
        val context = ApplicationProvider.getApplicationContext<Application>()
        WorkManagerImpl.setDelegate(null)
        val direct = Executors.newSingleThreadExecutor()
        WorkManager.initialize(context, Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build())
        context.getSharedPreferences("onboarding_prefs", 0).edit().putBoolean("done", true).commit()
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
