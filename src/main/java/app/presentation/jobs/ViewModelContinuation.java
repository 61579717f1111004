/*
 * Keeps the label and result for a suspended loadTagNames call, and v re-enters that method with
 * this object.
 */
package app.presentation.jobs;

import com.solbetro.app.presentation.viewmodel.NotesViewModel;

// Holds the suspended state of NotesViewModel.loadTagNames
public final class ViewModelContinuation extends d5.c_2 {
    public Object result;
    public int label;
    public final NotesViewModel viewModel;

    public ViewModelContinuation(NotesViewModel notesViewModel, b5.d_2 continuation) {
        super(continuation);
        this.viewModel = notesViewModel;
    }

    @Override
    public final Object v(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resume, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadTagNames(0L, this);
    }
}
