/*
 * Checks one end of an hour range against the stored other end. When it fits, it saves the pair
 * and launches a coroutine on the IO dispatcher. Kind 0 treats the incoming hour as the start and
 * compares it with getQuietHoursEnd. Any other kind treats it as the end and compares it with
 * getQuietHoursStart. Both branches save through updateWorkHours, clear errorState on success, and
 * set the same fixed message on failure.
 */
package app.ui.screens;

import android.content.Context;
import com.solbetro.app.data.local.entity.UserSettingsEntity;
import com.solbetro.app.presentation.viewmodel.SettingsViewModel;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class TimeRangeValidator implements Function1<Integer, Unit> {

    public final int kind;
    public final SettingsViewModel viewModel;
    public final CoroutineScope scope;
    public final State<UserSettingsEntity> settingsState;
    public final MutableState<String> errorState;
    public final Context context;

    public TimeRangeValidator(SettingsViewModel model, CoroutineScope coroutineScope, State<UserSettingsEntity> settingsState, MutableState<String> errorState, Context context, int kind) {
        this.kind = kind;
        this.viewModel = model;
        this.scope = coroutineScope;
        this.settingsState = settingsState;
        this.errorState = errorState;
        this.context = context;
    }

    @Override
    public final Unit invoke(Integer hour) {
        switch (this.kind) {
            case 0: {
                // A null hour throws NullPointerException here, before any check runs.
                int start = hour.intValue();
                Integer end = settingsState.getValue().getQuietHoursEnd();
                // Equal bounds are rejected. For example, with an end of 17, a start of 16 is accepted
                // and a start of 17 is not. A null end accepts any start.
                if (end == null || start < end.intValue()) {
                    errorState.setValue(null);
                    // The other bound is passed through as it was read, so a null end stays null
                    // in the saved pair.
                    viewModel.updateWorkHours(Integer.valueOf(start), end);
                    // The launch happens only on the accepted path and only after updateWorkHours.
                    // The returned Job is not kept, so nothing here waits for it or cancels it; it
                    // is bound to scope.
                    BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new WidgetRefreshCoroutine(context, null));
                } else {
                    // On rejection nothing is saved and no coroutine is started. The error text is
                    // identical in both branches.
                    errorState.setValue("\u0632\u0645\u0627\u0646 \u067e\u0627\u06cc\u0627\u0646 \u0628\u0627\u06cc\u062f \u0628\u0632\u0631\u06af\u200c\u062a\u0631 \u0627\u0632 \u0632\u0645\u0627\u0646 \u0634\u0631\u0648\u0639 \u0628\u0627\u0634\u062f");
                }
                return Unit.INSTANCE;
            }
            default: {
                int end = hour.intValue();
                Integer start = settingsState.getValue().getQuietHoursStart();
                // The end value must be strictly greater than the start. For example, with a start of 9, an end
                // of 10 passes and an end of 9 fails. A null start accepts any end.
                if (start == null || end > start.intValue()) {
                    errorState.setValue(null);
                    viewModel.updateWorkHours(start, Integer.valueOf(end));
                    // The end branch launches ServiceStartCoroutine instead of
                    // WidgetRefreshCoroutine; both receive context and null.
                    BuildersKt.launch(this.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ServiceStartCoroutine(context, null));
                } else {
                    errorState.setValue("\u0632\u0645\u0627\u0646 \u067e\u0627\u06cc\u0627\u0646 \u0628\u0627\u06cc\u062f \u0628\u0632\u0631\u06af\u200c\u062a\u0631 \u0627\u0632 \u0632\u0645\u0627\u0646 \u0634\u0631\u0648\u0639 \u0628\u0627\u0634\u062f");
                }
                return Unit.INSTANCE;
            }
        }
    }
}
