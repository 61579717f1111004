/*
 * Shared composable lambda instances, each pairing a fixed key number with one content object from
 * TextButtonContent, ScreenPlaceholderContent or ErrorDialogContent. As static final fields they
 * are created once, when the class initialises, and every use refers to that same instance instead
 * of allocating a new lambda. The class is abstract and holds only these nine fields, so it acts
 * as a holder and is not meant to be instantiated.
 */
package app.crash;

import app.ui.lambda.ComposableLambda;

public abstract class ComposableSingletons {
    public static final ComposableLambda componentLambda0 = new ComposableLambda(-1941890870, TextButtonContent.PRIMARY_BUTTON, false);
    public static final ComposableLambda componentLambda1 = new ComposableLambda(-496071501, TextButtonContent.SECONDARY_BUTTON, false);
    public static final ComposableLambda componentLambda2 = new ComposableLambda(1506653567, ScreenPlaceholderContent.PLAIN_SCREEN, false);
    public static final ComposableLambda componentLambda3 = new ComposableLambda(-1970418368, ScreenPlaceholderContent.TAB_SCREEN, false);
    public static final ComposableLambda componentLambda4 = new ComposableLambda(509138667, ErrorDialogContent.connectionErrorContent, false);
    public static final ComposableLambda componentLambda5 = new ComposableLambda(-1295386063, TextButtonContent.DANGER_BUTTON, false);
    public static final ComposableLambda componentLambda6 = new ComposableLambda(-1768621713, TextButtonContent.TERTIARY_BUTTON, false);
    public static final ComposableLambda componentLambda7 = new ComposableLambda(-424649974, ErrorDialogContent.logoutContent, false);
    public static final ComposableLambda componentLambda8 = new ComposableLambda(-661267799, ErrorDialogContent.deleteAccountContent, false);
}
