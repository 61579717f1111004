/*
 * Holds sixteen prebuilt b0.b_2 wrappers. Each pairs a fixed int key with one content entry from
 * ScreenContent2 or SubscriptionContent, with false as the third argument. All are created once
 * when the class initializes and are shared by every caller. The class is abstract and is used
 * only through these static fields.
 */
package app.ui.screens;

// Static composable lambda instances.
public abstract class ComposableLambdaCache {
    /**
     * The wrapped content is set by the second argument alone, and the field name plays no part in
     * it. Every key used so far is distinct, so a new field should take a value not listed here.
     */
    public static final b0.b_2 lambdaInvoiceDialog = new b0.b_2(-301745583, ScreenContent2.PROFILE, false);
    public static final b0.b_2 lambdaRoomDialog = new b0.b_2(1436697772, ScreenContent2.HEADER_TEXT, false);
    public static final b0.b_2 lambdaCalendarHeader = new b0.b_2(-1191048380, SubscriptionContent.variant14, false);
    public static final b0.b_2 lambdaCalendarDay = new b0.b_2(-1124696429, SubscriptionContent.variant15, false);
    public static final b0.b_2 lambdaRoomList = new b0.b_2(790078552, ScreenContent2.EDIT_BIOGRAPHY, false);
    public static final b0.b_2 lambdaRoomDetail = new b0.b_2(-459644984, ScreenContent2.PROFILE_GREETING, false);
    public static final b0.b_2 lambdaMemberList = new b0.b_2(955447662, ScreenContent2.USER_NAME, false);
    public static final b0.b_2 lambdaMemberItem = new b0.b_2(-748943065, SubscriptionContent.variant16, false);
    public static final b0.b_2 lambdaSettingsRow = new b0.b_2(-490611163, SubscriptionContent.variant17, false);
    public static final b0.b_2 lambdaSettingsHeader = new b0.b_2(-275276143, ScreenContent2.BIRTH_DATE, false);
    public static final b0.b_2 lambdaLoginButton = new b0.b_2(-1312392720, ScreenContent2.PICK_DATE, false);
    public static final b0.b_2 lambdaLogoutButton = new b0.b_2(1945457999, ScreenContent2.RETURN_BUTTON, false);
    public static final b0.b_2 lambdaProfileCard = new b0.b_2(908341422, ScreenContent2.SELECT_DATE, false);
    public static final b0.b_2 lambdaEmailField = new b0.b_2(318743701, SubscriptionContent.variant12, false);
    public static final b0.b_2 lambdaCodeField = new b0.b_2(-1234031450, SubscriptionContent.variant13, false);
    public static final b0.b_2 lambdaSubmitButton = new b0.b_2(1273950209, ScreenContent2.BIRTH_DATE_LABEL, false);
}
