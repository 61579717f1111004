package app.ui.screens;

// Composable lambda singletons used by the screens of this package.
public abstract class PreviewLambdas {
    /**
     * Built once at class initialisation and shared by all readers.
     */
    final public static b0.b_2 lambda0 = new b0.b_2(1894411015, LabeledTextLambda.thirdVariant, false);
    final public static b0.b_2 lambda1 = new b0.b_2(475756028, ButtonContentLambda.buttonVariant12, false);
}
