/*
 * Replays a composable that takes two action callbacks. Kind 0 renders ApiKeySetupPrompt and any
 * other kind renders GradeButtons; each receives the same pair of callbacks, the composer and the
 * stored flags with bit 0 forced on.
 */
package app.ui.screens;

import T.Composer;
import T.ComposerKt;
import X4.UnitValue;
import l5.ActionCallback;
import l5.ComposeContent;

public final class PairContentLambda implements ComposeContent {
    public final int kind;
    public final ActionCallback first;
    public final ActionCallback second;
    public final int flags;

    /**
     * The third parameter is flags and the fourth is kind, the reverse of the field declaration
     * order.
     */
    public PairContentLambda(ActionCallback actionCallback, ActionCallback actionCallback2, int i, int i2) {
        this.kind = i2;
        this.first = actionCallback;
        this.second = actionCallback2;
        this.flags = i;
    }

    @Override // l5.ComposeContent
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.kind) { 
            case 0: 
                        AiConsultantComposablesKt.ApiKeySetupPrompt(this.first, this.second, composer, ComposerKt.updateChangedFlags(this.flags | 1));
        break;
            default:
                FlashcardsComponentsKt.GradeButtons(this.first, this.second, composer, ComposerKt.updateChangedFlags(this.flags | 1));
    }
        return UnitValue.INSTANCE;
    }
}
