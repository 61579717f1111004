/*
 * Builds thirty shared b0.b_2 instances once, during class initialisation, each wrapping one
 * constant from LabeledContent, ButtonLambdas or FlashcardScreenLambda together with its own
 * integer and false. The fields are final, so every reader sees the same instance for the life of
 * the class. Nine fields wrap LabeledContent constants, six wrap FlashcardScreenLambda constants
 * and fifteen wrap ButtonLambdas constants.
 */
package app.ui.screens;

/**
 * Application-wide singleton cache for Compose lambda expressions.
 */
public abstract class ComposableCache {
    /**
     * Field numbers follow declaration order only and do not match the wrapped constant: for
     * example, composableLambda02 holds CONTENT_26 and composableLambda12 holds CONTENT_22.
     */
    public static final b0.b_2 composableLambda01;
    public static final b0.b_2 composableLambda02;
    public static final b0.b_2 composableLambda03;
    public static final b0.b_2 composableLambda04;
    public static final b0.b_2 composableLambda05;
    public static final b0.b_2 composableLambda06;
    public static final b0.b_2 composableLambda07;
    public static final b0.b_2 composableLambda08;
    public static final b0.b_2 composableLambda09;
    public static final b0.b_2 composableLambda10;
    public static final b0.b_2 composableLambda11;
    public static final b0.b_2 composableLambda12;
    public static final b0.b_2 composableLambda13;
    public static final b0.b_2 composableLambda14;
    public static final b0.b_2 composableLambda15;
    public static final b0.b_2 composableLambda16;
    public static final b0.b_2 composableLambda17;
    public static final b0.b_2 composableLambda18;
    public static final b0.b_2 composableLambda19;
    public static final b0.b_2 composableLambda20;
    public static final b0.b_2 composableLambda21;
    public static final b0.b_2 composableLambda22;
    public static final b0.b_2 composableLambda23;
    public static final b0.b_2 composableLambda24;
    public static final b0.b_2 composableLambda25;
    public static final b0.b_2 composableLambda26;
    public static final b0.b_2 composableLambda27;
    public static final b0.b_2 composableLambda28;
    public static final b0.b_2 composableLambda29;
    public static final b0.b_2 composableLambda30;

    static {
        // Only the first four constants are read into locals. The other twenty-six are referenced
        // inline, with the same result.
        LabeledContent labeledContent = LabeledContent.CONTENT_21;
        LabeledContent labeledContent2 = LabeledContent.CONTENT_26;
        ButtonLambdas stopReviewTextButton = ButtonLambdas.stopReviewTextButton;
        FlashcardScreenLambda backToFlashcards = FlashcardScreenLambda.BACK_TO_FLASHCARDS;

        composableLambda01 = new b0.b_2(1430141693, labeledContent, false);
        composableLambda02 = new b0.b_2(-240998308, labeledContent2, false);
        composableLambda03 = new b0.b_2(-1479651184, stopReviewTextButton, false);
        composableLambda04 = new b0.b_2(-335644973, backToFlashcards, false);
        // composableLambda05, 08 and 09 wrap FlashcardScreenLambda constants for a new card and
        // for leaving an edit, while 06 and 07 between them wrap the exit and stay buttons.
        composableLambda05 = new b0.b_2(1829973708, FlashcardScreenLambda.NEW_FLASHCARD_CREATED, false);
        composableLambda06 = new b0.b_2(-2146345670, ButtonLambdas.exitTextButton, false);
        composableLambda07 = new b0.b_2(740895676, ButtonLambdas.stayTextButton, false);
        composableLambda08 = new b0.b_2(-369181567, FlashcardScreenLambda.EXIT_EDIT_PROMPT, false);
        composableLambda09 = new b0.b_2(-1073044542, FlashcardScreenLambda.UNSAVED_CHANGES_NOTICE, false);
        composableLambda10 = new b0.b_2(-625474201, ButtonLambdas.deleteFilterTextButton, false);
        composableLambda11 = new b0.b_2(1906667369, ButtonLambdas.cancelSecondTextButton, false);
        composableLambda12 = new b0.b_2(-352000786, LabeledContent.CONTENT_22, false);
        // composableLambda13 and 14 wrap the today and timer card constants from ButtonLambdas,
        // not LabeledContent, even though they sit between LabeledContent fields 12 and 15.
        composableLambda13 = new b0.b_2(981162133, ButtonLambdas.todayCard, false);
        composableLambda14 = new b0.b_2(-1502508418, ButtonLambdas.timerCard, false);
        composableLambda15 = new b0.b_2(795172337, LabeledContent.CONTENT_23, false);
        composableLambda16 = new b0.b_2(-2132253594, ButtonLambdas.newFlashcardButton, false);
        composableLambda17 = new b0.b_2(1700305297, ButtonLambdas.deleteFiltersTextButton, false);
        composableLambda18 = new b0.b_2(-1880006724, LabeledContent.CONTENT_24, false);
        composableLambda19 = new b0.b_2(312730085, LabeledContent.CONTENT_25, false);
        composableLambda20 = new b0.b_2(-1300809251, ButtonLambdas.startReviewTextButton, false);
        composableLambda21 = new b0.b_2(-319854437, ButtonLambdas.cancelReviewTextButton, false);
        composableLambda22 = new b0.b_2(458006774, LabeledContent.CONTENT_27, false);
        // composableLambda23 to 25 wrap the ok, back-to-list and go-to-lessons buttons from
        // ButtonLambdas.
        composableLambda23 = new b0.b_2(-1197297839, ButtonLambdas.okButton, false);
        composableLambda24 = new b0.b_2(-684311120, ButtonLambdas.backToListTextButton, false);
        composableLambda25 = new b0.b_2(1070750507, ButtonLambdas.goToLessonsTextButton, false);
        composableLambda26 = new b0.b_2(-1146100934, LabeledContent.CONTENT_28, false);
        composableLambda27 = new b0.b_2(-275279335, LabeledContent.CONTENT_29, false);
        // composableLambda28 and 29 wrap the two answer constants of FlashcardScreenLambda,
        // preview then complete. composableLambda30, the last field, wraps the outlined cancel
        // button.
        composableLambda28 = new b0.b_2(1356532528, FlashcardScreenLambda.ANSWER_PREVIEW, false);
        composableLambda29 = new b0.b_2(436754575, FlashcardScreenLambda.ANSWER_COMPLETE, false);
        composableLambda30 = new b0.b_2(-1457265042, ButtonLambdas.cancelOutlinedButton, false);
    }
}
