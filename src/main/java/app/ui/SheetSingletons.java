/*
 * Holds three b_2 values built once: sheetA wraps ActionButtonContent2.LATER, and sheetB and
 * sheetC wrap ContentLambda's third and fourth variants.
 */
package app.ui;

import app.ui.ContentLambda;
import b0.b_2;

public abstract class SheetSingletons {
    public static final b_2 sheetA = new b_2(-1741293628, ActionButtonContent2.LATER, false);
    public static final b_2 sheetB = new b_2(-1771775928, ContentLambda.thirdVariant, false);
    public static final b_2 sheetC = new b_2(1820595529, ContentLambda.fourthVariant, false);

}
