/*
 * Wraps one of three view-model actions as a no-argument callback, chosen by the variant given at
 * construction; each call runs that action once and returns Unit.INSTANCE.
 */
package authscreen;

import F6.D_2;

import X4.Unit;

import androidx.lifecycle.V_2;

import app.presentation.jobs.AuthStateCheckCoroutine;

import com.solbetro.app.presentation.viewmodel.AuthViewModel;

import l5.Function0;

public final class AuthViewModelAction implements Function0 {
    public final AuthViewModel viewModel;
    /**
     * 0 dismisses recovery, 1 starts a state check, and 2 or any other value clears the recovery
     * email.
     */
    public final int $variant;

    public AuthViewModelAction(AuthViewModel viewModel, int variant) {
        this.$variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                this.viewModel.dismissRecovery();
                return Unit.INSTANCE;
            case 1: {
                AuthViewModel authViewModel = this.viewModel;
                // Each call creates a fresh AuthStateCheckCoroutine for the same view model and
                // passes it to D_2.y, together with V_2.l applied to that view model.
                D_2.y(V_2.l(authViewModel), null, null, new AuthStateCheckCoroutine(authViewModel, null), 3);
                return Unit.INSTANCE;
            }
            case 2:
                this.viewModel.setRecoveryEmail(null);
                return Unit.INSTANCE;
            default:
                this.viewModel.setRecoveryEmail(null);
                return Unit.INSTANCE;
        }
    }
}
