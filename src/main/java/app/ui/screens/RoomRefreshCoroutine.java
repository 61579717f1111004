/*
 * Coroutine body that calls RoomViewModel.reloadRooms on the stored view model once per run.
 * invoke uses t to build a fresh copy bound to the passed continuation and runs its body v at
 * once. The scope argument is not otherwise used.
 */
package app.ui.screens;

import com.solbetro.app.presentation.viewmodel.RoomViewModel;

public final class RoomRefreshCoroutine extends d5.j implements l5.n_2 {
    public final RoomViewModel viewModel;

    public RoomRefreshCoroutine(RoomViewModel roomViewModel, b5.d_2 continuation) {
        super(2, continuation);
        this.viewModel = roomViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        F6.A_2 coroutineScope = (F6.A_2) obj;
        b5.d_2 continuation = (b5.d_2) obj2;
        ((RoomRefreshCoroutine) t(continuation, coroutineScope)).v(X4.A_2.a);
        return X4.A_2.a;
    }

    @Override
    public final b5.d_2 t(b5.d_2 continuation, Object obj) {
        return new RoomRefreshCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object v(Object obj) {
        c5.a_2 coroutineSingletons = c5.a_2.COROUTINE_SUSPENDED;
        S0.D_2.C0(obj);
        RoomViewModel.reloadRooms(this.viewModel);
        return X4.A_2.a;
    }
}
