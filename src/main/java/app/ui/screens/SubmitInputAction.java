/*
 * Callback that reads the current text from inputState and passes it to
 * SubscriptionScreenKt.submitInput, together with a billing repository, a c.j value, two state
 * holders and a view model.
 */
package app.ui.screens;

import app.billing.BazaarBilling;
import com.solbetro.app.presentation.viewmodel.SubscriptionViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class SubmitInputAction implements Function0 {
    public final T.Z_2 inputState;
    public final BazaarBilling repository;
    public final c.j scheduler;
    public final T.Z_2 startState;
    public final SubscriptionViewModel viewModel;
    public final T.Z_2 endState;
    public final int switchIndex;

    public SubmitInputAction(T.Z_2 inputState, BazaarBilling repository, c.j scheduler, T.Z_2 startState, T.Z_2 endState, SubscriptionViewModel viewModel, int switchIndex) {
        this.switchIndex = switchIndex;
        this.inputState = inputState;
        this.repository = repository;
        this.scheduler = scheduler;
        this.startState = startState;
        this.endState = endState;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        T.U0_2 input = this.inputState;
        // Both branches are identical, so switchIndex does not change the result. The text is read
        // when invoke runs, not when the action is built, so it reflects the latest input.
        switch (this.switchIndex) {
            case 0: {
                List premiumPlans = SubscriptionScreenKt.premiumPlans;
                // inputState must hold a String, and the cast is made on every call.
                String value = (String) input.getValue();
                SubscriptionScreenKt.submitInput(repository, scheduler, startState, endState, viewModel, value);
                return unit;
            }
            default: {
                List premiumPlans = SubscriptionScreenKt.premiumPlans;
                String value = (String) input.getValue();
                SubscriptionScreenKt.submitInput(repository, scheduler, startState, endState, viewModel, value);
                return unit;
            }
        }
    }
}
