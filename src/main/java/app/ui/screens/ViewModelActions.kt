/*
 * Bundles several parameterless screen callbacks into one () -> Unit whose behaviour is chosen by
 * caseIndex. Each secondary constructor fixes caseIndex and stores its typed arguments in six
 * untyped slots, in an order that differs per constructor. invoke casts the slots back according
 * to caseIndex. The verify, sign-in and phone cases set the Boolean in fourth to true and clear
 * fifth before calling AuthViewModel, then pass callback objects built over those same states.
 */
package app.ui.screens

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import app.note.model.GoogleSignInAttempt
import app.presentation.jobs.ActionInput
import app.ui.auth.AuthFollowUpJob
import authscreen.ResendCodeCallback
import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel
import com.solbetro.app.presentation.viewmodel.AuthViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * کال‌بک‌های بی‌پارامتر صفحهٔ دستیار و صفحه‌های احراز هویت؛ [caseIndex] تعیین می‌کند
 * کدام کار اجرا شود.
 */
@Suppress("UNCHECKED_CAST")
class ViewModelActions private constructor(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: MutableState<*>,
    val fifth: MutableState<*>,
    val sixth: Any?,
) : () -> Unit {

    /**
     * Builds case 1, which launches a FlashcardLoadAction in the given scope when invoked.
     */
    constructor(
        first: CoroutineScope,
        second: Function3<*, *, *, *>,
        third: ActionInput,
        fourth: MutableState<*>,
        fifth: MutableState<*>,
        sixth: MutableState<*>,
    ) : this(1, first, second, third, fourth, fifth, sixth)

    /**
     * Builds case 0, the microphone case: fourth is cleared, then recording starts or the
     * permission is requested.
     */
    constructor(
        fourth: MutableState<*>,
        first: Context,
        second: ActivityResultLauncher<String>,
        third: AiConsultantViewModel,
        fifth: MutableState<*>,
        sixth: MutableState<*>,
    ) : this(0, first, second, third, fourth, fifth, sixth)

    /**
     * Builds case 6: first is later read as State<String> and sixth as the view model. The long
     * states go to ResendCodeCallback after the two MutableStates, the reverse of case 5.
     */
    constructor(
        sixth: AuthViewModel,
        first: MutableState<*>,
        fourth: MutableState<*>,
        fifth: MutableState<*>,
        second: MutableLongState,
        third: MutableLongState,
    ) : this(6, first, second, third, fourth, fifth, sixth)

    /**
     * Builds case 2: verify the code held in sixth, with second run by VerifyCodeCallback.
     */
    constructor(
        first: AuthViewModel,
        fourth: MutableState<*>,
        fifth: MutableState<*>,
        sixth: MutableState<*>,
        second: () -> Unit,
        third: MutableState<*>,
    ) : this(2, first, second, third, fourth, fifth, sixth)

    /**
     * Builds case 3: sign in through AuthResultCoroutine with the context in first.
     */
    constructor(
        second: AuthViewModel,
        fourth: MutableState<*>,
        fifth: MutableState<*>,
        first: Context,
        sixth: MutableState<*>,
        third: MutableIntState,
    ) : this(3, first, second, third, fourth, fifth, sixth)

    /**
     * Takes caseIndex directly. For the casts in invoke to hold it must be 4, with second a
     * String, or a value outside 0–6, with second a CoroutineScope.
     */
    constructor(
        first: AuthViewModel,
        second: Any?,
        fourth: MutableState<*>,
        fifth: MutableState<*>,
        sixth: MutableState<*>,
        third: MutableState<*>,
        caseIndex: Int,
    ) : this(caseIndex, first, second, third, fourth, fifth, sixth)

    /**
     * Builds case 5: resend the code for the string held in first.
     */
    constructor(
        sixth: AuthViewModel,
        first: String,
        fourth: MutableState<*>,
        second: MutableLongState,
        third: MutableLongState,
        fifth: MutableState<*>,
    ) : this(5, first, second, third, fourth, fifth, sixth)

    /**
     * All casts are unchecked, so a slot that does not match its case fails only here, at call
     * time, with ClassCastException.
     */
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                // اگر مجوز میکروفون داده شده ضبط شروع می‌شود، وگرنه مجوز درخواست می‌شود.
                clearFlag(fourth)
                val cx = first as Context
                // The permission is checked at each click, so a grant made after construction is
                // picked up.
                val granted = ContextCompat.checkSelfPermission(cx, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
                if (granted) startRecording(cx, third as AiConsultantViewModel, fifth, sixth as MutableState<*>)
                else (second as ActivityResultLauncher<String>).launch(Manifest.permission.RECORD_AUDIO)
            }
            1 -> {
                // The action object is itself the suspend block given to launch, capturing the
                // three states.
                val work = FlashcardLoadAction(second as Function3<*, *, *, *>, third as ActionInput, fourth, fifth, sixth as MutableState<*>)
                (first as CoroutineScope).launch(block = work)
            }
            2 -> {
                (fourth as MutableState<Boolean>).value = true; (fifth as MutableState<Any?>).value = null
                // The code is read at click time, after the loading flag and error have been
                // reset.
                val c = (sixth as MutableState<String>).value
                (first as AuthViewModel).verifyCode(c, VerifyCodeCallback(second as () -> Unit, fourth, third as MutableState<*>, 2), StateUpdater(fourth, fifth, 5))
            }
            3 -> {
                (fourth as MutableState<Boolean>).value = true; (fifth as MutableState<Any?>).value = null
                (second as AuthViewModel).signIn(AuthResultCoroutine(first as Context, fourth, sixth as MutableState<*>, third as MutableIntState, fifth))
            }
            4 -> {
                (fourth as MutableState<Boolean>).value = true; (fifth as MutableState<Any?>).value = null
                // The phone value is read when the callback runs, not when it is built.
                val phoneForGoogle = (sixth as MutableState<String>).value
                val attempt = GoogleSignInAttempt(fourth, fifth, third as MutableState<*>, 11)
                (first as AuthViewModel).signInWithPhone(second as String, phoneForGoogle, attempt)
            }
            // Unlike cases 2–4, resending sets no loading flag: it only clears the state in
            // fourth.
            5 -> {
                (fourth as MutableState<Any?>).value = null
                (sixth as AuthViewModel).resend(first as String, ResendCodeCallback(second as MutableLongState, third as MutableLongState, fourth, fifth))
            }
            // No loading flag or error reset happens here; the email is read from first at click
            // time.
            6 -> {
                ((first as State<String>).value).let { e -> (sixth as AuthViewModel).resolveEmailConfirmation(e, ResendCodeCallback(fourth, fifth, second as MutableLongState, third as MutableLongState)) }
            }
            else -> {
                (fourth as MutableState<Boolean>).value = false
                // The pending confirmation email is cleared synchronously, before the follow-up
                // job starts in the scope from second.
                val viewModel = first as AuthViewModel
                viewModel.clearPendingConfirmEmail()
                (second as CoroutineScope).launch(block = AuthFollowUpJob(viewModel, fifth, sixth as MutableState<*>, third as MutableState<*>))
            }
        }
    }
}
