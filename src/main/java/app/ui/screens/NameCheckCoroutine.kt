/*
 * Looks up whether the trimmed name is free under the user's tag id, then clears both states when
 * it is or sets only the error message when it is not.
 */
package app.ui.screens

import androidx.compose.runtime.MutableState
import app.presentation.jobs.TagUsageItem

suspend fun NameCheckCoroutine(
    nameRepository: suspend (Long, String) -> Boolean,
    user: TagUsageItem,
    nameField: MutableState<String>,
    nameValue: MutableState<String?>,
    errorMessage: MutableState<String?>
) {
    // Trimming first means "  x " and "x" check as the same name.
    val available = nameRepository(user.tag.id, nameField.value.trim())
    if (available) {
        nameValue.value = null
        errorMessage.value = null
    } else {
        // On a taken name, nameValue keeps whatever it held before.
        errorMessage.value = "این نام در همین قلمرو قبلاً استفاده شده است"
    }
}
