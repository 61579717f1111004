/*
 * Holds four composable lambdas built once when the class initialises. Two wrap ScreenComposables
 * singletons and two wrap SectionRenderer constants, each under its own fixed key, so every read
 * of a field returns the same instance.
 */
package app.ui.screens;

import b0.ComposableLambda;

public abstract class PreviewComposables {
    public static final ComposableLambda previewA;
    public static final ComposableLambda previewB;
    public static final ComposableLambda previewC;
    public static final ComposableLambda previewD;

    static {
        ScreenComposables introNotice = ScreenComposables.introNotice;
        previewA = new ComposableLambda(1902416232, introNotice, false);
        ScreenComposables returnButtonA = ScreenComposables.returnButtonA;
        previewB = new ComposableLambda(-473990039, returnButtonA, false);
        SectionRenderer section0 = SectionRenderer.SECTION_0;
        previewC = new ComposableLambda(1962592527, section0, false);
        SectionRenderer section1 = SectionRenderer.SECTION_1;
        previewD = new ComposableLambda(-220928008, section1, false);
    }

}
