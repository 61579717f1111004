/*
 * Captures the arguments of one of three composable calls and re-runs that call when invoked with
 * a composer and an int flags value. The constructor used fixes kind. invoke switches on kind to
 * pick the target, so the two Object fields hold differently typed values per kind and are cast
 * back there.
 */
package app.ui.screens;

import T.Composer;
import T.ComposerKt;
import X4.UnitValue;
import app.stats.ui.AppHelpers;
import app.ui.screens3.ScreenUtils;
import com.solbetro.app.presentation.viewmodel.TimerViewModel;
import l5.ActionCallback;
import l5.ComposeContent;
import s0.ColorValue;

public final class ActionLambda implements ComposeContent {
    public final int kind;
    public final long duration;
    /**
     * Holds an ActionCallback for kinds 0 and 2 and a ColorValue for kind 1.
     */
    public final Object action;
    /**
     * Holds a String for kinds 0 and 1 and a TimerViewModel for kind 2.
     */
    public final Object label;
    public final int flags;

    public ActionLambda(ActionCallback actionCallback, String text, long label, int i) {
        this.kind = 0;
        this.action = actionCallback;
        this.label = text;
        this.duration = label;
        this.flags = i;
    }

    public ActionLambda(String str, ColorValue colorValue, long j, int i) {
        this.kind = 1;
        this.label = str;
        this.action = colorValue;
        this.duration = j;
        this.flags = i;
    }

    public ActionLambda(long j, ActionCallback callback, TimerViewModel model, int i) {
        this.kind = 2;
        this.duration = j;
        this.action = callback;
        this.label = model;
        this.flags = i;
    }

    @Override // l5.ComposeContent
    public Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The stored flags get bit 0 forced on before passing through updateChangedFlags;
                // for example, flags 4 becomes 5.
                ScheduleScreensKt.ActionButton((ActionCallback) this.action, (String) this.label, this.duration, composer, ComposerKt.updateChangedFlags(this.flags | 1));
        break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                AppHelpers.StatsTile((String) this.label, (ColorValue) this.action, this.duration, composer2, ComposerKt.updateChangedFlags(this.flags | 1));
        break;
            // Any kind other than 0 and 1 lands here; the third constructor is the one that sets
            // kind to 2.
            default:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).getClass();
                ScreenUtils.timerScreen(this.duration, (ActionCallback) this.action, (TimerViewModel) this.label, composer3, ComposerKt.updateChangedFlags(this.flags | 1));
}
        return UnitValue.INSTANCE;
    }
}
