/*
 * Holds fourteen static b0.b_2 instances, created once when the class initializes. Each is built
 * from an int constant, a lambda taken from ButtonContentLambda, LabeledTextLambda or
 * ReportScreenContent, and false. Because the fields are static and final, every reader shares the
 * same instance.
 */
package app.ui.screens;

// Composable lambda singletons used by the screens of this package.
public abstract class SheetDefaults {
    final public static b0.b_2 lambda0 = new b0.b_2(-795516233, ButtonContentLambda.buttonVariant5, false);
    final public static b0.b_2 lambda1 = new b0.b_2(75219856, ReportScreenContent.SessionNotAllowedNote, false);
    final public static b0.b_2 lambda2 = new b0.b_2(2060520360, ButtonContentLambda.buttonVariant8, false);
    final public static b0.b_2 lambda3 = new b0.b_2(-303321302, ButtonContentLambda.buttonVariant9, false);
    final public static b0.b_2 lambda4 = new b0.b_2(-1469344657, ReportScreenContent.NotificationsTitle, false);
    final public static b0.b_2 lambda5 = new b0.b_2(-503781840, LabeledTextLambda.firstVariant, false);
    final public static b0.b_2 lambda6 = new b0.b_2(1393896379, LabeledTextLambda.secondVariant, false);
    final public static b0.b_2 lambda7 = new b0.b_2(-1223285420, ButtonContentLambda.buttonVariant10, false);
    final public static b0.b_2 lambda8 = new b0.b_2(1302012609, ButtonContentLambda.buttonVariant11, false);
    final public static b0.b_2 lambda9 = new b0.b_2(1866377625, ReportScreenContent.ResetLabel, false);
    final public static b0.b_2 lambda10 = new b0.b_2(657745296, ButtonContentLambda.buttonVariant6, false);
    final public static b0.b_2 lambda11 = new b0.b_2(-1746749690, ReportScreenContent.MinuteLabel, false);
    final public static b0.b_2 lambda12 = new b0.b_2(1959283079, ReportScreenContent.ExampleFortyFiveHint, false);
    final public static b0.b_2 lambda13 = new b0.b_2(1830357872, ButtonContentLambda.buttonVariant7, false);
}
