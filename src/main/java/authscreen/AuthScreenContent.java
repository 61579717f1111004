/*
 * Calls one of two screen functions with the composer, chosen by the variant fixed at
 * construction. invoke passes the three callbacks, the view model, the composer cast to s_2 and an
 * adjusted copy of flags to AchievementProgressBars.AuthScreen for variant 0, or to
 * AppHelpers.SignUpScreen for variant 1 and any other value. Every path then returns
 * Unit.INSTANCE.
 */
package authscreen;

import T.d_2;
import T.s_2;

import X4.Unit;

import app.stats.ui.AppHelpers;
import app.ui2.AchievementProgressBars;

import com.solbetro.app.presentation.viewmodel.AuthViewModel;

import l5.Function0;
import l5.Function2;

public final class AuthScreenContent implements Function2 {
    public final AuthViewModel viewModel;
    public final Function0 onBack;
    public final Function0 onSuccess;
    public final Function0 onError;
    /**
     * Chooses the target in invoke; values other than 0 and 1 behave like 1, and no range check is
     * made.
     */
    public final int $variant;
    public final int flags;

    public AuthScreenContent(Function0 onBack, Function0 onSuccess, Function0 onError, AuthViewModel viewModel, int flags, int variant) {
        this.$variant = variant;
        this.onBack = onBack;
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.viewModel = viewModel;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.$variant) {
            case 0: {
                // Bit 0 is forced on before d_2.e0 sees the flags, so flags 6 becomes 7 and flags
                // 7 stays 7; the other two branches do the same.
                int updatedFlags = d_2.e0(this.flags | 1);
                AchievementProgressBars.AuthScreen(this.onBack, this.onSuccess, this.onError, this.viewModel, (s_2) composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updatedFlags = d_2.e0(this.flags | 1);
                AppHelpers.SignUpScreen(this.onBack, this.onSuccess, this.onError, this.viewModel, (s_2) composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updatedFlags = d_2.e0(this.flags | 1);
                AppHelpers.SignUpScreen(this.onBack, this.onSuccess, this.onError, this.viewModel, (s_2) composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
