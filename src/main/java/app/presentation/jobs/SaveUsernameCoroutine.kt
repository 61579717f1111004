/*
 * Updates the username on the server, then in the locally stored profile, holding usernameLock so
 * overlapping saves run in turn.
 */
package app.presentation.jobs

import app.account.DuplicateUsernameException
import com.solbetro.app.presentation.viewmodel.AuthViewModel
import app.study.model.Profile
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock

internal suspend fun AuthViewModel.saveUsername(username: String, onSuccess: () -> Unit, onError: (String) -> Unit): Unit = usernameLock.withLock {
    val result = profileRepository.updateUsernameOnServer(username)
    result.exceptionOrNull()?.let { err ->
        val message = if (err is DuplicateUsernameException) {
            "این نام کاربری قبلاً گرفته شده است — یکی دیگر انتخاب کنید"
        } else {
            "ذخیرهٔ نام کاربری ناموفق بود — دوباره تلاش کنید"
        }
        onError(message)
        return@withLock
    }
    // If reading the profile fails, the local save is skipped so stored fields are kept; the
    // server already holds the new name.
    val current = try {
        profileRepository.observeProfile().first()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        mutableConfirming.value = false
        onSuccess()
        return@withLock
    }
    // A failed local save is ignored; success is still reported since the server holds the name.
    runCatching {
        profileRepository.saveProfile((current ?: Profile()).copy(username = username))
    }
    mutableConfirming.value = false
    onSuccess()
}
