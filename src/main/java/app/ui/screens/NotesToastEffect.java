/*
 * Shows a toast for the latest notes result and then clears it on the view model: invoke builds a
 * fresh instance through t and runs v once, discarding its value. v reads the current state once;
 * a SuccessResult gives a short toast and an ErrorState2 a long one, either clears the result, and
 * any other value leaves everything as is.
 */
package app.ui.screens;

import android.content.Context;
import android.widget.Toast;

import app.presentation.jobs.ErrorState2;
import app.presentation.jobs.RoomSyncListener;
import app.presentation.jobs.SuccessResult;
import com.solbetro.app.presentation.viewmodel.NotesViewModel;

public final class NotesToastEffect extends d5.j implements l5.n_2 {
    public final Context context;
    public final NotesViewModel viewModel;
    public final T.U0_2 uiState;

    public NotesToastEffect(Context context, NotesViewModel viewModel, T.Z_2 uiState, b5.d_2 completion) {
        super(2, completion);
        this.context = context;
        this.viewModel = viewModel;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke(Object $this$invoke, Object $completion) {
        NotesToastEffect effect = (NotesToastEffect) t((b5.d_2) $completion, (F6.A_2) $this$invoke);
        X4.A_2 unit = X4.A_2.a;
        effect.v(unit);
        return unit;
    }

    @Override
    public final b5.d_2 t(b5.d_2 completion, Object value) {
        return new NotesToastEffect(context, viewModel, (T.Z_2) uiState, completion);
    }

    @Override
    public final Object v(Object result) {
        S0.D_2.C0(result);
        // The cast throws ClassCastException if the state holds something other than a
        // RoomSyncListener; a null value passes the cast and matches neither branch.
        RoomSyncListener state = (RoomSyncListener) uiState.getValue();
        if (state instanceof SuccessResult) {
            Toast.makeText(context, ((SuccessResult) state).message, 0).show();
            viewModel.clearAiResult();
        } else if (state instanceof ErrorState2) {
            Toast.makeText(context, ((ErrorState2) state).message, 1).show();
            viewModel.clearAiResult();
        }
        return X4.A_2.a;
    }
}
