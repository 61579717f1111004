/*
 * Runs as a coroutine body that checks the notification permission once: on API 33 and above, if
 * the permission is not granted, it either launches the permission request or sets a state flag so
 * the screen can show an explanation first. invoke builds a fresh copy through t with the given
 * continuation and then runs v on that copy directly. t copies the captured context, launcher and
 * state holder, so each run works on the same captured objects.
 */
package app.ui.screens;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public final class NotificationPermissionCoroutine extends d5.j implements l5.n_2 {
    public final Context $context;
    public final d.i_2 $permissionLauncher;
    public final T.Z_2 $showExplanation$delegate;

    public NotificationPermissionCoroutine(Context context, d.i_2 permissionLauncher, T.Z_2 showExplanation, b5.d_2 continuation) {
        super(2, continuation);
        this.$context = context;
        this.$permissionLauncher = permissionLauncher;
        this.$showExplanation$delegate = showExplanation;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        F6.A_2 coroutineScope = (F6.A_2) p0;
        NotificationPermissionCoroutine coroutine = (NotificationPermissionCoroutine) t((b5.d_2) p1, coroutineScope);
        X4.A_2 unit = X4.A_2.a;
        coroutine.v(unit);
        return unit;
    }

    @Override
    public final b5.d_2 t(b5.d_2 continuation, Object value) {
        d.i_2 permissionLauncher = this.$permissionLauncher;
        T.Z_2 showExplanation = this.$showExplanation$delegate;
        return new NotificationPermissionCoroutine(this.$context, permissionLauncher, showExplanation, continuation);
    }

    @Override
    public final Object v(Object result) {
        c5.a_2 coroutineSingletons = c5.a_2.COROUTINE_SUSPENDED;
        // The incoming result goes through S0.D_2.C0 before any work; v never suspends and always
        // returns X4.A_2.a.
        S0.D_2.C0(result);
        // Notification permission is only requested at runtime on API 33+.
        if (Build.VERSION.SDK_INT >= 33) {
            Context context = this.$context;
            // Any result other than 0 from S0.K_2.N leads to the prompt logic; a result of 0 ends
            // the body with no action.
            if (S0.K_2.N(context, "android.permission.POST_NOTIFICATIONS") != 0) {
                SharedPreferences prefs = context.getSharedPreferences("notification_prefs", 0);
                // The launcher is used only once timer_prompt_explained is true in
                // notification_prefs; while it is false or missing, the explanation state is set
                // to true instead, and this body never writes that flag itself.
                if (prefs.getBoolean("timer_prompt_explained", false)) {
                    this.$permissionLauncher.a("android.permission.POST_NOTIFICATIONS");
                } else {
                    this.$showExplanation$delegate.setValue(Boolean.TRUE);
                }
            }
        }
        return X4.A_2.a;
    }
}
