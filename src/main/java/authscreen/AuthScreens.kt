/*
 * Decides which account screen to show and draws it with Compose. AuthGate looks at the offline
 * flag, the session and the confirming flag. It then passes through, shows the username step, or
 * shows sign-in or sign-up, and every screen uses the one AuthViewModel it obtains. The screens
 * read that view model's flows through collectAsState and launch its calls from coroutines. Typed
 * text lives in rememberSaveable state so it survives recreation, while busy flags and messages
 * use plain remember. Small private composables supply the shared column, fields and button
 * labels.
 */
package authscreen

import android.content.SharedPreferences
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.crash.ExitOfflineModeAction
import app.crash.PreferenceSetterAction
import app.presentation.jobs.PasswordResetAction
import app.presentation.jobs.PasswordValidator
import app.presentation.jobs.authRequestJob
import app.presentation.jobs.checkAuthState
import app.presentation.jobs.resetPassword
import app.presentation.jobs.saveUsername
import app.presentation.jobs.googleSignIn
import app.common.normalizeUsername
import app.common.validateUsername
import androidx.activity.ComponentActivity
import androidx.compose.material3.OutlinedButton
import androidx.compose.ui.platform.LocalContext
import app.session.LoggedIn
import com.solbetro.app.presentation.viewmodel.AuthViewModel
import kotlinx.coroutines.launch
import state.AuthState

/**
 * The account step between onboarding and the app: shown while nobody is signed in and offline
 * mode ("offline_mode" in [prefs]) is off. Returns null while it is shown; otherwise the action
 * that turns offline mode off again (ExitOfflineModeAction), which brings the step back.
 */
@Composable
fun AuthGate(prefs: SharedPreferences): (() -> Unit)? {
    // Read from the preferences once, when the gate first composes. After that the gate looks only
    // at this state object, which ExitOfflineModeAction and both PreferenceSetterAction calls
    // receive.
    val offline = remember { mutableStateOf(prefs.getBoolean("offline_mode", false)) }
    // The single view model instance; each screen below receives it as a parameter instead of
    // resolving its own.
    val viewModel: AuthViewModel = hiltViewModel()
    val session by viewModel.sessionState.collectAsState()
    // AuthViewModelAction kind 1: restores the stored session, which sets sessionState.
    LaunchedEffect(viewModel) { checkAuthState(viewModel) }
    // Keyed on prefs, so the same action object comes back across recompositions unless a
    // different preferences object is passed.
    val openAccountStep = remember(prefs) { ExitOfflineModeAction(prefs, offline) }
    val confirming by viewModel.confirming.collectAsState()
    // Each sign-in, sign-up or restored session decides again whether the account still needs a username.
    LaunchedEffect(session is LoggedIn) { if (session is LoggedIn && !offline.value) viewModel.resolveEmailConfirmation() }
    // && binds tighter than ||. The gate passes through when offline, whatever the session, or
    // when logged in with confirming false. Logged in with confirming true falls through to the
    // username step.
    if (offline.value || session is LoggedIn && !confirming) return openAccountStep
    if (session is LoggedIn) {
        UsernameStep(viewModel)
        return null
    }
    // Shown while the session is still being restored too, as that may wait for the network.
    val signUp = rememberSaveable { mutableStateOf(false) }
    if (signUp.value) {
        // Each branch remembers its own action in place, so switching screens drops the other
        // branch's object, and it is built again on return.
        SignUpScreen(remember(prefs) { PreferenceSetterAction(prefs, offline, 2) }, { signUp.value = false }, viewModel)
    } else {
        AuthScreen(remember(prefs) { PreferenceSetterAction(prefs, offline, 1) }, { signUp.value = true }, viewModel)
    }
    // Null tells the caller to draw nothing further; FocusNavigation returns early on it.
    return null
}

/** Sign-in with email and password; "forgot password" starts the recovery with an emailed code. */
@Composable
fun AuthScreen(onContinueOffline: () -> Unit, onSignUp: () -> Unit, viewModel: AuthViewModel) {
    val state by viewModel.authState.collectAsState()
    val notice by viewModel.error.collectAsState()
    val inRecovery by viewModel.inRecovery.collectAsState()
    val scope = rememberCoroutineScope()
    val email = rememberSaveable { mutableStateOf("") }
    val password = rememberSaveable { mutableStateOf("") }
    val rememberMe = rememberSaveable { mutableStateOf(false) }
    // Plain remember, so a reset error shown here is lost on rotation, unlike the saveable field
    // text.
    val message = remember { mutableStateOf<String?>(null) }
    // The recovery form replaces this whole screen. The states above stay remembered, so the typed
    // email is still there once recovery ends.
    if (inRecovery) {
        RecoveryForm(viewModel)
        return
    }
    // A blank field or a request under way launches nothing (ScreenActionLambda kind 1).
    val submit = {
        if (email.value.isNotBlank() && password.value.isNotBlank() && state !is AuthState.Loading) {
            viewModel.clearPendingConfirmEmail()
            // The email is trimmed but the password is sent exactly as typed. The call runs in
            // this composable's scope, so it is cancelled if the screen leaves the composition
            // while suspended.
            scope.launch { viewModel.signIn(email.value.trim(), password.value, rememberMe.value) }
        }
    }
    AuthColumn("ورود به حساب") {
        EmailField(email)
        // The keyboard's Done runs the same submit, with the same blank and loading guards as the
        // button.
        PasswordField(password, "رمز عبور") { submit() }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(rememberMe.value, { rememberMe.value = it })
            Text("مرا به خاطر بسپار")
        }
        (state as? AuthState.Error)?.let { ErrorText(it.message) }
        // A notice can also be good news; isSuccess picks the primary colour instead of the error
        // colour.
        notice?.let { Text(it.message, color = if (it.isSuccess) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error) }
        message.value?.let { ErrorText(it) }
        // Disabling the button covers taps, while the check inside submit covers the keyboard
        // path.
        Button(onClick = submit, enabled = state !is AuthState.Loading, modifier = Modifier.fillMaxWidth()) {
            ButtonLabel(state is AuthState.Loading, "ورود")
        }
        // The old message is cleared first. The email is passed untrimmed, unlike sign-in, and a
        // failure's text lands in message.
        TextButton(onClick = {
            message.value = null
            scope.launch { resetPassword(viewModel, email.value, {}, { message.value = it }) }
        }) { Text("فراموشی رمز عبور") }
        GoogleSignInButton(viewModel)
        TextButton(onClick = onSignUp) { Text("حساب ندارید؟ ثبت‌نام") }
        TextButton(onClick = onContinueOffline) { Text("ادامه بدون حساب") }
    }
}

/** Sign-up with email and password, then the 6-digit code the server emails. */
@Composable
fun SignUpScreen(onContinueOffline: () -> Unit, onSignIn: () -> Unit, viewModel: AuthViewModel) {
    val state by viewModel.authState.collectAsState()
    val scope = rememberCoroutineScope()
    val email = rememberSaveable { mutableStateOf("") }
    val password = rememberSaveable { mutableStateOf("") }
    val username = rememberSaveable { mutableStateOf("") }
    // While the state asks for email confirmation, the code form replaces sign-up and uses the
    // email carried by that state, not the field above.
    val pending = state as? AuthState.EmailConfirmationNeeded
    if (pending != null) {
        CodeForm(viewModel, pending.email)
        return
    }
    // Only a request that is already loading is refused here; blank fields get no check on this
    // side.
    val submit = {
        if (state !is AuthState.Loading) {
            // The username goes through normalizeUsername before sending, and the email is trimmed
            // as at sign-in.
            scope.launch { viewModel.signUp(email.value.trim(), password.value, false, normalizeUsername(username.value)) }
        }
    }
    AuthColumn("ساخت حساب") {
        UsernameField(username)
        EmailField(email)
        PasswordField(password, "رمز عبور") { submit() }
        (state as? AuthState.Error)?.let { ErrorText(it.message) }
        Button(onClick = submit, enabled = state !is AuthState.Loading, modifier = Modifier.fillMaxWidth()) {
            ButtonLabel(state is AuthState.Loading, "ثبت‌نام")
        }
        TextButton(onClick = onSignIn) { Text("حساب دارید؟ ورود") }
        TextButton(onClick = onContinueOffline) { Text("ادامه بدون حساب") }
    }
}

/** The sign-up code step: confirm (enabled for six characters), send again, or go back. */
@Composable
private fun CodeForm(viewModel: AuthViewModel, email: String) {
    val scope = rememberCoroutineScope()
    val code = rememberSaveable { mutableStateOf("") }
    // Busy and message use plain remember, so a rotation during a request enables the button
    // again.
    val busy = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf<String?>(null) }
    AuthColumn("تأیید ایمیل") {
        Text("کد ۶ رقمی ارسال‌شده به $email را وارد کنید")
        CodeField(code)
        message.value?.let { ErrorText(it) }
        // Busy is raised before verifyCode and lowered only when its callback runs, whose argument
        // becomes the message, so null clears it. Six characters always means six digits, because
        // CodeField drops everything else.
        Button(
            onClick = {
                busy.value = true
                message.value = null
                viewModel.verifyCode(email, code.value) { error ->
                    busy.value = false
                    message.value = error
                }
            },
            enabled = code.value.length == 6 && !busy.value,
            modifier = Modifier.fillMaxWidth(),
        ) { ButtonLabel(busy.value, "تأیید و ورود") }
        // A null result counts as success and shows the sent-again text; otherwise the error's
        // message is shown.
        TextButton(onClick = {
            scope.launch { authRequestJob(viewModel, email) { message.value = it?.message() ?: "کد تازه ارسال شد" } }
        }) { Text("ارسال دوباره کد") }
        // Back goes through dismissRecovery. This form stays for as long as the state is
        // EmailConfirmationNeeded.
        TextButton(onClick = { viewModel.dismissRecovery() }) { Text("بازگشت") }
    }
}

/** Recovery step 2: the emailed code and the new password (twice). */
@Composable
private fun RecoveryForm(viewModel: AuthViewModel) {
    // The address comes from the view model, not from a field here, and is both shown and sent
    // with the reset.
    val email by viewModel.recoveryEmail.collectAsState()
    val code = rememberSaveable { mutableStateOf("") }
    val password = rememberSaveable { mutableStateOf("") }
    val confirmation = rememberSaveable { mutableStateOf("") }
    val busy = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf<String?>(null) }
    AuthColumn("بازیابی رمز عبور") {
        Text("کد ارسال‌شده به $email را وارد کنید")
        CodeField(code)
        // Empty onDone, so the keyboard's Done key submits nothing here; only the button does.
        PasswordField(password, "رمز عبور جدید") {}
        PasswordField(confirmation, "تکرار رمز عبور جدید") {}
        message.value?.let { ErrorText(it) }
        // ResetPasswordAction kind 2: the two passwords must match, then the code's length and
        // the password rules are checked before the request.
        Button(
            onClick = {
                if (password.value != confirmation.value) {
                    // The match is checked first, e.g. passwords "abc1" and "abc2" give this
                    // message whatever the code holds.
                    message.value = "دو رمز یکسان نیستند"
                } else {
                    // A five-digit code stops here with the length message, and the password rules
                    // are not checked. The request goes only when both checks give null.
                    val error = if (code.value.length != 6) "کد باید ۶ رقم باشد" else PasswordValidator.validatePassword(password.value)
                    message.value = error
                    if (error == null) {
                        busy.value = true
                        // Launched in the view model's scope, so the reset continues even if this
                        // form leaves the composition. Busy drops only after reset() returns.
                        viewModel.viewModelScope.launch {
                            // On success the recovery email is cleared, as the back button does; a
                            // failure's text goes to message.
                            PasswordResetAction(viewModel, email, code.value, password.value, { viewModel.setRecoveryEmail(null) }) {
                                message.value = it
                            }.reset()
                            busy.value = false
                        }
                    }
                }
            },
            enabled = !busy.value,
            modifier = Modifier.fillMaxWidth(),
        ) { ButtonLabel(busy.value, "تنظیم رمز جدید") }
        TextButton(onClick = { viewModel.setRecoveryEmail(null) }) { Text("بازگشت") }
    }
}

/**
 * After sign-up or sign-in, while the account has no username (AuthViewModel.confirming): the name is checked, then
 * saved on the server and locally (AuthActions' last branch); a taken one is refused with its own message.
 */
@Composable
private fun UsernameStep(viewModel: AuthViewModel) {
    val username = rememberSaveable { mutableStateOf("") }
    // Plain remember: the error and the saving flag reset on rotation, but the typed name does
    // not.
    val error = remember { mutableStateOf<String?>(null) }
    val saving = remember { mutableStateOf(false) }
    AuthColumn("انتخاب نام کاربری") {
        UsernameField(username)
        error.value?.let { ErrorText(it) }
        Button(
            onClick = {
                val name = normalizeUsername(username.value)
                error.value = validateUsername(name)
                if (error.value == null) {
                    // Saving is raised before the launch and lowered by both callbacks; the
                    // failure callback also shows its message.
                    saving.value = true
                    // Runs in the view model's scope, so the save is not cancelled if this step
                    // leaves the composition.
                    viewModel.viewModelScope.launch {
                        viewModel.saveUsername(name, { saving.value = false }) { saving.value = false; error.value = it }
                    }
                }
            },
            enabled = !saving.value,
            modifier = Modifier.fillMaxWidth(),
        ) { ButtonLabel(saving.value, "ذخیره") }
    }
}

/**
 * Google sign-in (AuthActions branch 3): with no configured web client id it says so; otherwise one sign-in runs
 * at a time through Credential Manager, whose outcome the sign-in state shows.
 */
@Composable
private fun GoogleSignInButton(viewModel: AuthViewModel) {
    // If the context is not a ComponentActivity, the button is not composed at all.
    val activity = LocalContext.current as? ComponentActivity ?: return
    OutlinedButton(onClick = {
        viewModel.mutableError.value = null
        val clientId = "YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com"
        if (clientId.isBlank() || !clientId.endsWith(".apps.googleusercontent.com")) {
            // The id must be non-blank and end with ".apps.googleusercontent.com"; any other value
            // ends here with an error state.
            viewModel.mutableAuthState.value = AuthState.Error("ورود با گوگل هنوز راه‌اندازی نشده است", null)
        } else if (!viewModel.signInInProgress) {
            // The flag is set before launching, so a second tap before sign-in starts is ignored.
            // Loading is set at the same moment, which also disables the email sign-in button.
            viewModel.signInInProgress = true
            viewModel.mutableAuthState.value = AuthState.Loading
            viewModel.viewModelScope.launch { viewModel.googleSignIn(activity) }
        }
    }, modifier = Modifier.fillMaxWidth()) { Text("ورود با گوگل") }
}

/**
 * Keeps the name as typed; normalizing happens only on submit.
 */
@Composable
private fun UsernameField(username: MutableState<String>) {
    OutlinedTextField(
        value = username.value,
        onValueChange = { username.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("نام کاربری") },
        singleLine = true,
    )
}

/**
 * Padding comes after verticalScroll, so it scrolls with the content and long forms stay reachable
 * on small screens.
 */
@Composable
private fun AuthColumn(title: String, content: @Composable () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(title, style = MaterialTheme.typography.headlineSmall)
        content()
    }
}

@Composable
private fun EmailField(email: MutableState<String>) {
    OutlinedTextField(
        value = email.value,
        onValueChange = { email.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("ایمیل") },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
    )
}

/**
 * Masks the text and maps the keyboard's Done to onDone, which callers use to submit or leave
 * empty.
 */
@Composable
private fun PasswordField(password: MutableState<String>, label: String, onDone: () -> Unit) {
    OutlinedTextField(
        value = password.value,
        onValueChange = { password.value = it },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        singleLine = true,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onDone() }),
    )
}

/**
 * Keeps only digits, then at most six, e.g. pasting "12-34 5678" leaves "123456". Char.isDigit is
 * Unicode-aware, so Persian digits pass too.
 */
@Composable
private fun CodeField(code: MutableState<String>) {
    OutlinedTextField(
        value = code.value,
        onValueChange = { code.value = it.filter(Char::isDigit).take(6) },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("کد ۶ رقمی") },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
    )
}

@Composable
private fun ErrorText(text: String) {
    Text(text, color = MaterialTheme.colorScheme.error)
}

/**
 * While busy, an 18 dp spinner replaces the label text.
 */
@Composable
private fun ButtonLabel(busy: Boolean, label: String) {
    if (busy) CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp) else Text(label)
}
