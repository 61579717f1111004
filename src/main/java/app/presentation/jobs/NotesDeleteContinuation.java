/*
 * Runs S0.d_2.z with the view model's application context once for each string in entries, in list
 * order. invoke builds a fresh instance through t and runs v at once.
 */
package app.presentation.jobs;

import com.solbetro.app.presentation.viewmodel.NotesViewModel;

import java.util.List;

public final class NotesDeleteContinuation extends d5.j implements l5.n_2 {
    public final List entries;
    public final NotesViewModel viewModel;

    public NotesDeleteContinuation(b5.d_2 continuation, NotesViewModel notesViewModel, List list) {
        super(2, continuation);
        this.entries = list;
        this.viewModel = notesViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        F6.A_2 scope = (F6.A_2) obj;
        NotesDeleteContinuation lambda = (NotesDeleteContinuation) t((b5.d_2) obj2, scope);
        X4.A_2 unit = X4.A_2.a;
        // v's result is ignored; the caller always gets X4.A_2.a.
        lambda.v(unit);
        return unit;
    }

    @Override
    public final b5.d_2 t(b5.d_2 continuation, Object obj) {
        List list = this.entries;
        return new NotesDeleteContinuation(continuation, this.viewModel, list);
    }

    @Override
    public final Object v(Object obj) {
        c5.a_2 suspended = c5.a_2.COROUTINE_SUSPENDED;
        S0.D_2.C0(obj);
        // Each element must be a String. An exception from one entry stops the loop, so later
        // entries are skipped.
        for (String str : (List<String>) this.entries) {
            S0.d_2.z(this.viewModel.appContext, str);
        }
        return X4.A_2.a;
    }
}
