/*
 * Holds sixty-two shared constants, each built once from an int key, a content object taken from
 * one of three holder classes, and false. FlashcardScreenLambda supplies 13 of them,
 * NoteAndLabelActionLambda 24 and ButtonLambdas2 25. There are no methods and no instance state,
 * so the only ordering that matters is static initialization.
 */
package app.ui.screens;

/**
 * Abstract and made only of static fields, so it cannot be instantiated directly and is read
 * through the class name.
 */
public abstract class DesignTokens {
    /**
     * Static fields are initialized in textual order the first time the class is used, and that
     * first use also initializes any of the three holder classes not yet initialized. The int key
     * is the first argument and the content the second; the number in a field name says nothing
     * about its content, so search by the second argument to find the token for a given piece.
     */
    public static final b0.b_2 designToken01 = new b0.b_2(1152845639, FlashcardScreenLambda.BACK_FROM_CREATION_FORM, false);
    public static final b0.b_2 designToken02 = new b0.b_2(-1593274006, FlashcardScreenLambda.DELETE_GROUP_ACTION, false);
    public static final b0.b_2 designToken03 = new b0.b_2(-1843326788, FlashcardScreenLambda.AI_CREATE_FLASHCARD_DEFAULT, false);
    /**
     * Tokens 04 to 08 draw from NoteAndLabelActionLambda.
     */
    public static final b0.b_2 designToken04 = new b0.b_2(1659104435, NoteAndLabelActionLambda.manageLabels, false);
    public static final b0.b_2 designToken05 = new b0.b_2(-279168784, NoteAndLabelActionLambda.backToNotes, false);
    public static final b0.b_2 designToken06 = new b0.b_2(-708951858, NoteAndLabelActionLambda.manageLabelsTitle, false);
    public static final b0.b_2 designToken07 = new b0.b_2(-963399089, NoteAndLabelActionLambda.backToLabels, false);
    public static final b0.b_2 designToken08 = new b0.b_2(-1053450510, NoteAndLabelActionLambda.addNote, false);
    /**
     * Tokens 09 and 10 come from ButtonLambdas2; from here on the three holders alternate without
     * a fixed pattern.
     */
    public static final b0.b_2 designToken09 = new b0.b_2(1392124484, ButtonLambdas2.exitSessionTextButton, false);
    public static final b0.b_2 designToken10 = new b0.b_2(-1008508926, ButtonLambdas2.stayTextButton, false);
    /**
     * FlashcardScreenLambda supplies 01 to 03, 11, 12, 15, 18, 21, 23 to 26 and 32; no field after
     * 32 uses it.
     */
    public static final b0.b_2 designToken11 = new b0.b_2(-62325283, FlashcardScreenLambda.EXIT_EDIT_PROMPT_ALT, false);
    public static final b0.b_2 designToken12 = new b0.b_2(884841660, FlashcardScreenLambda.UNSAVED_CHANGES_NOTICE_ALT, false);
    public static final b0.b_2 designToken13 = new b0.b_2(54858153, ButtonLambdas2.deleteTextButton, false);
    public static final b0.b_2 designToken14 = new b0.b_2(-1669984085, ButtonLambdas2.cancelDialogTextButton, false);
    public static final b0.b_2 designToken15 = new b0.b_2(1062320816, FlashcardScreenLambda.DELETE_NOTE_ACTION, false);
    public static final b0.b_2 designToken16 = new b0.b_2(373977019, ButtonLambdas2.deleteAllTextButton, false);
    /**
     * Tokens 17 and 52 wrap cancelSettingTextButton and cancelSettingTextButton2, two distinct
     * holder fields, so each can be changed without touching the other.
     */
    public static final b0.b_2 designToken17 = new b0.b_2(-237292039, ButtonLambdas2.cancelSettingTextButton, false);
    public static final b0.b_2 designToken18 = new b0.b_2(-1487877868, FlashcardScreenLambda.DELETE_GROUP_PROMPT, false);
    public static final b0.b_2 designToken19 = new b0.b_2(-1784421355, ButtonLambdas2.deleteSelectedTextButton, false);
    public static final b0.b_2 designToken20 = new b0.b_2(1235622295, ButtonLambdas2.cancelOptionTextButton, false);
    public static final b0.b_2 designToken21 = new b0.b_2(135883740, FlashcardScreenLambda.DELETE_TAG_ACTION, false);
    public static final b0.b_2 designToken22 = new b0.b_2(1082395763, ButtonLambdas2.newTipButton, false);
    public static final b0.b_2 designToken23 = new b0.b_2(520973645, FlashcardScreenLambda.SEARCH_PROMPT, false);
    public static final b0.b_2 designToken24 = new b0.b_2(1615800078, FlashcardScreenLambda.PDF_EXPORT_DECK_ACTION, false);
    public static final b0.b_2 designToken25 = new b0.b_2(-1840851769, FlashcardScreenLambda.ALL_DECKS_LABEL, false);
    public static final b0.b_2 designToken26 = new b0.b_2(-176192657, FlashcardScreenLambda.PDF_EXPORT_LABEL, false);
    public static final b0.b_2 designToken27 = new b0.b_2(2064633683, ButtonLambdas2.clearFiltersTextButton, false);
    public static final b0.b_2 designToken28 = new b0.b_2(1081464153, ButtonLambdas2.loadingTextItem, false);
    public static final b0.b_2 designToken29 = new b0.b_2(1706636195, ButtonLambdas2.retryTextButton, false);
    public static final b0.b_2 designToken30 = new b0.b_2(947525052, ButtonLambdas2.allNotesShownItem, false);
    /**
     * Tokens 29 and 31 wrap retryTextButton and retryButton, again two separate holder fields.
     */
    public static final b0.b_2 designToken31 = new b0.b_2(209950463, ButtonLambdas2.retryButton, false);
    public static final b0.b_2 designToken32 = new b0.b_2(540287185, FlashcardScreenLambda.CREATE_FLASHCARD_WITH_AI_PROMPT, false);
    /**
     * Tokens 33, 34 and 39 to 43 come from NoteAndLabelActionLambda, while 35 to 38 come from
     * ButtonLambdas2.
     */
    public static final b0.b_2 designToken33 = new b0.b_2(-379490768, NoteAndLabelActionLambda.editNote, false);
    public static final b0.b_2 designToken34 = new b0.b_2(-1299268721, NoteAndLabelActionLambda.deleteNote, false);
    public static final b0.b_2 designToken35 = new b0.b_2(1738360872, ButtonLambdas2.editTextButton, false);
    public static final b0.b_2 designToken36 = new b0.b_2(646378449, ButtonLambdas2.deleteWithIconTextButton, false);
    public static final b0.b_2 designToken37 = new b0.b_2(-1407302390, ButtonLambdas2.closeTextButton, false);
    public static final b0.b_2 designToken38 = new b0.b_2(-1685061942, ButtonLambdas2.emptyCourseCard, false);
    public static final b0.b_2 designToken39 = new b0.b_2(-1637570595, NoteAndLabelActionLambda.noteTitle, false);
    public static final b0.b_2 designToken40 = new b0.b_2(-1751181090, NoteAndLabelActionLambda.formulaExample, false);
    public static final b0.b_2 designToken41 = new b0.b_2(-807655769, NoteAndLabelActionLambda.noteText, false);
    public static final b0.b_2 designToken42 = new b0.b_2(-173356760, NoteAndLabelActionLambda.writeNotePrompt, false);
    public static final b0.b_2 designToken43 = new b0.b_2(-1357190679, NoteAndLabelActionLambda.deleteLabel, false);
    /**
     * Token 44 returns to ButtonLambdas2; 45 to 47, 49, 50, 53 and 54 use
     * NoteAndLabelActionLambda, while 48, 51 and 52 use ButtonLambdas2.
     */
    public static final b0.b_2 designToken44 = new b0.b_2(-181862879, ButtonLambdas2.cancelOutlinedButton, false);
    public static final b0.b_2 designToken45 = new b0.b_2(1892126555, NoteAndLabelActionLambda.generalSubject, false);
    public static final b0.b_2 designToken46 = new b0.b_2(1789880889, NoteAndLabelActionLambda.newLabel, false);
    public static final b0.b_2 designToken47 = new b0.b_2(-1166594152, NoteAndLabelActionLambda.labelName, false);
    public static final b0.b_2 designToken48 = new b0.b_2(1099045007, ButtonLambdas2.addButton, false);
    public static final b0.b_2 designToken49 = new b0.b_2(406981653, NoteAndLabelActionLambda.editLabelName, false);
    public static final b0.b_2 designToken50 = new b0.b_2(-505327618, NoteAndLabelActionLambda.deleteLabelAction, false);
    public static final b0.b_2 designToken51 = new b0.b_2(-1931506466, ButtonLambdas2.saveTextButton, false);
    public static final b0.b_2 designToken52 = new b0.b_2(-1155258912, ButtonLambdas2.cancelSettingTextButton2, false);
    public static final b0.b_2 designToken53 = new b0.b_2(-451718939, NoteAndLabelActionLambda.renameLabel, false);
    public static final b0.b_2 designToken54 = new b0.b_2(1003916278, NoteAndLabelActionLambda.labelNameHint, false);
    /**
     * Tokens 55 to 57 come from ButtonLambdas2, and the last five, 58 to 62, from
     * NoteAndLabelActionLambda.
     */
    public static final b0.b_2 designToken55 = new b0.b_2(1111390748, ButtonLambdas2.subscribeTextButton, false);
    public static final b0.b_2 designToken56 = new b0.b_2(-1619366715, ButtonLambdas2.closeInAppTextButton, false);
    public static final b0.b_2 designToken57 = new b0.b_2(1215132926, ButtonLambdas2.cancelPanelTextButton, false);
    public static final b0.b_2 designToken58 = new b0.b_2(-1565727015, NoteAndLabelActionLambda.exportPdf, false);
    public static final b0.b_2 designToken59 = new b0.b_2(-112795426, NoteAndLabelActionLambda.allLessons, false);
    public static final b0.b_2 designToken60 = new b0.b_2(686168241, NoteAndLabelActionLambda.labelIcon, false);
    public static final b0.b_2 designToken61 = new b0.b_2(-74539227, NoteAndLabelActionLambda.emptyAction, false);
    /**
     * Every field here, this one included, passes false as the third argument.
     */
    public static final b0.b_2 designToken62 = new b0.b_2(1275781025, NoteAndLabelActionLambda.generatingPdf, false);
}
