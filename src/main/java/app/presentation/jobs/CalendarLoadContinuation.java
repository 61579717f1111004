/*
 * Keeps the label, result and one saved count for a suspended isWithinDay call; v re-enters the
 * static method with this object.
 */
package app.presentation.jobs;

import com.solbetro.app.presentation.viewmodel.CalendarViewModel;

// Holds the suspended state of CalendarViewModel.isWithinDay
public final class CalendarLoadContinuation extends d5.c_2 {
    /**
     * The count the method needs again after it resumes.
     */
    public int savedCount;
    public Object result;
    public int label;
    public final CalendarViewModel viewModel;

    public CalendarLoadContinuation(CalendarViewModel calendarViewModel, b5.d_2 continuation) {
        super(continuation);
        this.viewModel = calendarViewModel;
    }

    @Override
    public final Object v(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, so the method reuses this frame and does not start a new
        // one.
        this.label |= Integer.MIN_VALUE;
        return CalendarViewModel.isWithinDay(this.viewModel, 0L, 0, this);
    }
}
