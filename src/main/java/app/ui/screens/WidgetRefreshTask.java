/*
 * Coroutine body that calls ReminderScheduler.rescheduleDailyReminders with the captured Context.
 * invoke copies the task through t, runs v, and returns the unit value rather than the result of
 * v.
 */
package app.ui.screens;

import android.content.Context;
import app.billing.ReminderScheduler;

// Runs the reminder scheduler for the captured context from a coroutine.
public final class WidgetRefreshTask extends d5.j implements l5.n_2 {
    public final Context $context;

    public WidgetRefreshTask(Context context, b5.d_2 continuation) {
        super(2, continuation);
        $context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WidgetRefreshTask widgetRefreshTask = (WidgetRefreshTask)t((b5.d_2)obj2, (F6.A_2)obj);
        X4.A_2 unit = X4.A_2.a;
        widgetRefreshTask.v(unit);
        return unit;
    }

    @Override
    public final b5.d_2 t(b5.d_2 continuation, Object obj) {
        // The second argument is ignored, and only the context carries over.
        return new WidgetRefreshTask($context, continuation);
    }

    @Override
    public final Object v(Object obj) {
        c5.a_2 suspended = c5.a_2.COROUTINE_SUSPENDED;
        S0.D_2.C0(obj);
        // Nothing is caught here, so an exception from the scheduler leaves through v and invoke.
        ReminderScheduler.rescheduleDailyReminders($context);
        return X4.A_2.a;
    }
}
