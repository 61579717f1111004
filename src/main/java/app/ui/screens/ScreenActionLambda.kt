/*
 * Provides one lambda type that either fills a lazy calendar grid or submits a login from a
 * keyboard action, depending on which constructor built it. Each constructor stores its arguments
 * in shared untyped fields and fixes caseIndex. invoke casts those fields back to the types that
 * constructor took. A lambda built by one constructor must only be invoked with the scope its case
 * expects.
 */
package app.ui.screens

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.session.PersianDate
import app.ui.auth.BooleanStates
import app.ui.grid.GridContentType
import authscreen.LoginSubmitCoroutine
import app.ui.model.AuthUiState
import app.ui.model.Loading
import com.solbetro.app.presentation.viewmodel.AuthViewModel
import com.solbetro.app.presentation.viewmodel.CalendarViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The invoke argument is a LazyGridScope for case 0 or a KeyboardActionScope for case 1; any other
 * type fails the cast.
 */
class ScreenActionLambda : (Any?) -> Any {
    val primary: Any?
    val secondary: Any?
    val firstState: MutableState<*>
    val secondState: MutableState<*>
    /**
     * In the login case this holds a State of AuthUiState; in the calendar case it holds a
     * PersianDate.
     */
    val thirdState: Any?
    val fourthState: Any?
    val fifthState: Any?

    val caseIndex: Int

    constructor(
        primary: AuthViewModel,
        secondary: CoroutineScope,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        fourthState: MutableState<*>,
        fifthState: MutableState<*>,
    ) {
        // Login-submit case: fields hold the view model, a coroutine scope, email, password, UI
        // state, a flag and an error state.
        this.caseIndex = 1
        this.primary = primary
        this.secondary = secondary
        this.firstState = firstState
        this.secondState = secondState
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.fifthState = fifthState
    }

    constructor(
        primary: List<*>,
        secondary: Map<*, *>,
        thirdState: PersianDate,
        fourthState: PersianDate,
        fifthState: CalendarViewModel,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
    ) {
        // Calendar case: primary is the day list and secondary is a map passed through to each
        // cell.
        this.caseIndex = 0
        this.primary = primary
        this.secondary = secondary
        this.thirdState = thirdState
        this.fourthState = fourthState
        this.fifthState = fifthState
        this.firstState = firstState
        this.secondState = secondState
    }

    override fun invoke(p1: Any?): Any {
        when (this.caseIndex) {
            0 -> {
                val resp = p1 as LazyGridScope
                val list = this.primary as List<*>
                val size = list.size
                val contentType = GridContentType(7, list)
                // One CalendarDayContent is built per invoke and shared by every cell, which tells
                // cells apart only by index.
                val dayContent = CalendarDayContent(
                    list,
                    this.secondary as Map<*, *>,
                    this.thirdState as PersianDate,
                    this.fourthState as PersianDate,
                    this.fifthState as CalendarViewModel,
                    this.firstState,
                    this.secondState,
                )
                // One grid item is created per list entry. With null keys, item identity follows
                // position, so reordering the list reuses cells by index.
                resp.items(
                    count = size,
                    key = null,
                    span = null,
                    contentType = contentType,
                    itemContent = { index -> dayContent(this, index) }
                )
            }

            else -> {
                p1 as KeyboardActionScope
                val email = this.firstState
                // Submission requires all three checks in order: a non-blank email, a non-blank
                // password, and a UI state that is not Loading. For example, a password of "   "
                // is blank, so the key press does nothing.
                if (!(email.value as String).isBlank()) {

                    val password = this.secondState
                    if (!(password.value as String).isBlank()) {
                        if (!(((this.thirdState as State<*>).value as AuthUiState) is Loading)) {

                            // The flag is cleared and any pending confirmation email dropped
                            // before the coroutine starts, so the new attempt begins from a reset
                            // state.
                            BooleanStates.write(this.fourthState as MutableState<*>, false)
                            val loginVm = this.primary as AuthViewModel
                            loginVm.clearPendingConfirmEmail()
                            val errorState = this.fifthState as MutableState<*>
                            val loginSubmitCoroutine =
                                LoginSubmitCoroutine(loginVm, email, password, errorState, null)
                            (this.secondary as CoroutineScope).launch(block = loginSubmitCoroutine)
                        }
                    }
                }
            }
        }
        // Both cases return Unit; the Any return type only satisfies the function interface.
        return Unit
    }
}
