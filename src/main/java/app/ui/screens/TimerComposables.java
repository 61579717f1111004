/*
 * Holds thirteen composable lambdas built once when the class initialises, each wrapping one
 * ScreenComposables singleton or SectionRenderer constant under its own fixed key. Eight fields
 * wrap ScreenComposables entries and five wrap SectionRenderer constants 6 through 10.
 */
package app.ui.screens;

import b0.ComposableLambda;

/**
 * The class is abstract with only static members, so it is used only through its fields.
 */
public abstract class TimerComposables {
    public static final ComposableLambda timerA;
    public static final ComposableLambda timerB;
    public static final ComposableLambda timerC;
    public static final ComposableLambda timerD;
    public static final ComposableLambda timerE;
    public static final ComposableLambda timerF;
    public static final ComposableLambda timerG;
    public static final ComposableLambda timerH;
    public static final ComposableLambda timerI;
    public static final ComposableLambda timerJ;
    public static final ComposableLambda timerK;
    public static final ComposableLambda timerL;
    public static final ComposableLambda timerM;

    static {
        ScreenComposables scheduleSection = ScreenComposables.scheduleSection;
        // Each field is assigned exactly once in this block, before any other code can read it.
        timerA = new ComposableLambda(-2092784096, scheduleSection, false);
        ScreenComposables returnButtonC = ScreenComposables.returnButtonC;
        timerB = new ComposableLambda(-1508658817, returnButtonC, false);
        ScreenComposables deleteSweepIcon = ScreenComposables.deleteSweepIcon;
        timerC = new ComposableLambda(-1425339629, deleteSweepIcon, false);
        ScreenComposables reviewHeader = ScreenComposables.reviewHeader;
        timerD = new ComposableLambda(1216454591, reviewHeader, false);
        SectionRenderer section9 = SectionRenderer.SECTION_9;
        // Field letters do not follow section numbers: timerE holds section 9 and timerG section
        // 10, while sections 6 to 8 sit in timerK to timerM.
        timerE = new ComposableLambda(-549077555, section9, false);
        ScreenComposables reviewNotice = ScreenComposables.reviewNotice;
        timerF = new ComposableLambda(204772144, reviewNotice, false);
        SectionRenderer section10 = SectionRenderer.SECTION_10;
        timerG = new ComposableLambda(1548315386, section10, false);
        ScreenComposables stopButton = ScreenComposables.stopButton;
        timerH = new ComposableLambda(-844336605, stopButton, false);
        ScreenComposables stopNotice = ScreenComposables.stopNotice;
        timerI = new ComposableLambda(-2140038518, stopNotice, false);
        ScreenComposables sendButton = ScreenComposables.sendButton;
        timerJ = new ComposableLambda(-627836653, sendButton, false);
        SectionRenderer section6 = SectionRenderer.SECTION_6;
        timerK = new ComposableLambda(4985966, section6, false);
        SectionRenderer section7 = SectionRenderer.SECTION_7;
        timerL = new ComposableLambda(1312258764, section7, false);
        SectionRenderer section8 = SectionRenderer.SECTION_8;
        timerM = new ComposableLambda(1720463242, section8, false);
    }

}
