package app.presentation.jobs

import com.solbetro.app.presentation.viewmodel.UserProfileCardViewModel

/**
 * نتیجه فقط وقتی در وضعیت نوشته می‌شود که کاربر درخواست‌شده هنوز همان کاربر فعلی باشد.
 */
private suspend fun UserProfileCardViewModel.userProfileLoadJob(email: String) {
    profileRepository.getPublicProfile(email)
        .onSuccess { profile ->
            if (currentUserId == email) {
                _uiState.value = UserProfileCardUiState(isLoading = false, profile = profile)
            }
        }
        .onFailure { e ->
            if (currentUserId == email) {
                _uiState.value = UserProfileCardUiState(
                    isLoading = false,
                    error = e.message ?: "دریافت پروفایل ناموفق بود",
                )
            }
        }
}
