package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.AuthViewModel

internal suspend fun AuthViewModel.runAuthVerify(
    reinsertPendingIds: (waited: Int) -> Unit
) {
    // A failed wait counts as zero waited operations, and the reset below still runs.
    val waited = authRepository.waitForPendingOps().getOrDefault(0)
    mutableAuthState.value = AuthIdle
    mutableConfirming.value = false
    recoveryEmail = null
    clearPendingConfirmation()
    reinsertPendingIds(waited)
}
