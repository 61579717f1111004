/*
 * Runs one reminder from a broadcast receiver in a coroutine. invoke builds a fresh copy through
 * t, bound to the given continuation, and runs that copy's v. v calls sendReminder on the app with
 * the stored key and then finishes the broadcast's pending result.
 */
package app.billing;

import android.content.BroadcastReceiver;

import com.solbetro.app.SolbeTroApp;

public final class ClearTaskJob extends d5.j implements l5.n_2 {
    public final SolbeTroApp app;
    public final BroadcastReceiver.PendingResult pendingResult;
    public final String key;

    public ClearTaskJob(SolbeTroApp solbeTroApp, String str, BroadcastReceiver.PendingResult pendingResult, b5.d_2 continuation) {
        super(2, continuation);
        this.app = solbeTroApp;
        this.key = str;
        this.pendingResult = pendingResult;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearTaskJob) t((b5.d_2) obj2, (F6.A_2) obj)).v(X4.A_2.a);
    }

    @Override
    public final b5.d_2 t(b5.d_2 continuation, Object obj) {
        // Copies the app, key and pending result into the new instance, so every copy finishes the
        // same pending result that the receiver handed over.
        return new ClearTaskJob(this.app, this.key, this.pendingResult, continuation);
    }

    @Override
    public final Object v(Object obj) {
        c5.a_2 suspended = c5.a_2.COROUTINE_SUSPENDED;
        S0.D_2.C0(obj);
        BroadcastReceiver.PendingResult pendingResult = this.pendingResult;
        try {
            // If sendReminder throws, the exception propagates, but the finally block still finishes
            // the broadcast.
            this.app.sendReminder(this.key);
            return X4.A_2.a;
        } finally {
            pendingResult.finish();
        }
    }
}
