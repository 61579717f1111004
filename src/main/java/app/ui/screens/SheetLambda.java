/*
 * Replays a day-content list composable: kind 0 renders LessonList and any other kind renders
 * RoutineList. Both receive the same captured day content, boolean, dismiss action and two
 * one-argument callbacks, plus the composer and the stored flags with bit 0 forced on.
 */
package app.ui.screens;

import T.Composer;
import T.ComposerKt;
import X4.UnitValue;
import app.presentation.jobs.DayContent;
import l5.ActionCallback;
import l5.ComposeContent;
import l5.Function1;

public final class SheetLambda implements ComposeContent {
    public final int kind;
    public final DayContent sheet;
    public final boolean visible;
    public final ActionCallback onDismiss;
    public final Function1 onConfirm;
    public final Function1 onCancel;
    public final int flags;

    /**
     * flags and kind come last, with flags before kind.
     */
    public SheetLambda(DayContent dayContent, boolean z, ActionCallback actionCallback, Function1 function1, Function1 function12, int i, int i2) {
        this.kind = i2;
        this.sheet = dayContent;
        this.visible = z;
        this.onDismiss = actionCallback;
        this.onConfirm = function1;
        this.onCancel = function12;
        this.flags = i;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The second argument's value is not read; getClass only requires it to be non-null.
        Composer composer = (Composer) obj;
        ((Number) obj2).getClass();
        switch (this.kind) {
            case 0:
                ScheduleScreensKt.LessonList(this.sheet, this.visible, this.onDismiss, this.onConfirm, this.onCancel, composer, ComposerKt.updateChangedFlags(this.flags | 1));
                return UnitValue.INSTANCE;
            default:
                ScheduleScreensKt.RoutineList(this.sheet, this.visible, this.onDismiss, this.onConfirm, this.onCancel, composer, ComposerKt.updateChangedFlags(this.flags | 1));
                return UnitValue.INSTANCE;
        }
    }
}
