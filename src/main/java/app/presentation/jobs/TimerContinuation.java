/*
 * Keeps the label, the result and a saved view model for a suspended awaitStart call; v re-enters
 * awaitStart with this object.
 */
package app.presentation.jobs;

import com.solbetro.app.presentation.viewmodel.TimerViewModel;

// Holds the suspended state of TimerViewModel.awaitStart
public final class TimerContinuation extends d5.c_2 {
    /**
     * The view model reference the method needs again after resuming.
     */
    public TimerViewModel savedViewModel;
    public Object result;
    public int label;
    public final TimerViewModel viewModel;

    public TimerContinuation(TimerViewModel timerViewModel, b5.d_2 continuation) {
        super(continuation);
        this.viewModel = timerViewModel;
    }

    @Override
    public final Object v(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.awaitStart(this);
    }
}
