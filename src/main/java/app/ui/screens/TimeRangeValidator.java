package app.ui.screens;

import android.content.Context;
import com.solbetro.app.data.local.entity.UserSettingsEntity;
import com.solbetro.app.presentation.viewmodel.SettingsViewModel;
import F6.D_2;
import K6.c_2;
import M6.d_2;
import T.U0_2;
import T.Z_2;
import X4.A_2;
import l5.k_2;

/**
 * Kind 0 validates a new start value, and any other kind validates a new end value. Each check
 * runs against the other bound as read from settingsState at call time.
 */
public final class TimeRangeValidator implements k_2 {

    public final int kind;
    public final SettingsViewModel viewModel;
    public final F6.A_2 scope;
    public final U0_2 settingsState;
    public final Z_2 errorState;
    public final Context context;

    public TimeRangeValidator(SettingsViewModel model, c_2 coroutineScope, Z_2 settingsState, Z_2 errorState, Context context, int kind) {
        this.kind = kind;
        this.viewModel = model;
        this.scope = coroutineScope;
        this.settingsState = settingsState;
        this.errorState = errorState;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                int intValue = ((Integer) obj).intValue();
                Integer num = ((UserSettingsEntity) settingsState.getValue()).j;
                // Equal bounds are rejected. For example, with j = 17, a start of 16 is accepted
                // and a start of 17 is not. A null j accepts any start.
                if (num == null || intValue < num.intValue()) {
                    errorState.setValue(null);
                    viewModel.updateWorkHours(Integer.valueOf(intValue), num);
                    // The background coroutine is started only after the accepted value has been
                    // handed to updateWorkHours.
                    D_2.y(this.scope, d_2.n, null, new WidgetRefreshCoroutine(context, null), 2);
                } else {
                    // A rejected value leaves the stored settings untouched and only sets
                    // errorState. Both kinds show the same message.
                    errorState.setValue("\u0632\u0645\u0627\u0646 \u067e\u0627\u06cc\u0627\u0646 \u0628\u0627\u06cc\u062f \u0628\u0632\u0631\u06af\u200c\u062a\u0631 \u0627\u0632 \u0632\u0645\u0627\u0646 \u0634\u0631\u0648\u0639 \u0628\u0627\u0634\u062f");
                }
                A_2 unitValue = A_2.a;
                return unitValue;
            }
            default: {
                int intValue2 = ((Integer) obj).intValue();
                Integer num2 = ((UserSettingsEntity) settingsState.getValue()).i;
                // The end value must be strictly greater than i. For example, with i = 9, an end
                // of 10 passes and an end of 9 fails. A null i accepts any end.
                if (num2 == null || intValue2 > num2.intValue()) {
                    errorState.setValue(null);
                    viewModel.updateWorkHours(num2, Integer.valueOf(intValue2));
                    D_2.y(this.scope, d_2.n, null, new ServiceStartCoroutine(context, null), 2);
                } else {
                    errorState.setValue("\u0632\u0645\u0627\u0646 \u067e\u0627\u06cc\u0627\u0646 \u0628\u0627\u06cc\u062f \u0628\u0632\u0631\u06af\u200c\u062a\u0631 \u0627\u0632 \u0632\u0645\u0627\u0646 \u0634\u0631\u0648\u0639 \u0628\u0627\u0634\u062f");
                }
                A_2 unitValue2 = A_2.a;
                return unitValue2;
            }
        }
    }
}
