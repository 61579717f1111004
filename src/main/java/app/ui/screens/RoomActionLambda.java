/*
 * Runs one of three room actions chosen by $switch, using a RoomViewModel and a mutable state
 * holder. Index 0 sets the state to false, calls removeState.k(null) and resets statsState to
 * Y4.w_2.l. Index 1 launches a JoinRoomTask. Any other index starts a RoomCreateAction for the
 * pending paid create, if there is one.
 */
package app.ui.screens;

import app.presentation.jobs.JoinRoomTask;
import app.presentation.jobs.PendingPaidCreate;
import app.presentation.jobs.RoomCreateAction;
import com.solbetro.app.presentation.viewmodel.RoomViewModel;

public final class RoomActionLambda implements l5.a_2 {
    public final int $switch;
    public final RoomViewModel f$0;
    public final T.Z_2 f$1;

    public RoomActionLambda(RoomViewModel roomViewModel, T.Z_2 mutableState, int switchIndex) {
        this.$switch = switchIndex;
        this.f$0 = roomViewModel;
        this.f$1 = mutableState;
    }

    @Override
    public final Object invoke() {
        T.Z_2 mutableState = this.f$1;
        RoomViewModel roomViewModel = this.f$0;
        switch (this.$switch) {
            case 0:
                mutableState.setValue(Boolean.FALSE);
                roomViewModel.removeState.k(null);
                Y4.w_2 stats = Y4.w_2.l;
                I6.v0_2 statsState = roomViewModel.statsState;
                statsState.getClass();
                statsState.l(null, stats);
                break;
            case 1:
                // The setter wraps the state holder with mode 4 and is handed to the task, not
                // called here.
                SettingsStateSetter settingsStateSetter = new SettingsStateSetter(mutableState, 4);
                roomViewModel.getClass();
                F6.D_2.y(androidx.lifecycle.V_2.l(roomViewModel), null, null, new JoinRoomTask(roomViewModel, settingsStateSetter, null), 3);
                break;
            default:
                SettingsStateSetter settingsStateSetter2 = new SettingsStateSetter(mutableState, 9);
                roomViewModel.getClass();
                // A null inviteState value means there is nothing to create, so the tap does
                // nothing; because of the && order, loadingGuard is only tested, and set, when a
                // pending create exists.
                PendingPaidCreate pendingPaidCreate = (PendingPaidCreate) roomViewModel.inviteState.getValue();
                // The guard keeps a second tap from starting another create request.
                if (pendingPaidCreate != null && roomViewModel.loadingGuard.compareAndSet(false, true)) {
                    F6.D_2.y(androidx.lifecycle.V_2.l(roomViewModel), null, null, new RoomCreateAction(roomViewModel, pendingPaidCreate, settingsStateSetter2, null), 3);
                }
                break;
        }
        return X4.A_2.a;
    }
}
