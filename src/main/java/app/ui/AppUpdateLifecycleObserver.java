/*
 * Lifecycle observer that mirrors whether the screen is resumed into a Compose state. It sets true
 * on ON_RESUME (ordinal 2) and false on ON_PAUSE (ordinal 3), and ignores other events.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.presentation.jobs.UpdatePhase;

import com.solbetro.app.presentation.viewmodel.AppUpdateViewModel;

public final class AppUpdateLifecycleObserver implements LifecycleEventObserver {
    public final AppUpdateViewModel viewModel;
    public final MutableState stateSetter;

    public AppUpdateLifecycleObserver(AppUpdateViewModel viewModel, MutableState stateSetter) {
        this.viewModel = viewModel;
        this.stateSetter = stateSetter;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event.ordinal()) {
            case 2:
                this.stateSetter.setValue(Boolean.TRUE);
                // On resume, an update held in the NeedsPermission phase is installed once the
                // package manager reports that the app may request package installs; otherwise
                // nothing more happens.
                if (viewModel.getMutableState().getValue().getPhase() == UpdatePhase.NeedsPermission && viewModel.getInstallHelper().getContext().getPackageManager().canRequestPackageInstalls()) {
                    viewModel.installUpdate();
                    break;
                }
                break;
            case 3:
                this.stateSetter.setValue(Boolean.FALSE);
                break;
        }
    }
}
