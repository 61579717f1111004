/*
 * Replays one of three composables, ScheduleScreensKt.NotesSection, ScheduleScreensKt.NoteCard or
 * SubjectsRoutinesUiKt.SubjectFilterList, chosen by $switch, reusing the generic $colors and
 * $content fields for different argument types. The first constructor always selects NotesSection;
 * the second takes the index from its caller, and invoke casts the fields according to that index.
 */
package app.ui.screens;

import app.presentation.jobs.DayContent;
import java.util.Set;

public final class ComposeSetLambda implements l5.n_2 {
    public final int $switch;
    /**
     * Holds a DayContent, a String title or a Set depending on $switch; if the constructor's
     * argument and the index do not match, the cast in invoke throws ClassCastException.
     */
    public final Object $colors;
    public final l5.k_2 $onAction;
    public final l5.a_2 $onItemClick;
    public final boolean $connected;
    public final Object $content;
    /**
     * Despite its name, this is the changed-flags value from the constructor, ORed with 1 before
     * it is passed on.
     */
    public final int $startIndex;

    public ComposeSetLambda(DayContent dayContent, l5.k_2 onAction, l5.a_2 onItemClick, boolean connected, l5.n_2 content, int changed) {
        this.$switch = 0;
        this.$colors = dayContent;
        this.$onAction = onAction;
        this.$onItemClick = onItemClick;
        this.$connected = connected;
        this.$content = content;
        this.$startIndex = changed;
    }

    public ComposeSetLambda(Object colors, boolean connected, Object content, l5.a_2 onItemClick, l5.k_2 onAction, int changed, int switchIndex) {
        this.$switch = switchIndex;
        this.$colors = colors;
        this.$connected = connected;
        this.$content = content;
        this.$onItemClick = onItemClick;
        this.$onAction = onAction;
        this.$startIndex = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch ($switch) {
            case 0: {
                T.s_2 composer = (T.s_2) p0;
                ((Integer) p1).intValue();
                int changed = T.d_2.e0(this.$startIndex | 1);
                ScheduleScreensKt.NotesSection((DayContent) this.$colors, this.$onAction, this.$onItemClick, this.$connected, (l5.n_2) this.$content, composer, changed);
                return X4.A_2.a;
            }
            case 1: {
                T.s_2 composer2 = (T.s_2) p0;
                ((Integer) p1).intValue();
                int changed = T.d_2.e0(this.$startIndex | 1);
                String title = (String) this.$colors;
                ScheduleScreensKt.NoteCard(title, this.$connected, (l5.n_2) this.$content, this.$onItemClick, this.$onAction, composer2, changed);
                return X4.A_2.a;
            }
            // Any index other than 0 or 1 ends here, so a second-constructor caller with an
            // unexpected index gets SubjectFilterList and the casts to Set and X4.j.
            default: {
                T.s_2 composer3 = (T.s_2) p0;
                ((Integer) p1).intValue();
                int changed = T.d_2.e0(this.$startIndex | 1);
                SubjectsRoutinesUiKt.SubjectFilterList((Set) this.$colors, this.$connected, (X4.j) this.$content, this.$onItemClick, this.$onAction, composer3, changed);
                return X4.A_2.a;
            }
        }
    }
}
