/*
 * Keeps the label, the resumed result and the locals of a suspended sumDurationForDay call, and v
 * re-enters that method with this object.
 */
package app.presentation.jobs;

import com.solbetro.app.presentation.viewmodel.CalendarViewModel;

// Holds the suspended state of CalendarViewModel.sumDurationForDay
public final class CalendarFolderContinuation extends d5.c_2 {
    /**
     * savedTime and savedId keep values the method needs again after it resumes.
     */
    public long savedTime;
    public Long savedId;
    public Object result;
    public int label;
    public final CalendarViewModel viewModel;

    public CalendarFolderContinuation(CalendarViewModel calendarViewModel, b5.d_2 continuation) {
        super(continuation);
        this.viewModel = calendarViewModel;
    }

    @Override
    public final Object v(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label, so the re-entered method can tell a resume from a
        // fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.sumDurationForDay(0L, null, this);
    }
}
