/*
 * Each invoke runs on a fresh instance from t and checks the current title; when C6.l_2.l0 returns
 * true for it, a RoomPageLoadCoroutine for the view model is launched through F6.D_2.y, and
 * otherwise nothing happens.
 */
package app.ui.screens;

import app.presentation.jobs.RoomPageLoadCoroutine;
import com.solbetro.app.presentation.viewmodel.RoomViewModel;

import java.util.List;

public final class RoomLoadEffect extends d5.j implements l5.n_2 {
    public final RoomViewModel $viewModel;
    public final T.U0_2 $titleState;

    public RoomLoadEffect(RoomViewModel viewModel, T.Z_2 titleState, b5.d_2 completion) {
        super(2, completion);
        this.$viewModel = viewModel;
        this.$titleState = titleState;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        RoomLoadEffect effect = (RoomLoadEffect) t((b5.d_2) completion, (F6.A_2) scope);
        X4.A_2 unit = X4.A_2.a;
        effect.v(unit);
        return unit;
    }

    @Override
    public final b5.d_2 t(b5.d_2 completion, Object value) {
        return new RoomLoadEffect($viewModel, (T.Z_2) $titleState, completion);
    }

    @Override
    public final Object v(Object result) {
        S0.D_2.C0(result);
        // Ensures RoomListDefaults is initialized.
        List entries = RoomListDefaults.entries;
        // The title is read once per run and cast to String, so a non-String value throws
        // ClassCastException here.
        if (C6.l_2.l0((String) $titleState.getValue())) {
            F6.D_2.y(androidx.lifecycle.V_2.l($viewModel), null, null,
                    new RoomPageLoadCoroutine($viewModel, 1, null), 3);
        }
        return X4.A_2.a;
    }
}
