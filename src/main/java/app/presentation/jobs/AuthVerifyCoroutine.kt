/*
 * Waits for the repository's pending operations, with a failed wait counted as zero. It then
 * resets auth state, confirming, recovery email and pending confirm email, and passes the count to
 * reinsertPendingIds.
 */
package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.AuthViewModel
import state.AuthState

internal suspend fun AuthViewModel.runAuthVerify(
    reinsertPendingIds: (waited: Int) -> Unit
) {
    val waited = authRepository.waitForPendingOps().getOrDefault(0)
    mutableAuthState.value = AuthState.Idle
    mutableConfirming.value = false
    setRecoveryEmail(null)
    clearPendingConfirmEmail()
    reinsertPendingIds(waited)
}
