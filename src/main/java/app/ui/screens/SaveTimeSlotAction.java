/*
 * Click handler that validates a start time for a schedule entry and then either records an error
 * message or passes the entry to onSave. Hours come from startText and minutes from endText; each
 * is converted by ScheduleScreensKt.toEnglishDigits and then by C6.s_2.Y.
 */
package app.ui.screens;

import app.session.PersianDate;
import app.study.model.AcademicTask;
import app.study.model.EventKind;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.time.LocalTime;
import java.util.Map;

public final class SaveTimeSlotAction implements Function0 {
    public final T.Z_2 typeState;
    public final T.Z_2 startText;
    public final l5.p_2 onSave;
    public final long recordId;
    public final T.Z_2 endText;
    public final T.Z_2 errorState;
    public final AcademicTask entry;
    public final T.Z_2 titleState;

    public SaveTimeSlotAction(long recordId, AcademicTask entry, T.Z_2 startText, T.Z_2 endText, T.Z_2 errorState, T.Z_2 titleState, T.Z_2 typeState, l5.p_2 onSave) {
        this.startText = startText;
        this.endText = endText;
        this.errorState = errorState;
        this.titleState = titleState;
        this.typeState = typeState;
        this.onSave = onSave;
        this.recordId = recordId;
        this.entry = entry;
    }

    @Override
    public final Object invoke() {
        Map typeColors = ScheduleScreensKt.typeColors;
        Integer hour = C6.s_2.Y(ScheduleScreensKt.toEnglishDigits((String) startText.getValue()));
        Integer minute = C6.s_2.Y(ScheduleScreensKt.toEnglishDigits((String) endText.getValue()));
        Integer minutesOfDay;
        // Minutes since midnight. The value is used only when both parts are non-null and pass the
        // q5.g_2 checks built from (0, 23, 1) and (0, 59, 1). For hour 9 and minute 30 this gives
        // 9 * 60 + 30 = 570; otherwise it stays null.
        if (hour != null && minute != null && new q5.g_2(0, 23, 1).c(hour) && new q5.g_2(0, 59, 1).c(minute)) {
            minutesOfDay = minute.intValue() + hour.intValue() * 60;
        } else {
            minutesOfDay = null;
        }
        LocalTime now = LocalTime.now();
        PersianDate.Companion.getClass();
        long today = PersianDate.Companion.todayMillis();
        // A new entry for today may not start at a time that has already passed
        if (recordId == today && (minutesOfDay == null || minutesOfDay.intValue() <= now.getHour() * 60 + now.getMinute()) && entry == null) {
            // The error message is set and onSave is not called. With the clock at 14:05 (845), a
            // time of 845 is refused and 846 is accepted. A null time is also refused here, but
            // only for a new entry on today; other days, or an existing entry, reach onSave even
            // with null.
            errorState.setValue("\u0633\u0627\u0639\u062a \u0627\u0646\u062a\u062e\u0627\u0628\u06cc \u0628\u0631\u0627\u06cc \u0627\u0645\u0631\u0648\u0632 \u06af\u0630\u0634\u062a\u0647 \u0627\u0633\u062a");
            return Unit.INSTANCE;
        }
        // Any previous error is cleared before saving. onSave receives the title after C6.l_2.J0,
        // the EventKind from typeState, the minutes value (possibly null) and recordId boxed as a
        // Long.
        errorState.setValue(null);
        String title = C6.l_2.J0((String) titleState.getValue()).toString();
        EventKind type = (EventKind) typeState.getValue();
        Long id = recordId;
        onSave.q(title, type, minutesOfDay, id);
        return Unit.INSTANCE;
    }
}
