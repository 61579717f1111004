package app.session

import android.content.Context
import android.util.Log
import app.api.ApiClient
import app.api.Failed
import app.api.Idle
import app.api.Offline
import app.api.Refreshed
import app.ui.support.PdfHelper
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
    private val store: ApiClient,
    private val context: Context,
) {
    companion object {
        private const val TAG = "SessionManager"
        private const val SESSION_INIT_TIMEOUT_MS = 10_000L
    }

    private val sessionState = MutableStateFlow<SessionState>(SessionState.Loading)
    val state: StateFlow<SessionState> = sessionState.asStateFlow()

    private val refreshingState = MutableStateFlow(false)
    internal val isRefreshing: StateFlow<Boolean> = refreshingState.asStateFlow()

    /**
     * SupervisorJob keeps one failing child from cancelling the scope or blocking later launches.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var refreshJob: Job? = null

    /**
     * Written by signOut and read by restoreSession, which may run on different threads.
     */
    @Volatile
    private var signingOut = false

    suspend fun restoreSession() {
        sessionState.value = SessionState.Loading
        // Read before waiting on the provider, so a slow or failing provider cannot change this
        // result.
        val hadLocalSession = withContext(Dispatchers.IO) {
            hasStoredSession(context)
        }
        try {
            withTimeout(SESSION_INIT_TIMEOUT_MS) {
                PdfHelper.provider(store).awaitSessionStatus()
            }
            when (val refreshState =
                PdfHelper.provider(store).refresh.state.value) {
                is Refreshed -> {
                    sessionState.value =
                        LoggedIn(refreshState.session.user?.id, offline = false)
                }
                is Failed -> {
                    Log.w(TAG, "session refresh failed at startup: ${refreshState.cause}")
                    sessionState.value = fetchSession()
                }
                is Offline -> {
                    // A pending refresh is flagged only when a stored session existed and no
                    // sign-out is running. The state stays Unauthenticated until updateLoginState
                    // finds a session.
                    if (hadLocalSession && !signingOut) {
                        refreshingState.value = true
                    }
                    sessionState.value = SessionState.Unauthenticated
                }
                Idle -> {
                    sessionState.value = fetchSession()
                }
            }
        } catch (e: TimeoutCancellationException) {
            Log.w(TAG, "session initialization timed out; continuing with stored session")
            sessionState.value = fetchSession()
        } catch (e: Exception) {
            Log.w(TAG, "session initialization failed: ${e.javaClass.simpleName}", e)
            sessionState.value = fetchSession()
        }
        // At most one awaitSessionLoaded job runs, and repeated restores reuse an active one.
        if (refreshJob?.isActive != true) {
            refreshJob = scope.launch {
                PdfHelper.provider(store).awaitSessionLoaded()
            }
        }
    }

    suspend fun fetchSession(): SessionState = withContext(Dispatchers.IO) {
        loadStoredSession(context)
    }

    fun updateLoginState() {
        val session = PdfHelper.provider(store).currentSession()
        // A null session gives Unauthenticated and leaves isRefreshing unchanged.
        sessionState.value = if (session == null) SessionState.Unauthenticated else {
            refreshingState.value = false
            LoggedIn(session.user?.id, offline = false)
        }
    }

    suspend fun signOut() {
        signingOut = true
        try {
            withTimeout(SESSION_INIT_TIMEOUT_MS) {
                PdfHelper.provider(store).remoteSignOut()
            }
        } catch (e: Exception) {
            Log.w(TAG, "remote sign-out failed; clearing local session", e)
        } finally {
            // A failing local cleanup must not keep the user signed in.
            runCatching { PdfHelper.provider(store).clearSession() }
            refreshingState.value = false
            // This runs even when the remote sign-out times out or fails.
            sessionState.value = SessionState.Unauthenticated
            // Cleared last, so restoreSession's Offline branch stays suppressed until the state is
            // Unauthenticated.
            signingOut = false
        }
    }
}
