/*
 * Builds the control for code entry. invoke keeps a ViewModelActions click action in the composer
 * and passes it, an enabled flag and AuthUiContent label content to k2_2.o. The action is rebuilt
 * only when the view model, phone number or code holder changes, so the timer, resend and error
 * holders it uses are those captured at the latest rebuild.
 */
package authscreen;

import P.k2_2;

import T.Z_2;
import T.s_2;

import X4.Unit;

import app.ui2.AchievementProgressBars;

import app.ui.screens.AuthUiContent;
import app.ui.screens.ViewModelActions;

import com.solbetro.app.presentation.viewmodel.AuthViewModel;

import l5.Function0;
import l5.Function2;

public final class VerificationCodeContent implements Function2 {
    public final AuthViewModel viewModel;
    public final String phoneNumber;
    public final Z_2 codeState;
    public final boolean enabled;
    public final Z_2 timerState;
    public final Z_2 resendState;
    public final Z_2 errorState;

    public VerificationCodeContent(AuthViewModel viewModel, String phoneNumber, Z_2 codeState, boolean enabled, Z_2 timerState, Z_2 resendState, Z_2 errorState) {
        this.viewModel = viewModel;
        this.phoneNumber = phoneNumber;
        this.codeState = codeState;
        this.enabled = enabled;
        this.timerState = timerState;
        this.resendState = resendState;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        boolean changedValue;
        Object onClick;
        s_2 composer = (s_2) composerArg;
        // With changed 2 or 6 the low two bits equal 2, and if composer.G() also returns true,
        // only composer.V() runs. With changed 1 or 3, the full path always runs.
        if ((((Number) changed).intValue() & 3) == 2 && composer.G()) {
            composer.V();
        } else {
            composer.b0(1487875532);
            // The non-short-circuit | runs all three composer checks every time, whatever the
            // first one returns.
            changedValue = composer.i(this.viewModel) | composer.g(this.phoneNumber)
                    | composer.g(this.codeState);
            onClick = composer.Q();
            // Rebuild the click action only when its inputs changed or nothing is remembered yet
            if (changedValue || onClick == T.n_2.a) {
                ViewModelActions viewModelActions = new ViewModelActions(this.viewModel, this.phoneNumber, this.timerState, this.resendState, this.codeState, this.errorState, 4);
                composer.l0(viewModelActions);
                onClick = viewModelActions;
            }
            composer.r(false);
            // The button is enabled only for a complete six-character code
            k2_2.o((Function0) onClick, null, ((String) this.codeState.getValue()).length() == 6 && !AchievementProgressBars.readBoolean(this.timerState) && !this.enabled, null, null, null, null, null, null, b0.c_2.c(339619669, new AuthUiContent(this.timerState, 5), composer), composer, 805306368, 506);
        }
        return Unit.INSTANCE;
    }
}
