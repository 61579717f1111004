/*
 * Holds the arguments for one of two composable calls and replays them when invoked with a
 * Composer. The constructor that was used fixes variant: 0 calls ColorScheme.optionSelector and
 * any other value calls AiConsultantComposablesKt.optionRow. The two shapes share fields, so each
 * field's runtime type depends on the variant.
 */
package app.ui;

import core.UnitValue;
import functions.ActionCallback;
import functions.ComposeContent;
import functions.Function1;
import modifier.Modifier2;
import runtime.Composer;
import runtime.ComposerKt;
import app.ui.screens.AiConsultantComposablesKt;
import vectors.ColorValue;
import widgets.ColorScheme;

public final class ComposableCallWrapper implements ComposeContent {
    public final int variant;
    public final int value;
    public final boolean $expanded;
    /**
     * Holds the Function1 for variant 0 or the ColorValue for variant 1, and invoke casts it to
     * match, so it must agree with the constructor that set it.
     */
    public final Object $relX;
    public final ActionCallback $categories;
    /**
     * Holds the Modifier2 for variant 0 or the String for variant 1.
     */
    public final Object $sub;
    public final int flags;

    public ComposableCallWrapper(int value, boolean $category, Function1 $composer, ActionCallback $slotState, Modifier2 $isExpanded, int flags) {
        this.variant = 0;
        this.value = value;
        this.$expanded = $category;
        this.$relX = $composer;
        this.$categories = $slotState;
        this.$sub = $isExpanded;
        this.flags = flags;
    }

    /**
     * In this shape value carries the changed flags and flags carries the last call argument,
     * which reverses the roles they have in the other constructor.
     */
    public ComposableCallWrapper(ColorValue $title, String $mood, boolean $section, ActionCallback $selected, int $description, int defaults) {
        this.variant = 1;
        this.$relX = $title;
        this.$sub = $mood;
        this.$expanded = $section;
        this.$categories = $selected;
        this.value = $description;
        this.flags = defaults;
    }

    @Override
    public final Object invoke(Object local, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) local;
        Integer changed = (Integer) changedArg;
        switch (variant) {
            case 0:
                // Only checks that the argument is non-null; its value is not used.
                changed.getClass();
                int updatedFlags = ComposerKt.updateChangedFlags(this.flags | 1);
                ColorScheme.optionSelector(this.value, this.$expanded, (Function1) this.$relX, this.$categories, (Modifier2) this.$sub, composer, updatedFlags);
                return UnitValue.INSTANCE;
            default:
                changed.intValue();
                // Only value is ORed with 1 here, and flags goes through unchanged, so a value of
                // 2 becomes 3 before updateChangedFlags.
                AiConsultantComposablesKt.optionRow((ColorValue) this.$relX, (String) this.$sub, this.$expanded, this.$categories, composer, ComposerKt.updateChangedFlags(this.value | 1), this.flags);
                return UnitValue.INSTANCE;
        }
    }
}
