/*
 * Saves the profile held in the view model's state after stamping updatedAt and checking the
 * username. It tries the server first and then local storage. A duplicate username stops the save
 * and sets isSaved to false. Any other server failure still saves locally and also leaves isSaved
 * false. A server success followed by a local save sets isSaved to true, and every other outcome
 * shows a toast.
 */
package app.presentation.jobs

import com.solbetro.app.data.repository.ProfileRepositoryImpl
import com.solbetro.app.presentation.viewmodel.ProfileViewModel
import app.stats.ui.AppHelpers
import app.account.DuplicateUsernameException

suspend fun ProfileSaveCoroutine(
    viewModel: ProfileViewModel,
    showToast: (String) -> Unit
) {
    // Throws ClassCastException if the view model holds any other repository implementation.
    val profile = viewModel.profileRepository as ProfileRepositoryImpl

    val previous = viewModel.profileState.value.profile
    val toSave = previous.copy(
        updatedAt = System.currentTimeMillis()
    )

    // An invalid username returns before any repository call and leaves the state unchanged.
    val userNameError = AppHelpers.validateUsername(toSave.username)
    if (userNameError != null) {
        showToast(userNameError)
        return
    }

    // ارسال تغییرات به سرور
    val result = profile.updateProfileWithFallback(toSave)
    if (result.isFailure) {
        if (result.exceptionOrNull() is DuplicateUsernameException) {
            // Only isSaved is reset, so the edited profile and editing mode stay for the user to
            // choose another name.
            viewModel.profileState.value = viewModel.profileState.value.copy(isSaved = false)
            showToast("این نام کاربری قبلاً توسط کاربر دیگری انتخاب شده است")
            return
        } else {
            // حتی در صورت خطای سرور، روی محلی ذخیره کن تا از دست نرود
            kotlin.runCatching { profile.saveProfile(toSave) }
                .onSuccess {
                    // isSaved stays false to mark a copy that exists only on the device.
                    viewModel.profileState.value = viewModel.profileState.value.copy(
                        profile = toSave,
                        isEditing = false,
                        isSaved = false
                    )
                    showToast("ذخیره شد روی گوشی \u2014 همگام\u200cسازی با سرور بعداً انجام می\u200cشود")
                }
                .onFailure {
                    showToast("ذخیره انجام نشد. اتصال و فضای حافظه را بررسی کنید")
                }
            return
        }
    }

    // سرور پذیرفت؛ روی گوشی هم ذخیره کن و وضعیت UI را بروزرسانی کن
    kotlin.runCatching { profile.saveProfile(toSave) }
        .onSuccess {
            // If the local save fails here, the state is left as it was, so editing stays open
            // even though the server accepted the change.
            viewModel.profileState.value = viewModel.profileState.value.copy(
                profile = toSave,
                isEditing = false,
                isSaved = true
            )
        }
        .onFailure {
            // محلی ذخیره نشد اما سرور پذیرفته
            showToast("تغییرات به سرور رسید ولی روی گوشی ذخیره نشد. دوباره تلاش کنید")
        }
}
