/*
 * Tracks the login state of a Supabase client and publishes it through sessionState, with
 * isRefreshing marking a pending refresh. restoreSession sets Loading, waits up to ten seconds for
 * the auth status, then maps it to LoggedIn, Unauthenticated or the stored session read by
 * fetchSession. It then starts at most one background job in its own scope. updateLoginState reads
 * the current session directly, and signOut ends in Unauthenticated even when the remote call
 * fails. The signingOut flag is shared between signOut and restoreSession.
 */
package app.session

import android.content.Context
import android.util.Log
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.status.RefreshFailureCause
import io.github.jan.supabase.auth.status.SessionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class SessionManager(
    internal val supabase: SupabaseClient,
    internal val context: Context,
) {
    companion object {
        private const val TAG = "SessionManager"
        private const val SESSION_INIT_TIMEOUT_MS = 10_000L
    }

    /**
     * Starts as Loading, so observers see no decision until one of the methods below writes a
     * result.
     */
    internal val _sessionState = MutableStateFlow<SessionState>(SessionState.Loading)
    val sessionState: StateFlow<SessionState> = _sessionState.asStateFlow()

    /**
     * Raised only when a network refresh failure meets a stored session. updateLoginState clears
     * it when a session is found, and signOut clears it.
     */
    private val refreshingState = MutableStateFlow(false)
    internal val isRefreshing: StateFlow<Boolean> = refreshingState.asStateFlow()

    /**
     * SupervisorJob keeps a failed child from cancelling the scope, so a later restoreSession can
     * still launch refreshJob.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var refreshJob: Job? = null

    /**
     * Volatile because signOut may write it on a different thread than the one where
     * restoreSession reads it.
     */
    @Volatile
    private var signingOut = false

    suspend fun restoreSession() {
        _sessionState.value = SessionState.Loading
        // Read before waiting, so the network-failure branch below knows whether a stored session
        // existed.
        val hadLocalSession = withContext(Dispatchers.IO) {
            HasStoredSession(this@SessionManager).run()
        }
        try {
            withTimeout(SESSION_INIT_TIMEOUT_MS) {
                AwaitSessionStatus(this@SessionManager).run()
            }
            // The when takes the first match, so a RefreshFailure with any non-network cause goes
            // to fetchSession, and only network failures reach the next branch.
            val refreshState = supabase.auth.sessionStatus.value
            when {
                refreshState is SessionStatus.Authenticated -> {
                    _sessionState.value =
                        LoggedIn(refreshState.session.user?.id, offline = false)
                }
                refreshState is SessionStatus.RefreshFailure && refreshState.cause !is RefreshFailureCause.NetworkError -> {
                    Log.w(TAG, "session refresh failed at startup: ${refreshState.cause}")
                    _sessionState.value = fetchSession()
                }
                // On a network failure the user is shown as Unauthenticated, but with a stored
                // session and no sign-out under way, isRefreshing is raised.
                refreshState is SessionStatus.RefreshFailure -> {
                    if (hadLocalSession && !signingOut) {
                        refreshingState.value = true
                    }
                    _sessionState.value = SessionState.Unauthenticated
                }
                else -> {
                    _sessionState.value = fetchSession()
                }
            }
        } catch (e: TimeoutCancellationException) {
            Log.w(TAG, "session initialization timed out; continuing with stored session")
            // A timeout falls back to the stored session rather than leaving the state at Loading.
            _sessionState.value = fetchSession()
        } catch (e: Exception) {
            Log.w(TAG, "session initialization failed: ${e.javaClass.simpleName}", e)
            _sessionState.value = fetchSession()
        }
        // A repeat call while the previous job is still active does not launch a second one.
        if (refreshJob?.isActive != true) {
            refreshJob = scope.launch {
                AwaitSessionLoaded(this@SessionManager).run()
            }
        }
    }

    suspend fun fetchSession(): SessionState = withContext(Dispatchers.IO) {
        LoadStoredSession(this@SessionManager).run()
    }

    /**
     * A null current session gives Unauthenticated; otherwise the refreshing flag is cleared
     * before LoggedIn is published.
     */
    fun updateLoginState() {
        val session = supabase.auth.currentSessionOrNull()
        _sessionState.value = if (session == null) SessionState.Unauthenticated else {
            refreshingState.value = false
            LoggedIn(session.user?.id, offline = false)
        }
    }

    suspend fun signOut() {
        // Set first, so a concurrent restoreSession does not raise isRefreshing during sign-out.
        signingOut = true
        try {
            withTimeout(SESSION_INIT_TIMEOUT_MS) {
                supabase.auth.signOut()
            }
        } catch (e: Exception) {
            // Remote failures, including the timeout, are logged and swallowed, and the local
            // state is cleared regardless.
            Log.w(TAG, "remote sign-out failed; clearing local session", e)
        } finally {
            // A failing local cleanup must not keep the user signed in.
            runCatching { RefreshLocalSession(this).run() }
            refreshingState.value = false
            _sessionState.value = SessionState.Unauthenticated
            signingOut = false
        }
    }
}
