/*
 * Turns a chosen day into a stored date when invoked. The year comes from the $rangeStart$delegate
 * state through CalendarScreensKt.readYear, the month from $rangeEnd$delegate through readMonth,
 * and the day from $selectedId. PersianDate.Companion.parseDateToMillis converts the three into a
 * Long, which goes to the view model's selectedDate through l(null, millis).
 */
package app.ui.screens;

import com.solbetro.app.presentation.viewmodel.CalendarViewModel;

import app.session.PersianDate;

public final class CalendarSelectionAction implements l5.a_2 {
    public final CalendarViewModel $viewModel;
    public final Integer $selectedId;
    public final T.Z_2 $rangeStart$delegate;
    public final T.Z_2 $rangeEnd$delegate;

    public CalendarSelectionAction(CalendarViewModel calendarViewModel, Integer num, T.Z_2 mutableState, T.Z_2 mutableState2) {
        this.$viewModel = calendarViewModel;
        this.$selectedId = num;
        this.$rangeStart$delegate = mutableState;
        this.$rangeEnd$delegate = mutableState2;
    }

    @Override
    public final Object invoke() {
        PersianDate.Companion companion = PersianDate.Companion;
        int readYear = CalendarScreensKt.readYear(this.$rangeStart$delegate);
        int readMonth = CalendarScreensKt.readMonth(this.$rangeEnd$delegate);
        // Unboxing $selectedId throws a NullPointerException if it is null, before any date is
        // built.
        int day = this.$selectedId;
        companion.getClass();
        // The result stays boxed and is passed to selectedDate as is, with no check in between.
        Long millis = PersianDate.Companion.parseDateToMillis(readYear, readMonth, day);
        I6.v0_2 selectedDate = this.$viewModel.selectedDate;
        selectedDate.getClass();
        selectedDate.l(null, millis);
        return X4.A_2.a;
    }
}
