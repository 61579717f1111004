/*
 * Coroutine body that may ask the user for the notification permission. It checks the platform
 * level, the user's notifications setting, whether the permission is already held, and a flag kept
 * in private shared preferences. Only when all of these allow it does it launch the permission
 * request and record the flag. It never suspends and always returns Unit.
 */
package app.crash;

import android.content.SharedPreferences;
import android.os.Build;

import com.solbetro.app.MainActivity;
import com.solbetro.app.data.local.entity.UserSettingsEntity;

import app.coroutine.Continuation;
import app.coroutine.intrinsics.CoroutineSingletons;
import app.coroutine.internal.SuspendLambda;
import app.scope.CoroutineScope;
import app.ui.support.CoroutineResultsKt;
import app.ui.support.CoroutinesRoom;
import app.ui.compose.PermissionLauncher;
import app.ui.functions.ComposeContent;
import app.values.UnitValue;

public final class NotificationPermissionRequest extends SuspendLambda implements ComposeContent {
    public final MainActivity $activity;
    public final PermissionLauncher $permissionLauncher;
    public final UserSettingsEntity $settings;

    public NotificationPermissionRequest(UserSettingsEntity userSettingsEntity, MainActivity mainActivity, PermissionLauncher permissionLauncher, Continuation continuation) {
        super(2, continuation);
        this.$settings = userSettingsEntity;
        this.$activity = mainActivity;
        this.$permissionLauncher = permissionLauncher;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new NotificationPermissionRequest(this.$settings, this.$activity, this.$permissionLauncher, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotificationPermissionRequest) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResultsKt.throwOnFailure(obj);
        // On Android 13+ the notification permission is requested only once
        if (Build.VERSION.SDK_INT >= 33 && this.$settings.isNotificationsEnabled) {
            MainActivity mainActivity = this.$activity;
            // Any non-zero result is treated as the permission not being held.
            if (CoroutinesRoom.checkSelfPermission(mainActivity, "android.permission.POST_NOTIFICATIONS") != 0) {
                // Mode 0 opens the preference file in private mode, visible only to this app.
                SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("notification_prefs", 0);
                if (!sharedPreferences.getBoolean("prompted", false)) {
                    this.$permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                    // The flag is written right after launching, whatever the user answers, and
                    // apply stores it asynchronously. Example: SDK 34, setting on, permission
                    // missing and flag false launches the request; the next run with the same
                    // state finds the flag true and does nothing.
                    sharedPreferences.edit().putBoolean("prompted", true).apply();
                }
            }
        }
        return UnitValue.INSTANCE;
    }
}
