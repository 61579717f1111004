/*
 * Replays a toggle row as composable content. The constructor captures a label, two booleans and
 * two callbacks, and invoke forwards them with the supplied Composer to ColorScheme.toggleRow.
 */
package app.ui;

import core.UnitValue;
import functions.ActionCallback;
import functions.ComposeContent;
import runtime.Composer;
import runtime.ComposerKt;
import widgets.ColorScheme;

public final class BooleanComposable implements ComposeContent {
    public final int $label;
    public final boolean $selected;
    public final boolean $optional;
    public final ActionCallback $onDismiss;
    public final ActionCallback $onSubmit;
    public final int changed;

    /**
     * Arguments are stored in order under different names: $iconSize becomes $label, $title
     * becomes $onSubmit and $colorScheme becomes changed.
     */
    public BooleanComposable(int $iconSize, boolean $apiGroupEntityDefault, boolean $isMandatory, ActionCallback $captureAction, ActionCallback $title, int $colorScheme) {
        this.$label = $iconSize;
        this.$selected = $apiGroupEntityDefault;
        this.$optional = $isMandatory;
        this.$onDismiss = $captureAction;
        this.$onSubmit = $title;
        this.changed = $colorScheme;
    }

    @Override
    public final Object invoke(Object local, Object changedArg) {
        Composer composer = (Composer) local;
        ((Integer) changedArg).intValue();
        // Forces the lowest bit of the stored flags on before updating them, so a stored 4 goes in
        // as 5; the incoming changed argument is only cast to Integer and unboxed, and its value
        // is not used.
        int flags = ComposerKt.updateChangedFlags(this.changed | 1);
        ColorScheme.toggleRow(this.$label, this.$selected, this.$optional, this.$onDismiss, this.$onSubmit, composer, flags);
        return UnitValue.INSTANCE;
    }
}
