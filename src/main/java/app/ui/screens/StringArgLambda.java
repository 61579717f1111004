/*
 * Replays a two-string row composable: kind 0 renders LabeledTextRow and any other kind renders
 * LabeledValueRow. Each is given the text, the label, the composer and the stored flags with bit 0
 * forced on.
 */
package app.ui.screens;

import T.Composer;
import T.ComposerKt;
import X4.UnitValue;
import l5.ComposeContent;

public final class StringArgLambda implements ComposeContent {
    public final int kind;
    public final String text;
    public final String label;
    public final int flags;

    /**
     * The parameter order is flags, kind, text, label, unlike the field order.
     */
    public StringArgLambda(int i, int i2, String str, String str2) {
        this.kind = i2;
        this.text = str;
        this.label = str2;
        this.flags = i;
    }

    @Override // l5.ComposeContent
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (this.kind) {
            case 0: {
                int updateChangedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
                AiConsultantComposablesKt.LabeledTextRow(this.text, this.label, composer, updateChangedFlags);
                return UnitValue.INSTANCE;
            }
            default: {
                int updateChangedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
                InfoComposablesKt.LabeledValueRow(this.text, this.label, composer, updateChangedFlags);
                return UnitValue.INSTANCE;
            }
        }
    }
}
