/*
 * Signs a new stub-server account in through the app's Supabase client, then gives that client to
 * SessionManager. It checks that restoreSession reports the user as LoggedIn and online, and that
 * signOut turns the state to Unauthenticated and clears the client's session.
 */
package app.session

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di.NetworkModule
import app.sync.StubServerSupport
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Runs under a plain Application rather than the manifest's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionManagerTest {
    private val server = StubServerSupport()

    @After fun stop() = server.stop()

    @Test
    fun restoreSession_reportsTheSignedInUser_andSignOutEndsIt() = runBlocking {
        val account = server.account()
        val client = NetworkModule.provideSupabaseClient()
        // The sign-in comes first, so restoreSession has a stored session to find.
        client.auth.signInWith(Email) { email = account; password = "secret-pass" }
        val manager = SessionManager(client, ApplicationProvider.getApplicationContext())

        manager.restoreSession()
        assertEquals(LoggedIn(client.auth.currentUserOrNull()!!.id, offline = false), manager.sessionState.value)

        manager.signOut()
        assertEquals(SessionState.Unauthenticated, manager.sessionState.value)
        // Signing out clears the client's own session too, not only the manager's state.
        assertEquals(null, client.auth.currentSessionOrNull())
    }
}
