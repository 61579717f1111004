/*
 * Keeps the label, result and locals of a suspended finishSession call; v re-enters the static
 * method with this object so it can continue from the saved label.
 */
package app.presentation.jobs;

import app.account.StudySessionRepository;
import com.solbetro.app.presentation.viewmodel.TimerViewModel;

// Holds the suspended state of TimerViewModel.finishSession
public final class TimerTickContinuation extends d5.c_2 {
    /**
     * A count, two times and a repository are kept because finishSession needs them again after it
     * resumes.
     */
    public int savedCount;
    public long firstTime;
    public long secondTime;
    public StudySessionRepository repository;
    public Object result;
    public int label;
    public final TimerViewModel viewModel;

    public TimerTickContinuation(TimerViewModel timerViewModel, b5.d_2 continuation) {
        super(continuation);
        this.viewModel = timerViewModel;
    }

    @Override
    public final Object v(Object obj) {
        this.result = obj;
        // Setting the sign bit flags this call to finishSession as a resume.
        this.label |= Integer.MIN_VALUE;
        return TimerViewModel.finishSession(this.viewModel, 0, 0L, this);
    }
}
