package app.ui.screens;

import android.content.Context;
import app.billing.ReminderScheduler;

/**
 * Makes one non-suspending pass that calls rescheduleDailyReminders with the held context, then
 * completes with unit.
 */
public final class WidgetRefreshCoroutine extends d5.j implements l5.n_2 {
    public final Context $context;

    public WidgetRefreshCoroutine(Context context, b5.d_2 continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final b5.d_2 t(b5.d_2 continuation, Object obj) {
        return new WidgetRefreshCoroutine(this.$context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WidgetRefreshCoroutine) t((b5.d_2) obj2, (F6.A_2) obj)).v(X4.A_2.a);
    }

    @Override
    public final Object v(Object obj) {
        c5.a_2 coroutineSingletons = c5.a_2.COROUTINE_SUSPENDED;
        S0.D_2.C0(obj);
        ReminderScheduler.rescheduleDailyReminders(this.$context);
        return X4.A_2.a;
    }
}
