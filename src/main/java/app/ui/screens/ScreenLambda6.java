/*
 * Replays one of three composables for a single AiAttachment. Kind 0 renders
 * AttachmentRemoveButton, kind 1 InlineAttachment and any other kind PendingAiAttachment; each
 * gets the composer and the stored flags with bit 0 forced on.
 */
package app.ui.screens;

import T.Composer;
import T.ComposerKt;
import X4.UnitValue;
import app.data.AiAttachment;
import l5.ComposeContent;

public final class ScreenLambda6 implements ComposeContent {
    public final int kind;
    public final AiAttachment item;
    public final int flags;

    /**
     * The second parameter is flags and the third is kind.
     */
    public ScreenLambda6(AiAttachment aiAttachment, int i, int i2) {
        this.kind = i2;
        this.item = aiAttachment;
        this.flags = i;
    }

    @Override // l5.ComposeContent
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.kind) {
            case 0:
                AiConsultantComposablesKt.AttachmentRemoveButton(this.item, composer, ComposerKt.updateChangedFlags(this.flags | 1));
        break;
            case 1:
                AiConsultantComposablesKt.InlineAttachment(this.item, composer, ComposerKt.updateChangedFlags(this.flags | 1));
        break;
            default:
                AiConsultantComposablesKt.PendingAiAttachment(this.item, composer, ComposerKt.updateChangedFlags(this.flags | 1));
}
        return UnitValue.INSTANCE;
    }
}
