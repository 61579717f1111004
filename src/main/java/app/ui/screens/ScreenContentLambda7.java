/*
 * Replays RoomSettingsSheet with a captured action, content slot and enabled flag. It passes the
 * composer it is given and the stored flags with bit 0 forced on through updateChangedFlags.
 */
package app.ui.screens;

import T.Composer;
import T.ComposerKt;
import X4.UnitValue;
import l5.ActionCallback;
import l5.ComposeContent;
import l5.ComposeSlot;

public final class ScreenContentLambda7 implements ComposeContent {
    public final ActionCallback action;
    public final ComposeSlot content;
    public final boolean enabled;
    public final int flags;

    public ScreenContentLambda7(ActionCallback actionCallback, ComposeSlot composeSlot, boolean z, int i) {
        this.action = actionCallback;
        this.content = composeSlot;
        this.enabled = z;
        this.flags = i;
    }

    @Override // l5.ComposeContent
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // For example, stored flags 6 becomes 7 before updateChangedFlags.
        RoomScreensKt.RoomSettingsSheet(this.action, this.content, this.enabled, composer, ComposerKt.updateChangedFlags(this.flags | 1));
        return UnitValue.INSTANCE;
    }
}
