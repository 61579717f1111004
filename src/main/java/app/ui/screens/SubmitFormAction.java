/*
 * Gathers a form's state values and passes six of them to sink.i, in one of two layouts chosen by
 * switchIndex. The same state fields hold different types in each layout, so each caller must
 * supply holders whose values match the casts of its branch. For example, dateState holds a Long
 * in case 0 and a Boolean otherwise.
 */
package app.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class SubmitFormAction implements Function0 {
    public final T.Z_2 intervalText;
    public final T.Z_2 titleText;
    public final T.Z_2 dateState;
    public final T.Z_2 filesState;
    public final int switchIndex;
    public final T.Z_2 noteText;
    public final T.Z_2 countText;
    public final l5.r_2 sink;

    public SubmitFormAction(l5.r_2 sink, T.Z_2 countText, T.Z_2 intervalText, T.Z_2 titleText, T.Z_2 noteText, T.Z_2 dateState, T.Z_2 filesState, int switchIndex) {
        this.switchIndex = switchIndex;
        this.sink = sink;
        this.countText = countText;
        this.intervalText = intervalText;
        this.titleText = titleText;
        this.noteText = noteText;
        this.dateState = dateState;
        this.filesState = filesState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.switchIndex) {
            case 0: {
                // In this layout intervalText holds a Boolean, and it is set to true before the
                // other values are read. countText holds an Iterable, which goes through
                // Y4.o_2.A1.
                intervalText.setValue(Boolean.TRUE);
                String title = (String) titleText.getValue();
                String note = (String) noteText.getValue();
                Long date = (Long) dateState.getValue();
                List items = Y4.o_2.A1((Iterable) countText.getValue());
                Y4.w_2 empty = Y4.w_2.l;
                Iterable files = (List) filesState.getValue();
                ArrayList fileNames = new ArrayList<>(Y4.q_2.C0(files, 10));
                // Only each File's name, not its path, reaches sink. An empty list gives an empty
                // list of names.
                for (File file : (Iterable<File>) files) {
                    fileNames.add(file.getName());
                }
                sink.i(title, note, date, items, empty, fileNames);
                return unit;
            }
            default: {
                List themeColors = RoomScreensKt.themeColors;
                Integer count = C6.s_2.Y((String) countText.getValue());
                // When C6.s_2.Y returns null for the count text, 50 is used; for the interval
                // text, the fallback is 30.
                int countValue = count != null ? count.intValue() : 50;
                Integer interval = C6.s_2.Y((String) intervalText.getValue());
                int intervalValue = interval != null ? interval.intValue() : 30;
                String title = C6.l_2.J0((String) titleText.getValue()).toString();
                String note = C6.l_2.J0((String) noteText.getValue()).toString();
                Boolean flag = (Boolean) dateState.getValue();
                flag.booleanValue();
                // The count and interval then go through S0.D_2.a0, with 2 and 200 for the count
                // and 1 and 365 for the interval. In this layout filesState holds a String.
                Integer coercedCount = S0.D_2.a0(countValue, 2, 200);
                Integer coercedInterval = S0.D_2.a0(intervalValue, 1, 365);
                String files = (String) filesState.getValue();
                sink.i(title, note, flag, coercedCount, coercedInterval, files);
                return unit;
            }
        }
    }
}
