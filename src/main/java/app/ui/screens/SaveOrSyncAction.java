/*
 * Click handler whose branch is fixed when it is built. With hasPending true, it hands a
 * SelectNotesCoroutine over style to F6.D_2.y on the stored scope. Otherwise it passes the
 * selected ids of the current NotesUiState, after Y4.o_2.A1, to onResult together with false.
 */
package app.ui.screens;

import java.util.List;

import app.presentation.jobs.NotesUiState;

public final class SaveOrSyncAction implements l5.a_2 {
    public final boolean hasPending;
    public final F6.A_2 scope;
    public final l5.n_2 onResult;
    public final P.T4_2 style;
    public final T.U0_2 listState;

    public SaveOrSyncAction(boolean hasPending, K6.c_2 scope, l5.n_2 onResult, P.T4_2 appData, T.Z_2 mutableState) {
        this.hasPending = hasPending;
        this.scope = scope;
        this.onResult = onResult;
        this.style = appData;
        this.listState = mutableState;
    }

    @Override
    public final Object invoke() {
        if (this.hasPending) {
            SelectNotesCoroutine selectNotesCoroutine = new SelectNotesCoroutine(this.style, null);
            F6.D_2.y(this.scope, null, null, selectNotesCoroutine, 3);
        } else {
            // listState is read only in this branch, at click time.
            List list = Y4.o_2.A1((Iterable) ((NotesUiState)this.listState.getValue()).selectedIds);
            this.onResult.invoke(list, Boolean.FALSE);
        }
        return X4.A_2.a;
    }
}
