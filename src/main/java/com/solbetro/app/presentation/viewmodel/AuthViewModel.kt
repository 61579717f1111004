/*
 * Manages the sign-in, sign-up, email-code and password-recovery screens through authState, plus
 * the confirming flag that tells whether a username step is still needed. The recovery email and
 * the pending-confirmation email are kept in SavedStateHandle, so they survive process death and
 * are restored at construction. Construction also starts resolveEmailConfirmation, which holds
 * usernameLock so that two resolutions or saves never interleave. Commands set Loading or an Error
 * at once and report the outcome from a viewModelScope coroutine.
 */
package com.solbetro.app.presentation.viewmodel

import app.account.DeleteAccountManager
import android.util.Patterns
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.GoogleAuthManager
import app.presentation.jobs.AuthNotice
import app.presentation.jobs.register
import app.ui.screens4.toFriendlyError
import com.solbetro.app.data.repository.ProfileRepositoryImpl
import app.credentials.RememberedCredentials
import dagger.hilt.android.lifecycle.HiltViewModel
import app.data.ProfileRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import state.AuthState

@HiltViewModel
class AuthViewModel @Inject constructor(
    internal val authRepository: DeleteAccountManager,
    val googleSignInHelper: GoogleAuthManager,
    internal val profileRepository: ProfileRepository,
    val credentialsStore: RememberedCredentials,
    internal val savedStateHandle: SavedStateHandle
) : ViewModel() {

    var signInInProgress = false

    internal val mutableAuthState = MutableStateFlow<AuthState>(AuthState.Idle)
    val authState: StateFlow<AuthState> = mutableAuthState.asStateFlow()

    internal val mutableConfirming = MutableStateFlow(false)
    val confirming: StateFlow<Boolean> = mutableConfirming.asStateFlow()

    /** One username decision at a time: a resolution that read the server before a save can't undo that save. */
    internal val usernameLock = Mutex()

    /** Current session state. */
    val sessionState = authRepository.sessionManager.sessionState

    internal val mutableError = MutableStateFlow<AuthNotice?>(null)
    val error: StateFlow<AuthNotice?> = mutableError.asStateFlow()

    /** Whether the password-recovery flow is active. */
    private val mutableInRecovery = MutableStateFlow(
        savedStateHandle.get<Boolean>(KEY_IN_RECOVERY) == true
    )
    val inRecovery: StateFlow<Boolean> = mutableInRecovery.asStateFlow()

    /** Email used for password recovery. */
    private val mutableRecoveryEmail = MutableStateFlow(
        savedStateHandle.get<String>(KEY_RECOVERY_EMAIL) ?: ""
    )
    val recoveryEmail: StateFlow<String> = mutableRecoveryEmail.asStateFlow()

    init {
        // Restore pending email confirmation screen after process death.
        savedStateHandle.get<String>(KEY_PENDING_CONFIRM_EMAIL)
            ?.takeIf { it.isNotBlank() }
            ?.let {
                // Blank values are skipped because clearPendingConfirmEmail writes an empty string
                // instead of removing the key.
                mutableAuthState.value = AuthState.EmailConfirmationNeeded(it)
            }
        viewModelScope.launch {
            // Set before the lock is taken, so the UI waits until resolution ends. If the server
            // gives no user id, the flag stays true.
            mutableConfirming.value = true
            resolveEmailConfirmation()
        }
    }

    /** Clears the saved pending-confirmation email. */
    internal fun clearPendingConfirmEmail() {
        savedStateHandle[KEY_PENDING_CONFIRM_EMAIL] = ""
    }

    fun signIn(email: String, password: String, rememberMe: Boolean) {
        // The blank check runs before trimming, and the password is never trimmed. Only the
        // trimmed email is pattern-checked and sent.
        if (email.isBlank() || password.isBlank()) {
            mutableAuthState.value = AuthState.Error("لطفاً ایمیل و رمز عبور را وارد کنید", null)
            return
        }
        val trimmed = email.trim()
        if (!Patterns.EMAIL_ADDRESS.matcher(trimmed).matches()) {
            mutableAuthState.value = AuthState.Error("ایمیل واردشده معتبر نیست", null)
            return
        }
        mutableAuthState.value = AuthState.Loading

        viewModelScope.launch {
            val result = authRepository.startSignUp(trimmed, password)
            if (result.isSuccess) {
                mutableAuthState.value = AuthState.Success
            } else {
                // A failed Result always holds an exception, so the !! cannot throw here. false
                // selects the non-verification wording of the error.
                val fe = result.exceptionOrNull()!!.toFriendlyError(trimmed, false)
                mutableAuthState.value = AuthState.Error(fe.message(), fe)
            }
        }
    }

    /** Signs a new account up with [username] in its metadata; the sign-up screen calls this. */
    fun signUp(email: String, password: String, rememberMe: Boolean, username: String = "") {
        // Loading is published synchronously, before the coroutine starts. This method does no
        // local validation and leaves the outcome to register.
        mutableAuthState.value = AuthState.Loading
        viewModelScope.launch { register(email, password, username) }
    }

    /**
     * Verifies [email] with a 6-digit code.
     * [onResult] is called with an error message or null on success.
     */
    fun verifyCode(email: String, code: String, onResult: (error: String?) -> Unit) {
        // Only the length is checked locally. The server decides whether the code is valid.
        if (code.length != 6) {
            onResult("کد باید ۶ رقم باشد")
            return
        }
        viewModelScope.launch {
            val result = authRepository.signUpAndRefresh(email, code)
            if (result.isSuccess) {
                mutableAuthState.value = AuthState.Idle
                // Clearing the saved email stops a restarted process from reopening the
                // confirmation screen.
                clearPendingConfirmEmail()
                onResult(null)
            } else {
                // Falls back to a generic invalid-or-expired message when no friendly error can be
                // built.
                onResult(result.exceptionOrNull()?.toFriendlyError(email, true)?.message() ?: "کد نامعتبر یا منقضی شده")
            }
        }
    }

    fun setRecoveryEmail(email: String?) {
        savedStateHandle[KEY_RECOVERY_EMAIL] = email ?: ""
        savedStateHandle[KEY_IN_RECOVERY] = email != null
        mutableRecoveryEmail.value = email ?: ""
        mutableInRecovery.value = email != null
    }

    fun dismissRecovery() {
        setRecoveryEmail(null)
        clearPendingConfirmEmail()
        mutableAuthState.value = AuthState.Idle
    }

    /**
     * Sets [confirming] from the stored profile: false when it has a username,
     * otherwise from whether the server user id is blank.
     */
    internal suspend fun resolveEmailConfirmation(): Unit = usernameLock.withLock {
        try {
            // A repository of another type throws here, and the catch below turns that into
            // confirming = false.
            val repo = profileRepository as ProfileRepositoryImpl

            // Try the stored profile first
            val local = repo.observeProfile().first()
            if (local != null && local.username.isNotBlank()) {
                mutableConfirming.value = false
                return@withLock
            }

            // No username yet — ensure profile then re-check
            repo.ensureProfileExists()
            val updated = repo.observeProfile().first()
            if (updated != null && updated.username.isNotBlank()) {
                mutableConfirming.value = false
                return@withLock
            }

            // Still no username: the one the server holds decides (blank: the username step).
            val serverUserId = repo.fetchServerUserId()
            // A null id leaves confirming unchanged, so the true set at construction stays in
            // place.
            if (serverUserId != null) {
                mutableConfirming.value = serverUserId.isBlank()
            }
        } catch (e: Exception) {
            // Any failure hides the username step instead of leaving the flag unresolved.
            mutableConfirming.value = false
        }
    }

    companion object {
        /**
         * The saved-state keys for the pending-confirmation email and the two recovery fields.
         */
        private const val KEY_PENDING_CONFIRM_EMAIL = "auth_pending_confirm_email"
        private const val KEY_RECOVERY_EMAIL = "auth_recovery_email"
        private const val KEY_IN_RECOVERY = "auth_in_recovery"
    }
}
