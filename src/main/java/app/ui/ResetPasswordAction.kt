/*
 * One no-argument action object serves two forms, and its kind picks the branch in invoke. Kinds 0
 * and 1 hand the stored dictation states and callbacks to ScreenUtils.stopRecording and differ
 * only in the final flag. Kind 2 validates a password reset form held in Compose states and, when
 * every check passes, launches PasswordResetAction in the view model scope. The success and error
 * handlers it receives are built from those same states.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.data.FetcherResult
import app.presentation.jobs.PasswordResetAction
import app.ui.screens.ResetSuccessHandler
import app.ui.screens.StateUpdater
import app.ui.screens3.ScreenUtils
import com.solbetro.app.presentation.viewmodel.AuthViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Kinds 0 and 1 stop the voice dictation (passing true and false as the last flag);
 * kind 2 submits the password reset form.
 */
@Suppress("UNCHECKED_CAST")
class ResetPasswordAction : () -> Unit {
    /**
     * The fields are untyped or MutableState<Any?> so both constructors can fill them. invoke
     * casts them back, and a cast fails at run time if the stored object has another type.
     */
    private val kind: Int
    private val owner: Any
    private val scopeOrEmail: Any
    private val recorderOrPassword: MutableState<Any?>
    private val audioFileOrConfirmation: MutableState<Any?>
    private val recordingOrError: MutableState<Any?>
    private val onRecordingOrCode: Any
    private val transcribingOrLoading: MutableState<Any?>
    private val transcribeOrOnDone: Any
    private val onTextOrSuccess: Any

    /**
     * Dictation form: the caller's kind is stored as given, and invoke reads these fields as
     * dictation parts only for kinds 0 and 1.
     */
    constructor(
        context: Context,
        scope: CoroutineScope,
        recorderState: MutableState<Any?>,
        audioFileState: MutableState<Any?>,
        isRecording: MutableState<Any?>,
        onRecordingChange: (Boolean) -> Unit,
        transcribing: MutableState<Any?>,
        transcribe: suspend (String) -> FetcherResult,
        onText: (String) -> Unit,
        kind: Int,
    ) {
        this.kind = kind
        owner = context
        scopeOrEmail = scope
        recorderOrPassword = recorderState
        audioFileOrConfirmation = audioFileState
        recordingOrError = isRecording
        onRecordingOrCode = onRecordingChange
        transcribingOrLoading = transcribing
        transcribeOrOnDone = transcribe
        onTextOrSuccess = onText
    }

    /**
     * Reset form, always kind 2: email goes into scopeOrEmail, the code state into
     * onRecordingOrCode, the success state into onTextOrSuccess and onDone into
     * transcribeOrOnDone.
     */
    constructor(
        viewModel: AuthViewModel,
        password: MutableState<Any?>,
        confirmation: MutableState<Any?>,
        error: MutableState<Any?>,
        loading: MutableState<Any?>,
        email: MutableState<Any?>,
        code: MutableState<Any?>,
        success: MutableState<Any?>,
        onDone: () -> Unit,
    ) {
        kind = 2
        owner = viewModel
        recorderOrPassword = password
        audioFileOrConfirmation = confirmation
        recordingOrError = error
        transcribingOrLoading = loading
        scopeOrEmail = email
        onRecordingOrCode = code
        onTextOrSuccess = success
        transcribeOrOnDone = onDone
    }

    override fun invoke() {
        when (kind) {
            0 -> {
                ScreenUtils.stopRecording(
                    owner as Context,
                    scopeOrEmail as CoroutineScope,
                    recorderOrPassword,
                    audioFileOrConfirmation,
                    recordingOrError as MutableState<Boolean>,
                    onRecordingOrCode as (Boolean) -> Unit,
                    transcribingOrLoading as MutableState<Boolean>,
                    transcribeOrOnDone as suspend (String) -> FetcherResult,
                    onTextOrSuccess as (String) -> Unit,
                    true,
                )
            }

            1 -> {
                ScreenUtils.stopRecording(
                    owner as Context,
                    scopeOrEmail as CoroutineScope,
                    recorderOrPassword,
                    audioFileOrConfirmation,
                    recordingOrError as MutableState<Boolean>,
                    onRecordingOrCode as (Boolean) -> Unit,
                    transcribingOrLoading as MutableState<Boolean>,
                    transcribeOrOnDone as suspend (String) -> FetcherResult,
                    onTextOrSuccess as (String) -> Unit,
                    false,
                )
            }

            else -> {
                val password = recorderOrPassword
                // Both values are compared as nullable strings, so two nulls count as matching and
                // go on to the next checks.
                val matches = (password.value as String?) == (audioFileOrConfirmation.value as String?)
                val error = recordingOrError
                if (!matches) {
                    // A mismatch only sets this fixed message; loading stays off and nothing is
                    // launched.
                    error.value = "\u062f\u0648 \u0631\u0645\u0632 \u06cc\u06a9\u0633\u0627\u0646 \u0646\u06cc\u0633\u062a\u0646\u062f"
                } else {
                    val loading = transcribingOrLoading
                    // Loading is raised and the old error cleared before the code and password
                    // checks. Those checks then report through onError, which is built from the
                    // same loading and error states.
                    loading.value = true
                    error.value = null
                    // Email, code and password are cast to non-null String, so a null in any of
                    // these states throws here.
                    val email = (scopeOrEmail as State<*>).value as String
                    val code = (onRecordingOrCode as MutableState<*>).value as String
                    val newPassword = password.value as String
                    val onSuccess = ResetSuccessHandler(
                        loading,
                        onTextOrSuccess as MutableState<Any?>,
                        error,
                        transcribeOrOnDone as () -> Unit,
                    )
                    val onError = StateUpdater(loading, error, 9)
                    val viewModel = owner as AuthViewModel
                    // Only the length is checked, so any six characters pass, such as "12ab56".
                    if (code.length != 6) {
                        onError("\u06a9\u062f \u0628\u0627\u06cc\u062f \u06f6 \u0631\u0642\u0645 \u0628\u0627\u0634\u062f")
                    } else {
                        // validatePassword returns null for an acceptable password; any non-null
                        // value is reported as the error message.
                        val passwordError = AuthViewModel.validatePassword(newPassword)
                        if (passwordError != null) {
                            onError(passwordError)
                        } else {
                            // Runs in the view model scope, so the request can outlive the
                            // composable that triggered it.
                            viewModel.viewModelScope.launch(
                                block = PasswordResetAction(viewModel, email, code, newPassword, onSuccess, onError),
                            )
                        }
                    }
                }
            }
        }
    }
}
