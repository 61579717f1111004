/*
 * Wraps a call to SubscriptionScreenKt.startPurchase with a fixed view model, billing repository
 * and two state holders, so the call can serve as a no-argument callback.
 */
package app.ui.screens;

import app.billing.BazaarBilling;
import com.solbetro.app.presentation.viewmodel.SubscriptionViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReloadSubscriptionAction implements Function0 {
    public final SubscriptionViewModel viewModel;
    public final T.Z_2 stateA;
    public final BazaarBilling repository;
    public final T.Z_2 stateB;
    public final int switchIndex;

    public ReloadSubscriptionAction(SubscriptionViewModel viewModel, BazaarBilling repository, T.Z_2 stateA, T.Z_2 stateB, int switchIndex) {
        this.switchIndex = switchIndex;
        this.viewModel = viewModel;
        this.repository = repository;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public final Object invoke() {
        // Both branches make the identical call with the same four arguments, so switchIndex does
        // not change what happens. stateA and stateB are passed in that order.
        switch (this.switchIndex) {
            case 0:
                SubscriptionScreenKt.startPurchase(viewModel, repository, stateA, stateB);
                return Unit.INSTANCE;
            default:
                SubscriptionScreenKt.startPurchase(viewModel, repository, stateA, stateB);
                return Unit.INSTANCE;
        }
    }
}
