/*
 * Coroutine body that requests four fixed subscription ids through the billing object and routes
 * the outcome to a StateUpdater built over the loading and result states. When C6.l_2.l0 holds for
 * BazaarBilling.publicKey, the updater gets Y4.x_2.l at once. Otherwise withConnection receives a
 * UiActionCallback for the ids and a BazaarCallback, both holding that same updater. invoke builds
 * a copy through t and runs v on it.
 */
package app.ui.screens;

import app.billing.BazaarBilling;
import java.util.List;

public final class LoadSubscriptionsJob extends d5.j implements l5.n_2 {
    public final BazaarBilling billing;
    public final T.Z_2 loading;
    public final T.Z_2 result;

    public LoadSubscriptionsJob(BazaarBilling bazaarBilling, T.Z_2 mutableState, T.Z_2 mutableState2,
            b5.d_2 continuation) {
        super(2, continuation);
        this.billing = bazaarBilling;
        this.loading = mutableState;
        this.result = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        F6.A_2 coroutineScope = (F6.A_2) obj;
        LoadSubscriptionsJob job = (LoadSubscriptionsJob) t((b5.d_2) obj2, coroutineScope);
        X4.A_2 unitValue = X4.A_2.a;
        // The value returned by v is discarded, so invoke returns unit in every case.
        job.v(unitValue);
        return unitValue;
    }

    @Override
    public final b5.d_2 t(b5.d_2 continuation, Object obj) {
        T.Z_2 mutableState = this.loading;
        T.Z_2 mutableState2 = this.result;
        // The scope argument is dropped; only the billing object and the two states carry over to
        // the copy.
        return new LoadSubscriptionsJob(this.billing, mutableState, mutableState2, continuation);
    }

    @Override
    public final Object v(Object obj) {
        c5.a_2 suspended = c5.a_2.COROUTINE_SUSPENDED;
        S0.D_2.C0(obj);
        List<String> allSubscriptions = Y4.p_2.v0(new String[]{"com.solbetro.premium.monthly",
                "com.solbetro.premium.quarterly", "com.solbetro.premium.sixmonth",
                "com.solbetro.premium.yearly"});
        StateUpdater stateUpdater = new StateUpdater(this.loading, this.result, 4);
        BazaarBilling bazaarBilling = this.billing;
        if (C6.l_2.l0(BazaarBilling.publicKey)) {
            stateUpdater.invoke(Y4.x_2.l);
        } else {
            // Both callbacks get the same stateUpdater, so whichever of them calls it writes to
            // the same loading and result states.
            bazaarBilling.withConnection(new UiActionCallback(bazaarBilling, allSubscriptions, stateUpdater, 24),
                    new BazaarCallback(5, stateUpdater));
        }
        return X4.A_2.a;
    }
}
