/*
 * Refreshes reminders from a broadcast receiver in a coroutine. invoke builds a copy through t,
 * bound to the given continuation, and runs its v. v reschedules the daily reminders and then the
 * birthday reminder with the stored context. It finishes the pending result in a finally block,
 * even when a scheduling call throws.
 */
package app.billing;

import android.content.BroadcastReceiver;
import android.content.Context;

public final class WidgetRefreshJob extends d5.j implements l5.n_2 {
    public final Context appContext;
    public final BroadcastReceiver.PendingResult pendingResult;

    public WidgetRefreshJob(Context context, BroadcastReceiver.PendingResult pendingResult, b5.d_2 continuation) {
        super(2, continuation);
        this.appContext = context;
        this.pendingResult = pendingResult;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WidgetRefreshJob) t((b5.d_2) obj2, (F6.A_2) obj)).v(X4.A_2.a);
    }

    @Override
    public final b5.d_2 t(b5.d_2 continuation, Object obj) {
        return new WidgetRefreshJob(this.appContext, this.pendingResult, continuation);
    }

    @Override
    public final Object v(Object obj) {
        c5.a_2 suspended = c5.a_2.COROUTINE_SUSPENDED;
        S0.D_2.C0(obj);
        Context context = this.appContext;
        BroadcastReceiver.PendingResult pendingResult = this.pendingResult;
        try {
            ReminderScheduler.rescheduleDailyReminders(context);
            // Runs only after the daily reminders are rescheduled; if rescheduleDailyReminders
            // throws, this call is skipped.
            ReminderScheduler.scheduleBirthdayReminder(context, null);
            return X4.A_2.a;
        } finally {
            pendingResult.finish();
        }
    }
}
