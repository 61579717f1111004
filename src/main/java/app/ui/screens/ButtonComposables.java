/*
 * Builds four shared b0.b_2 instances once, when the class is first initialised, each wrapping a
 * FlashcardScreenLambda or ButtonLambdas constant with its own integer and false. The fields are
 * final, so every reader gets the same instance.
 */
package app.ui.screens;

/**
 * Singleton instances of composable lambdas.
 */
public abstract class ButtonComposables {
    public static final b0.b_2 dialogLambda1;
    public static final b0.b_2 dialogLambda2;
    public static final b0.b_2 dialogLambda3;
    public static final b0.b_2 dialogLambda4;

    static {
        FlashcardScreenLambda backFromReview = FlashcardScreenLambda.BACK_FROM_REVIEW;
        FlashcardScreenLambda backFromCreate = FlashcardScreenLambda.BACK_FROM_CREATE;
        ButtonLambdas loginButton = ButtonLambdas.loginButton;
        ButtonLambdas retryTextButton = ButtonLambdas.retryTextButton;

        dialogLambda1 = new b0.b_2(-1707496696, backFromReview, false);
        dialogLambda2 = new b0.b_2(1476949001, backFromCreate, false);
        dialogLambda3 = new b0.b_2(-1845429319, loginButton, false);
        dialogLambda4 = new b0.b_2(-622840441, retryTextButton, false);
    }
}
