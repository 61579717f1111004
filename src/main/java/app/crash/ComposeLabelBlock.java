/*
 * Composable content that draws one LabelState in one of two forms. Kind 0 passes the state's icon
 * and label to IconButton.Icon, and any other kind draws only the label through MaterialText.Text.
 * Both branches first test the flags argument and may skip the whole group.
 */
package app.crash;

import app.ui.callbacks.ComposeContent;
import app.ui.model.LabelState;
import app.ui.runtime.Composer;
import app.ui.theme.IconButton;
import app.ui.theme.MaterialText;
import app.util.UnitValue;

public final class ComposeLabelBlock implements ComposeContent {
    // Selects which of the merged composable blocks this instance renders.
    public final int kind;
    public final LabelState labelState;

    public ComposeLabelBlock(LabelState labelState, int i) {
        this.kind = i;
        this.labelState = labelState;
    }

    @Override // app.ui.callbacks.ComposeContent
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                // Drawing is skipped only when the flags masked with 3 equal 2 and the composer
                // reports skipping. For example, flags 6 give 2 and jump to the group end on a
                // skipping composer, while flags 0 or 3 always draw.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.isSkipping()) {
                    LabelState labelState = this.labelState;
                    IconButton.Icon(labelState.icon, labelState.label, null, 0L, composer, 0, 12);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            default:
                // Every kind other than 0, for example 1 or 5, comes here and shows plain text
                // with no icon.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.isSkipping()) {
                    MaterialText.Text(this.labelState.label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
        }
        // UnitValue is returned on every path, drawn or skipped.
        return UnitValue.INSTANCE;
    }
}
