/*
 * Robolectric tests that drive AuthViewModel, the password-reset helpers and DeleteAccountManager
 * against a running StubServerSupport server, through the app's real network client and an
 * in-memory database. setUp rebuilds WorkManager on a single-thread executor and wires a
 * DeleteAccountManager to that database; tearDown closes both. View-model work runs on the main
 * looper, so awaitMain pumps it and polls until a state settles. One-time codes are read back from
 * the server by purpose and email, and a wrong code is made by adding one to the real code modulo
 * a million.
 */
package app.account

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.billing.GoogleAuthManager
import app.credentials.RememberedCredentials
import app.di.NetworkModule
import app.note.model.SyncController
import app.presentation.jobs.InvalidCredentials
import app.presentation.jobs.OtpExpired
import app.presentation.jobs.PasswordResetAction
import app.presentation.jobs.resetPassword
import app.presentation.jobs.runAuthVerify
import app.session.SessionManager
import app.sync.StubServerSupport
import app.sync.SyncCursorStore
import app.sync.SyncScheduler
import com.solbetro.app.data.local.AppDatabase
import com.solbetro.app.data.local.GeminiKeyStore
import com.solbetro.app.data.local.entity.SubjectEntity
import com.solbetro.app.data.local.inMemoryDatabase
import com.solbetro.app.data.repository.ProfileRepositoryImpl
import com.solbetro.app.data.repository.SubscriptionRepositoryImpl
import com.solbetro.app.presentation.viewmodel.AuthViewModel
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import state.AuthState
import java.util.UUID
import java.util.concurrent.Executors

/** Sign-up, sign-in and account deletion through AuthViewModel and DeleteAccountManager against stubs/server.py. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthFlowTest {
    /**
     * Created with each test instance, so every test gets its own server, stopped in tearDown.
     */
    private val server = StubServerSupport()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var db: AppDatabase
    private lateinit var manager: DeleteAccountManager
    /**
     * A single client is shared by the manager, the session manager and the view models, so the
     * tests can check its auth session directly.
     */
    private val client = NetworkModule.provideSupabaseClient()

    @Before fun setUp() {
        // Clears any WorkManager left by an earlier test; WorkManager.initialize throws if an
        // instance already exists.
        WorkManagerImpl.setDelegate(null)
        // The same executor is used for both tasks and work, so scheduled work runs on one
        // background thread.
        val direct = Executors.newSingleThreadExecutor()
        WorkManager.initialize(context, Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build())
        db = inMemoryDatabase()
        manager = DeleteAccountManager(
            context, client, SessionManager(client, context), SyncScheduler(context), db.pendingOpDao(),
            SyncCursorStore(context), db, GeminiKeyStore(context), RememberedCredentials(context),
            SyncController(SubscriptionRepositoryImpl(client)),
        )
    }

    @After fun tearDown() {
        db.close()
        server.stop()
    }

    /** Runs the main looper (viewModelScope's dispatcher) until [done] holds. */
    private fun <T> awaitMain(read: () -> T, done: (T) -> Boolean): T {
        // Up to 200 rounds of 50 ms, about 10 s. After that it returns the last read anyway, so
        // the caller's assertion reports the real value instead of timing out silently.
        repeat(200) {
            // Runs every task queued on the main looper, which is where viewModelScope's
            // coroutines resume.
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            if (done(value)) return value
            Thread.sleep(50)
        }
        return read()
    }

    @Test
    fun signUp_confirmWithCode_signOut_signIn_andWrongPasswordIsMapped() {
        val vm = AuthViewModel(manager, GoogleAuthManager(), ProfileRepositoryImpl(db.profileDao(), client), RememberedCredentials(context), SavedStateHandle())
        // A random eight-character prefix gives each run a fresh address, so sign-up never meets
        // an existing account.
        val email = "n${UUID.randomUUID().toString().take(8)}@test.example"

        vm.signUp(email, "secret-pass", false)
        // Waits only until the state leaves Loading; any other state is then compared with the
        // expected confirmation state.
        assertEquals(AuthState.EmailConfirmationNeeded(email), awaitMain({ vm.authState.value }) { it !is AuthState.Loading })

        val code = server.code("signup", email)
        // For example, code 999999 gives 1000000 % 1000000 = 0, padded to "000000"; code 012345
        // gives "012346". The result always differs from the real code and keeps six digits.
        val wrong = ((code.toInt() + 1) % 1_000_000).toString().padStart(6, '0')
        // The "pending" sentinel tells "not called yet" apart from a null result, which means
        // success.
        var wrongResult: String? = "pending"
        vm.verifyCode(email, wrong) { wrongResult = it }
        // A wrong code is reported with OtpExpired's message for this address.
        assertEquals(OtpExpired(email).message(), awaitMain({ wrongResult }) { it != "pending" })
        var okResult: String? = "pending"
        vm.verifyCode(email, code) { okResult = it }
        assertNull(awaitMain({ okResult }) { it != "pending" })

        // Expected to end the session, as the next assertion checks on the shared client.
        runBlocking { vm.runAuthVerify { } }
        assertNull(client.auth.currentSessionOrNull())
        vm.signIn(email, "wrong-pass", false)
        // A wrong password must map to InvalidCredentials, with its own message, and not to a
        // generic error.
        assertEquals(AuthState.Error(InvalidCredentials.message(), InvalidCredentials), awaitMain({ vm.authState.value }) { it !is AuthState.Loading })
        vm.signIn(email, "secret-pass", false)
        // Error is excluded from the wait as well, because the state still holds the error from
        // the wrong password until the new sign-in replaces it.
        assertEquals(AuthState.Success, awaitMain({ vm.authState.value }) { it !is AuthState.Loading && it !is AuthState.Error })
    }

    @Test
    fun recovery_withTheEmailedCode_setsANewPassword() = runBlocking {
        val vm = AuthViewModel(manager, GoogleAuthManager(), ProfileRepositoryImpl(db.profileDao(), client), RememberedCredentials(context), SavedStateHandle())
        // The server creates an account and returns its address.
        val email = server.account()
        val failures = ArrayList<String>()
        var sent = false
        // Both outcomes are callbacks, so a failure shows up as an entry in failures rather than
        // an exception.
        resetPassword(vm, email, { sent = true }, failures::add)
        assertTrue(sent)
        // The view model keeps the address the recovery code was sent to.
        assertEquals(email, vm.recoveryEmail.value)

        var done = false
        // Uses the recovery code the server issued for this address, with a new password.
        PasswordResetAction(vm, email, server.code("recovery", email), "new-secret", { done = true }, { failures.add(it) }).reset()
        assertEquals(emptyList<String>(), failures)
        // done comes from the success callback; the view model's error field must also hold a
        // successful result.
        assertTrue(done && vm.error.value!!.isSuccess)
        // After the reset, startSignUp refuses the old password and accepts the new one.
        assertTrue(manager.startSignUp(email, "secret-pass").isFailure)
        assertTrue(manager.startSignUp(email, "new-secret").isSuccess)
    }

    @Test
    fun confirmDeletion_refusesAWrongCode_thenDeletesAndWipesLocalData() = runBlocking {
        val email = server.account()
        assertTrue(manager.startSignUp(email, "secret-pass").isSuccess)
        // Seeds a subject and a queued operation so that the local wipe can be observed
        // afterwards.
        db.subjectDao().upsert(SubjectEntity(0, UUID.randomUUID().toString(), "ریاضی", "📖", 1L, 10, 0L, 0, true, 1L, 0, 1L))
        db.pendingOpDao().queuePendingUpsert("subjects", "x", 1L)

        assertTrue(manager.requestDeletion().isSuccess)
        val code = server.code("delete", email)
        val wrong = ((code.toInt() + 1) % 1_000_000).toString().padStart(6, '0')
        // A wrong code must fail with exactly the message userMessage builds for a 400 "invalid
        // code" reply.
        assertEquals(DeleteAccountManager.userMessage(400, "invalid code", true), manager.confirmDeletion(wrong).exceptionOrNull()?.message)

        // The right code deletes the account. The checks below expect no subject rows at all
        // (getAllSubjects includes soft-deleted ones), no queued operations, no session, and no
        // further sign-up with the old password.
        assertTrue(manager.confirmDeletion(code).isSuccess)
        assertEquals(0, db.subjectDao().getAllSubjects().size)
        assertEquals(0, db.pendingOpDao().count())
        assertNull(client.auth.currentSessionOrNull())
        assertTrue(manager.startSignUp(email, "secret-pass").isFailure)
    }
}
