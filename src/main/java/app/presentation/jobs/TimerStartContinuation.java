/*
 * Keeps the label, result and two locals for a suspended calculateTodayStats call, and v re-enters
 * the static method with this object.
 */
package app.presentation.jobs;

import com.solbetro.app.presentation.viewmodel.TimerViewModel;

// Holds the suspended state of TimerViewModel.calculateTodayStats
public final class TimerStartContinuation extends d5.c_2 {
    /**
     * savedValue and savedTime keep values the method needs again after it resumes.
     */
    public Object savedValue;
    public long savedTime;
    public Object result;
    public int label;
    public final TimerViewModel viewModel;

    public TimerStartContinuation(TimerViewModel timerViewModel, b5.d_2 continuation) {
        super(continuation);
        this.viewModel = timerViewModel;
    }

    @Override
    public final Object v(Object obj) {
        this.result = obj;
        // The sign bit lets the method tell a resume from a first call.
        this.label |= Integer.MIN_VALUE;
        return TimerViewModel.calculateTodayStats(this.viewModel, this);
    }
}
