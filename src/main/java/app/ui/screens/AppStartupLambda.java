/*
 * Reschedules the daily reminders for a captured Context as a one-shot task. invoke gets a fresh
 * instance from t, bound to the continuation it receives, and then runs v on that copy with the
 * unit value. v calls ReminderScheduler.rescheduleDailyReminders and returns unit.
 */
package app.ui.screens;

import android.content.Context;

import app.billing.ReminderScheduler;

public final class AppStartupLambda extends d5.j implements l5.n_2 {
    public final Context $context;

    public AppStartupLambda(Context context, b5.d_2 continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        F6.A_2 coroutineScope = (F6.A_2) obj;
        // t ignores the scope it is handed, so only the continuation and $context reach the new
        // instance.
        AppStartupLambda lambda = (AppStartupLambda) t((b5.d_2) obj2, coroutineScope);
        X4.A_2 unitValue = X4.A_2.a;
        lambda.v(unitValue);
        return unitValue;
    }

    @Override
    public final b5.d_2 t(b5.d_2 continuation, Object value) {
        return new AppStartupLambda(this.$context, continuation);
    }

    @Override
    public final Object v(Object obj) {
        c5.a_2 coroutineSingletons = c5.a_2.COROUTINE_SUSPENDED;
        S0.D_2.C0(obj);
        ReminderScheduler.rescheduleDailyReminders(this.$context);
        return X4.A_2.a;
    }
}
