/*
 * Zero-argument action that forwards a room's id to RoomViewModel.handleRoomAction, with kind
 * choosing which NoOpAction instance goes along.
 */
package app.ui.screens;

import com.solbetro.app.presentation.viewmodel.RoomViewModel;
import app.study.model.Room;

public final class RoomActionHandler implements l5.a_2 {
    public final int $kind;
    public final RoomViewModel $viewModel;
    public final Room $room;

    public RoomActionHandler(RoomViewModel viewModel, Room room, int kind) {
        this.$kind = kind;
        this.$viewModel = viewModel;
        this.$room = room;
    }

    @Override
    public final Object invoke() {
        // Kind 0 sends NO_OP_FIRST; every other value, not just 1, sends NO_OP_SECOND. The id is
        // read from the room at call time, not at construction.
        switch ($kind) {
            case 0:
                {
                    String roomId = $room.id;
                    $viewModel.handleRoomAction(roomId, NoOpAction.NO_OP_FIRST);
                    return X4.A_2.a;
                }
            default:
                {
                    String roomId = $room.id;
                    $viewModel.handleRoomAction(roomId, NoOpAction.NO_OP_SECOND);
                    return X4.A_2.a;
                }
        }
    }
}
