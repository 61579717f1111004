/*
 * Saved state of a suspended deleteFuturePlansForRoutine call on a SubjectsRoutinesViewModel, with
 * fields for an iterator, routineId and fromDay. v records the resumed value in result and ORs
 * Integer.MIN_VALUE into label. It then calls the static deleteFuturePlansForRoutine again with
 * the view model, 0L, false and this object.
 */
package app.presentation.jobs;

import com.solbetro.app.presentation.viewmodel.SubjectsRoutinesViewModel;
import b5.d_2;
import d5.c_2;

import java.util.Iterator;

/**
 * Continuation state for {@link SubjectsRoutinesViewModel#deleteFuturePlansForRoutine}.
 */
public final class SubjectsRoutinesCollectContinuation extends c_2 {
    public SubjectsRoutinesViewModel savedModel;
    public Iterator iterator;
    public long routineId;
    public long fromDay;
    public Object result;
    public int label;
    public final SubjectsRoutinesViewModel viewModel;

    public SubjectsRoutinesCollectContinuation(SubjectsRoutinesViewModel subjectsRoutinesViewModel,
                                               d_2 continuation) {
        super(continuation);
        this.viewModel = subjectsRoutinesViewModel;
    }

    @Override
    public final Object v(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return SubjectsRoutinesViewModel.deleteFuturePlansForRoutine(this.viewModel, 0L, false, this);
    }
}
