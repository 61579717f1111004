/*
 * Coroutine body that reloads the data behind the currently selected room tab. invoke makes a
 * fresh instance through t, bound to the given continuation, and runs v on it with Unit. v reads
 * the tab from the shared state, calls at most one RoomViewModel load method with false, and
 * returns Unit directly.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;
import com.solbetro.app.presentation.viewmodel.RoomViewModel;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class RoomStateCollector extends d5.j implements Function2 {
    public final boolean $dismissOnBack;
    public final RoomViewModel $viewModel;
    public final MutableState $selectedTab$delegate;

    public RoomStateCollector(RoomViewModel roomViewModel, boolean dismissOnBack, MutableState mutableState, b5.d_2 continuation) {
        super(2, continuation);
        this.$viewModel = roomViewModel;
        this.$dismissOnBack = dismissOnBack;
        this.$selectedTab$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        F6.A_2 coroutineScope = (F6.A_2) obj;
        RoomStateCollector roomStateCollector = (RoomStateCollector) t((b5.d_2) obj2, coroutineScope);
        Unit unit = Unit.INSTANCE;
        roomStateCollector.v(unit);
        return unit;
    }

    @Override
    public final b5.d_2 t(b5.d_2 continuation, Object obj) {
        // The new instance copies all three captured values, so each run sees the same view model,
        // flag and state.
        return new RoomStateCollector(this.$viewModel, this.$dismissOnBack, this.$selectedTab$delegate, continuation);
    }

    @Override
    public final Object v(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        S0.D_2.C0(obj);
        List list = RoomScreenComposables.colorHexes;
        int ordinal = ((RoomTab) this.$selectedTab$delegate.getValue()).ordinal();
        RoomViewModel roomViewModel = this.$viewModel;
        // Ordinal 0 loads members and 1 loads owner requests. Ordinal 2 loads join requests only
        // when $dismissOnBack is true, so ordinal 2 with the flag false loads nothing.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    // Any ordinal other than 0, 1 or 2 throws F6.t_2.
                    throw new F6.t_2(0);
                }
                if (this.$dismissOnBack) {
                    roomViewModel.loadJoinRequests(false);
                }
            } else {
                roomViewModel.loadOwnerRequests(false);
            }
        } else {
            roomViewModel.loadMembers(false);
        }
        return Unit.INSTANCE;
    }
}
