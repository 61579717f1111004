/*
 * Saves a profile remotely and then locally, guarded by a request stamp. After the remote call,
 * date is compared with the view model's lastSyncedAt, and a mismatch ends the request silently.
 */
package app.presentation.jobs

import app.study.model.Profile
import com.solbetro.app.presentation.viewmodel.ProfileViewModel

internal suspend fun checkProfileSync(viewModel: ProfileViewModel, profile: Profile, date: Long, onResult: (String) -> Unit) {
    val remote = viewModel.profileRepository.updateProfileWithFallback(profile)
    // Stop when the view model no longer holds this request's value.
    if (date != viewModel.lastSyncedAt) return
    val local = runCatching { viewModel.profileRepository.saveProfile(profile) }
    when {
        remote.isSuccess && local.isSuccess -> viewModel.profileState.value = viewModel.profileState.value.copy(isSaved = true)
        // A remote success with a failed local save falls to else here, so only a local success
        // gets this message.
        local.isSuccess -> onResult("\u0622\u0648\u0627\u062a\u0627\u0631 \u0631\u0648\u06cc \u06af\u0648\u0634\u06cc \u0630\u062e\u06cc\u0631\u0647 \u0634\u062f \u2014 \u0647\u0645\u06af\u0627\u0645\u200c\u0633\u0627\u0632\u06cc \u0628\u0627 \u0633\u0631\u0648\u0631 \u0628\u0639\u062f\u0627\u064b \u0627\u0646\u062c\u0627\u0645 \u0645\u06cc\u200c\u0634\u0648\u062f")
        else -> onResult("\u0630\u062e\u06cc\u0631\u0647\u0654 \u0622\u0648\u0627\u062a\u0627\u0631 \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f. \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f")
    }
}
