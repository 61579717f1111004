/*
 * Receives a success flag and a BazaarPurchaseResult. It always calls
 * SubscriptionScreenKt.setSubscription with $purchasing first. It then starts
 * SubscriptionPurchaseCoroutine only for a true flag with a non-null result, and otherwise writes
 * an error message into $errorState.
 */
package app.ui.screens;

import app.billing.BazaarPurchaseResult;
import app.presentation.jobs.SubscriptionPurchaseCoroutine;
import com.solbetro.app.presentation.viewmodel.SubscriptionViewModel;

// Handles a purchase result: hands a successful one to the view model, otherwise shows an error.
public final class SubscriptionPurchaseCallback implements l5.n_2 {
    public final SubscriptionViewModel $viewModel;
    public final T.Z_2 $purchasing;
    public final T.Z_2 $errorState;

    public SubscriptionPurchaseCallback(SubscriptionViewModel viewModel, T.Z_2 purchasing, T.Z_2 errorState) {
        $viewModel = viewModel;
        $purchasing = purchasing;
        $errorState = errorState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unboxing throws a NullPointerException if the flag argument is null.
        boolean booleanValue = (Boolean)obj;
        BazaarPurchaseResult bazaarPurchaseResult = (BazaarPurchaseResult)obj2;
        SubscriptionScreenKt.setSubscription($purchasing);
        // A true flag with a null result is handled as a failure. On success $errorState is left
        // as it was.
        if (booleanValue && bazaarPurchaseResult != null) {
            SubscriptionViewModel subscriptionViewModel = $viewModel;
            subscriptionViewModel.getClass();
            F6.D_2.y(androidx.lifecycle.V_2.l(subscriptionViewModel), null, null, new SubscriptionPurchaseCoroutine(subscriptionViewModel, bazaarPurchaseResult, null), 3);
            return X4.A_2.a;
        }
        $errorState.setValue("خرید انجام نشد. اگر پرداخت را انجام داده\u200cاید، از «بازیابی خرید قبلی» استفاده کنید.");
        return X4.A_2.a;
    }
}
