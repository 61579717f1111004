/*
 * Renders one of two small composable bodies around a captured callback and boolean. Kind 0 shows
 * a button that calls the callback and is enabled only while the flag is false. Kind 1 shows a
 * fixed text in the theme's text colour while the flag is true, and a disabled button otherwise.
 * Both kinds skip their body when the composer allows it.
 */
package app.ui.screens;

import P.ActionButtonKt;
import P.AppColors;
import P.LocalAppColors;
import P.MaterialText;
import T.Composer;
import X4.UnitValue;
import b0.ComposableLambda;
import l5.ActionCallback;
import l5.ComposeContent;

public final class ProgressBannerLambda implements ComposeContent {
    public final int kind;
    public final ActionCallback onDismiss;
    public final boolean visible;

    /**
     * The argument order picks the kind: callback first gives kind 0, boolean first gives kind 1.
     */
    public ProgressBannerLambda(ActionCallback dismiss, boolean enabled) {
        this.kind = 0;
        this.onDismiss = dismiss;
        this.visible = enabled;
    }

    public ProgressBannerLambda(boolean flag, ActionCallback callback) {
        this.kind = 1;
        this.visible = flag;
        this.onDismiss = callback;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer comp = (Composer)obj;
        // The body is skipped when the low two bits of the incoming flags equal 2 and the composer
        // is skipping; for example, flags 2 skips and flags 0 renders.
        if ((((Number)obj2).intValue() & 3) == 2 && comp.isSkipping()) {
            comp.skipToGroupEnd();
        } else {
            switch(kind) {
                case 0:
                    // The button is enabled exactly when visible is false; visible set to true
                    // gives a disabled button.
                    boolean enabled = !this.visible;
                    // The button content comes from a shared static lambda rather than being built
                    // on each call.
                    ComposableLambda content = ComposeKeysB.keyN;
                    ActionButtonKt.Button(
                        this.onDismiss,
                        null,
                        enabled,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        content,
                        comp,
                        805306368,
                        506
                    );
                    break;
                default:
                    if (this.visible) {
                        // Each branch opens and closes its own group under a distinct key, so the
                        // composer tracks the text branch and the button branch as separate
                        // content when visible flips.
                        comp.startRestartGroup(754572076);
                        // The text colour is read from the current AppColors provided through
                        // LocalAppColors; the other styling arguments are passed as 0, null or
                        // false.
                        MaterialText.Text(
                            "لطفاً صبر کنید…",
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            ((AppColors)comp.consume(LocalAppColors.INSTANCE)).textColor,
                            comp,
                            6,
                            0,
                            65534
                        );
                        // Must close the group opened above before leaving the branch.
                        comp.endBlock(false);
                    } else {
                        comp.startRestartGroup(754676670);
                        ComposableLambda retryContent = ComposableLambdaCache2.content21;
                        // enabled is passed as false here, so while visible is false this button
                        // cannot trigger onDismiss.
                        ActionButtonKt.Button(
                            this.onDismiss,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            retryContent,
                            comp,
                            805306368,
                            510
                        );
                        comp.endBlock(false);
                    }
            }
        }
        return UnitValue.INSTANCE;
    }
}
