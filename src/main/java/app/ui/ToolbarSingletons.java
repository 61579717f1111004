/*
 * Holds three b_2 values built once: toolbarA and toolbarB wrap ActionButtonContent2.CANCEL and
 * FINISH, and toolbarC wraps ContentLambda.fifthVariant.
 */
package app.ui;

import app.ui.ContentLambda;
import b0.b_2;

public abstract class ToolbarSingletons {
    public static final b_2 toolbarA = new b_2(1562613489, ActionButtonContent2.CANCEL, false);
    public static final b_2 toolbarB = new b_2(286194852, ActionButtonContent2.FINISH, false);
    public static final b_2 toolbarC = new b_2(-1153272527, ContentLambda.fifthVariant, false);

}
