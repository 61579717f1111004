/*
 * Coroutine body that sends the stored index to the view model's refreshTrigger through l(null,
 * index), and only for indices 0 and 1. invoke builds a copy through t with the same index and
 * model, runs v on it and returns unit.
 */
package app.ui.screens;

import com.solbetro.app.presentation.viewmodel.SubjectsRoutinesViewModel;

public final class RefreshCoursesJob extends d5.j implements l5.n_2 {
    public final int index;
    public final SubjectsRoutinesViewModel model;

    public RefreshCoursesJob(int i, SubjectsRoutinesViewModel subjectsRoutinesViewModel, b5.d_2 continuation) {
        super(2, continuation);
        this.index = i;
        this.model = subjectsRoutinesViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        F6.A_2 coroutineScope = (F6.A_2) obj;
        RefreshCoursesJob job = (RefreshCoursesJob) t((b5.d_2) obj2, coroutineScope);
        X4.A_2 unitValue = X4.A_2.a;
        job.v(unitValue);
        return unitValue;
    }

    @Override
    public final b5.d_2 t(b5.d_2 continuation, Object obj) {
        return new RefreshCoursesJob(this.index, this.model, continuation);
    }

    @Override
    public final Object v(Object obj) {
        c5.a_2 suspended = c5.a_2.COROUTINE_SUSPENDED;
        S0.D_2.C0(obj);
        int i = this.index;
        // Only the two known tab positions are published.
        if (i >= 0 && i < 2) {
            Integer numValueOf = i;
            I6.v0_2 trigger = this.model.refreshTrigger;
            trigger.l(null, numValueOf);
        }
        return X4.A_2.a;
    }
}
