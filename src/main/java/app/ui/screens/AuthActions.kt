/*
 * Bundles several authentication-screen actions into one no-argument function object. Each
 * constructor stores a kind code and five captured values, and invoke switches on that kind, casts
 * the captures back to concrete types and runs the action. The actions reset form states, submit
 * through AuthViewModel, or launch coroutines for sign-in, Google sign-in, password reset, auth
 * requests and username saving. A value's slot differs per constructor, so the casts in each
 * invoke branch must match the constructor that set that kind. A mismatch only surfaces when the
 * action runs, as a ClassCastException.
 */
package app.ui.screens

import android.content.Context
import android.util.Patterns
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.common.normalizeUsername
import app.common.validateUsername
import app.presentation.jobs.AuthRequestJob
import app.presentation.jobs.ErrorResult
import app.presentation.jobs.GoogleSignInJob
import app.presentation.jobs.LoadingResult
import app.presentation.jobs.PasswordResetTask
import app.presentation.jobs.SaveUsernameCoroutine
import app.ui.callbacks.ResultStateCallback
import app.ui.common.resetStates
import app.ui.state.setBooleanState
import com.solbetro.app.presentation.viewmodel.AuthViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The unchecked casts are confined to this class; state is cast to MutableState<Any?> so branches
 * can write booleans or read strings through the same field.
 */
@Suppress("UNCHECKED_CAST")
internal class AuthActions : () -> Unit {
    /**
     * Kind codes: 0 resets states, 1 continues sign-in, 2 runs a context job, 3 starts Google
     * sign-in, 4 requests a password reset, 5 submits, and 6 sends an auth request. Any other
     * value, including 7 from its constructor, saves a username.
     */
    private val kind: Int
    private val state: MutableState<Any?>
    /**
     * These slots are untyped; which object each one holds depends on kind, as laid out by the
     * constructors below.
     */
    private val secondCapture: Any?
    private val thirdCapture: Any?
    private val fourthCapture: Any?
    private val fifthCapture: Any?

    constructor(
        kind: Int,
        state: MutableState<*>,
        second: MutableState<*>,
        third: MutableState<*>,
        fourth: Any?,
        fifth: Any?
    ) {
        // The general constructor takes kind explicitly and is the only way to get kinds 3 and 5.
        // For 3, invoke reads second and third as boolean states, fourth as a nullable
        // ComponentActivity and fifth as the AuthViewModel. For 5, second is the error state,
        // third a String state, fourth the AuthViewModel and fifth a String.
        this.kind = kind
        this.fourthCapture = fourth
        this.fifthCapture = fifth
        this.state = state as MutableState<Any?>
        this.secondCapture = second
        this.thirdCapture = third
    }

    /**
     * Kind 2 puts the scope in the third slot and the context in the fourth, matching the casts in
     * invoke's branch 2.
     */
    constructor(
        scope: CoroutineScope,
        state: MutableState<*>,
        loading: MutableState<*>,
        context: Context,
        result: MutableState<*>
    ) {
        this.kind = 2
        this.thirdCapture = scope
        this.state = state as MutableState<Any?>
        this.secondCapture = loading
        this.fourthCapture = context
        this.fifthCapture = result
    }

    /**
     * Kind 1 puts the scope in the second slot and the view model in the third, the reverse of
     * kind 2's layout.
     */
    constructor(
        scope: CoroutineScope,
        state: MutableState<*>,
        context: Context,
        viewModel: AuthViewModel,
        callback: () -> Unit
    ) {
        this.kind = 1
        this.secondCapture = scope
        this.state = state as MutableState<Any?>
        this.thirdCapture = viewModel
        this.fourthCapture = context
        this.fifthCapture = callback
    }

    /**
     * Kind 0 keeps all five states in order so they reach resetStates in the same order.
     */
    constructor(
        state: MutableState<*>,
        second: MutableState<*>,
        third: MutableState<*>,
        fourth: MutableState<*>,
        fifth: MutableState<*>
    ) {
        this.kind = 0
        this.state = state as MutableState<Any?>
        this.secondCapture = second
        this.thirdCapture = third
        this.fourthCapture = fourth
        this.fifthCapture = fifth
    }

    /**
     * Kind 4: state holds the typed email text, loading, error and sent are screen flags, and the
     * view model sits in the fifth slot.
     */
    constructor(
        viewModel: AuthViewModel,
        state: MutableState<*>,
        loading: MutableState<*>,
        error: MutableState<*>,
        sent: MutableState<*>
    ) {
        this.kind = 4
        this.fifthCapture = viewModel
        this.state = state as MutableState<Any?>
        this.secondCapture = loading
        this.thirdCapture = error
        this.fourthCapture = sent
    }

    /**
     * Kind 7: state holds the raw username text, and callback is wrapped into the success action
     * once saving starts.
     */
    constructor(
        viewModel: AuthViewModel,
        state: MutableState<*>,
        error: MutableState<*>,
        saving: MutableState<*>,
        callback: () -> Unit
    ) {
        this.kind = 7
        this.fourthCapture = viewModel
        this.state = state as MutableState<Any?>
        this.secondCapture = error
        this.thirdCapture = saving
        this.fifthCapture = callback
    }

    /**
     * Kind 6 fixes the email at construction rather than reading it from a state; the two int
     * states and state go to ResultStateCallback.
     */
    constructor(
        viewModel: AuthViewModel,
        email: String,
        fourth: MutableIntState,
        fifth: MutableIntState,
        state: MutableState<*>
    ) {
        this.kind = 6
        this.secondCapture = viewModel
        this.thirdCapture = email
        this.fourthCapture = fourth
        this.fifthCapture = fifth
        this.state = state as MutableState<Any?>
    }

    /**
     * Each call reads the captured states afresh, so an action uses the values current at the
     * moment it runs, not those at construction.
     */
    override fun invoke() {
        when (kind) {
            0 -> resetStates(
                state,
                secondCapture as MutableState<*>,
                thirdCapture as MutableState<*>,
                fourthCapture as MutableState<*>,
                fifthCapture as MutableState<*>
            )
            // Clears the state flag before launching AuthSignInContinuation in the captured scope
            // with the view model, context and callback.
            1 -> {
                state.value = false
                val context = fourthCapture as Context
                val callback = fifthCapture as () -> Unit
                val viewModel = thirdCapture as AuthViewModel
                val job = AuthSignInContinuation(viewModel, context, callback, null)
                (secondCapture as CoroutineScope).launch(block = job)
            }
            // Sets state false and loading true before launching, so loading is already raised
            // while ContextStateJob runs; the job receives both result and loading.
            2 -> {
                state.value = false
                val loading = secondCapture as MutableState<Any?>
                loading.value = true
                val result = fifthCapture as MutableState<Any?>
                val context = fourthCapture as Context
                val job = ContextStateJob(context, result, loading, null)
                (thirdCapture as CoroutineScope).launch(block = job)
            }
            // Does nothing when no activity was captured. Otherwise it clears three boolean flags
            // and resets the view model before deciding whether to start Google sign-in.
            3 -> {
                val activity = fourthCapture as ComponentActivity?
                if (activity != null) {
                    setBooleanState(state as MutableState<Boolean>, false)
                    (secondCapture as MutableState<Any?>).value = false
                    (thirdCapture as MutableState<Any?>).value = false
                    val viewModel = fifthCapture as AuthViewModel
                    viewModel.resetState()
                    // Google sign-in needs a configured web client id
                    val googleConfigured = !"YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com".isBlank() &&
                        "YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com".endsWith(".apps.googleusercontent.com")
                    val signInState = viewModel.googleSignInState
                    // When the check fails, an ErrorResult with a fixed message is published on
                    // googleSignInState and nothing is launched.
                    if (!googleConfigured) {
                        signInState.value = ErrorResult(
                            "\u0648\u0631\u0648\u062f \u0628\u0627 \u06af\u0648\u06af\u0644 \u0647\u0646\u0648\u0632 \u0631\u0627\u0647\u200c\u0627\u0646\u062f\u0627\u0632\u06cc \u0646\u0634\u062f\u0647 \u0627\u0633\u062a",
                            null
                        )
                    } else if (!viewModel.googleSignInInProgress) {
                        // The in-progress flag keeps a repeated tap from starting a second
                        // sign-in; it is set before the launch and is not cleared anywhere in this
                        // class.
                        viewModel.googleSignInInProgress = true
                        signInState.value = LoadingResult
                        viewModel.viewModelScope.launch(block = GoogleSignInJob(viewModel, activity, null))
                    }
                }
            }
            4 -> {
                val email = (state.value as String).trim().lowercase()
                val loading = secondCapture as MutableState<Any?>
                // Loading is raised and the old error cleared before validation, so even a
                // rejected address goes through onError, which is built over loading and error.
                loading.value = true
                val error = thirdCapture as MutableState<Any?>
                error.value = null
                val sent = fourthCapture as MutableState<Any?>
                val onSuccess = StateCallback(loading, sent, 19)
                val onError = StateMessageCallback(loading, error, 7)
                val viewModel = fifthCapture as AuthViewModel
                val normalized = email.trim()
                // The format is checked locally with Android's EMAIL_ADDRESS pattern; on failure,
                // onError gets a fixed message and no request is launched.
                if (!Patterns.EMAIL_ADDRESS.matcher(normalized).matches()) {
                    onError("\u0627\u06cc\u0645\u06cc\u0644 \u0648\u0627\u0631\u062f\u0634\u062f\u0647 \u0645\u0639\u062a\u0628\u0631 \u0646\u06cc\u0633\u062a")
                } else {
                    viewModel.viewModelScope.launch(block = PasswordResetTask(viewModel, email, onSuccess, onError, null))
                }
            }
            5 -> {
                // Here state serves as the busy flag. Submit receives the fifth-slot String, the
                // current text of the third-slot state, and an error callback built over that busy
                // flag and the error state.
                state.value = true
                val error = secondCapture as MutableState<Any?>
                error.value = null
                val value = (thirdCapture as MutableState<Any?>).value as String
                val onError = StateMessageCallback(state, error, 14)
                (fourthCapture as AuthViewModel).submit(fifthCapture as String, value, onError)
            }
            6 -> {
                val fifth = fifthCapture as MutableIntState
                val fourth = fourthCapture as MutableIntState
                // No state is changed before launch; AuthRequestJob gets the fixed email and a
                // callback over the two int states and state.
                val onResult = ResultStateCallback(fourth, fifth, state, 12)
                val viewModel = secondCapture as AuthViewModel
                val email = thirdCapture as String
                viewModel.viewModelScope.launch(block = AuthRequestJob(viewModel, email, onResult, null))
            }
            else -> {
                // The typed username is normalized and validated first; a validation message goes
                // straight into the error state, and saving is never raised in that case.
                val username = normalizeUsername(state.value as String)
                val validationError = validateUsername(username)
                val error = secondCapture as MutableState<Any?>
                if (validationError != null) {
                    error.value = validationError
                } else {
                    val saving = thirdCapture as MutableState<Any?>
                    // Saving is raised only after the first check passes; the success action wraps
                    // the callback with saving, and the error action wraps saving with the error
                    // state.
                    saving.value = true
                    val callback = fifthCapture as () -> Unit
                    val onSuccess = CallbackAction(callback, saving, 3)
                    val onError = StateMessageCallback(saving, error, 16)
                    val viewModel = fourthCapture as AuthViewModel
                    // The already normalized name is normalized and validated once more; a message
                    // from this second check goes through onError rather than directly into the
                    // error state.
                    val normalized = normalizeUsername(username)
                    val normalizedError = validateUsername(normalized)
                    if (normalizedError != null) {
                        onError(normalizedError)
                    } else {
                        viewModel.viewModelScope.launch(
                            block = SaveUsernameCoroutine(viewModel, normalized, onSuccess, onError, null)
                        )
                    }
                }
            }
        }
    }
}
