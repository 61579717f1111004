/*
 * Holds six composable lambdas built once at class initialisation. The first two wrap
 * ScreenComposables singletons and the remaining four wrap SectionRenderer constants 2 through 5,
 * each under its own fixed key.
 */
package app.ui.screens;

import b0.ComposableLambda;

public abstract class SheetComposables {
    public static final ComposableLambda sheetA;
    public static final ComposableLambda sheetB;
    public static final ComposableLambda sheetC;
    public static final ComposableLambda sheetD;
    public static final ComposableLambda sheetE;
    public static final ComposableLambda sheetF;

    static {
        ScreenComposables restoreNotice = ScreenComposables.restoreNotice;
        // Each field's key and body are fixed here, so reading a field never creates a new lambda.
        sheetA = new ComposableLambda(-321560077, restoreNotice, false);
        ScreenComposables returnButtonB = ScreenComposables.returnButtonB;
        sheetB = new ComposableLambda(-555988974, returnButtonB, false);
        SectionRenderer section2 = SectionRenderer.SECTION_2;
        sheetC = new ComposableLambda(-412341924, section2, false);
        SectionRenderer section3 = SectionRenderer.SECTION_3;
        sheetD = new ComposableLambda(2129813610, section3, false);
        SectionRenderer section4 = SectionRenderer.SECTION_4;
        sheetE = new ComposableLambda(878538063, section4, false);
        SectionRenderer section5 = SectionRenderer.SECTION_5;
        sheetF = new ComposableLambda(2089958644, section5, false);
    }

}
