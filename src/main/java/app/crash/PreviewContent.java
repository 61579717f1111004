/*
 * Composable wrapper that renders one captured content lambda, passing it the fixed changed-flag
 * value 6. The kind only selects a switch branch, and both branches do the same thing. They skip
 * when the incoming flags have low two bits equal to 2 and the composer can skip; otherwise they
 * invoke the content.
 */
package app.crash;

import app.ui.functions.ComposeContent;
import app.ui.lambda.ComposableLambda;
import app.ui.runtime.Composer;
import app.values.UnitValue;

public final class PreviewContent implements ComposeContent {
    public final int kind;
    public final ComposeContent content;

    /**
     * The lambda is stored as the ComposeContent interface, so invoke calls it with the Composer
     * and a boxed Integer.
     */
    public PreviewContent(ComposableLambda composableLambda, int i) {
        this.kind = i;
        this.content = composableLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.isSkipping()) {
                    Integer num = 6;
                    this.content.invoke(composer, num);
                } else {
                    composer.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.isSkipping()) {
                    Integer num2 = 6;
                    this.content.invoke(composer2, num2);
                } else {
                    composer2.skipToGroupEnd();
                }
                return UnitValue.INSTANCE;
        }
    }
}
