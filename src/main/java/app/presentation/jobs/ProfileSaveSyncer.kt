/*
 * Saves a profile remotely through updateProfileWithFallback and then locally, and reports the
 * combined outcome. When both succeed, profileState is marked as saved and no callback is made.
 * Every other outcome calls onResult with one of three messages.
 */
package app.presentation.jobs

import app.study.model.Profile
import com.solbetro.app.presentation.viewmodel.ProfileViewModel

internal suspend fun saveProfile(viewModel: ProfileViewModel, profile: Profile, onResult: (String) -> Unit) {
    val remote = viewModel.profileRepository.updateProfileWithFallback(profile)
    // The local save runs even when the remote one failed. runCatching turns a thrown exception
    // into a failed Result, so all four outcomes can be told apart.
    val local = runCatching { viewModel.profileRepository.saveProfile(profile) }
    when {
        remote.isSuccess && local.isSuccess -> viewModel.profileState.value = viewModel.profileState.value.copy(isSaved = true)
        // Remote-only success is checked before local-only success. For example, remote ok with
        // local failed takes this branch, while remote failed with local ok falls to the next one.
        remote.isSuccess -> onResult("\u062a\u063a\u06cc\u06cc\u0631\u0627\u062a \u0628\u0647 \u0633\u0631\u0648\u0631 \u0631\u0633\u06cc\u062f \u0648\u0644\u06cc \u0631\u0648\u06cc \u06af\u0648\u0634\u06cc \u0630\u062e\u06cc\u0631\u0647 \u0646\u0634\u062f. \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f")
        local.isSuccess -> onResult("\u0630\u062e\u06cc\u0631\u0647 \u0634\u062f \u0631\u0648\u06cc \u06af\u0648\u0634\u06cc \u2014 \u0647\u0645\u06af\u0627\u0645\u200c\u0633\u0627\u0632\u06cc \u0628\u0627 \u0633\u0631\u0648\u0631 \u0628\u0639\u062f\u0627\u064b \u0627\u0646\u062c\u0627\u0645 \u0645\u06cc\u200c\u0634\u0648\u062f")
        else -> onResult("\u0630\u062e\u06cc\u0631\u0647 \u0627\u0646\u062c\u0627\u0645 \u0646\u0634\u062f. \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f")
    }
}
