/*
 * Saved state of a suspended addRoutineToFutureDays call on a SubjectsRoutinesViewModel, with
 * fields for an item list, routineId, dayMillis and the int counters index, days and count. v
 * records the resumed value in result and ORs Integer.MIN_VALUE into label. It then calls
 * addRoutineToFutureDays on the same view model with 0L, 0 and this object.
 */
package app.presentation.jobs;

import com.solbetro.app.presentation.viewmodel.SubjectsRoutinesViewModel;
import b5.d_2;
import d5.c_2;

import java.util.List;

/**
 * Continuation state for {@link SubjectsRoutinesViewModel#addRoutineToFutureDays}.
 */
public final class SubjectsRoutinesContinuation2 extends c_2 {
    public SubjectsRoutinesViewModel savedModel;
    public List items;
    public long routineId;
    public long dayMillis;
    public int index;
    public int days;
    public int count;
    public Object result;
    public int label;
    public final SubjectsRoutinesViewModel viewModel;

    public SubjectsRoutinesContinuation2(SubjectsRoutinesViewModel subjectsRoutinesViewModel,
                                         d_2 continuation) {
        super(continuation);
        this.viewModel = subjectsRoutinesViewModel;
    }

    @Override
    public final Object v(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.addRoutineToFutureDays(0L, 0, this);
    }
}
