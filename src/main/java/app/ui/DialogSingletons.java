/*
 * Holds two b_2 values built once: dialogA wraps ActionButtonContent2.RETRY_AGAIN and dialogB
 * wraps ContentLambda.secondVariant.
 */
package app.ui;

import app.ui.ContentLambda;
import b0.b_2;

public abstract class DialogSingletons {
    public static final b_2 dialogA = new b_2(1338243753, ActionButtonContent2.RETRY_AGAIN, false);
    public static final b_2 dialogB = new b_2(97803402, ContentLambda.secondVariant, false);

}
