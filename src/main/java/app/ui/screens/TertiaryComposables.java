/*
 * Holds four shared b0.b_2 values built once at class initialization, two from SharedContent
 * tertiary slots and two from SectionContent, each with its own int key and false.
 */
package app.ui.screens;

public abstract class TertiaryComposables {
    public static final b0.b_2 composable00;
    public static final b0.b_2 composable01;
    public static final b0.b_2 composable02;
    public static final b0.b_2 composable03;

    static {
        composable00 = new b0.b_2(-685084409, SharedContent.tertiarySlot00, false);
        composable01 = new b0.b_2(1645290022, SharedContent.tertiarySlot01, false);
        composable02 = new b0.b_2(2088650988, SectionContent.tertiarySlot02, false);
        composable03 = new b0.b_2(-2114458077, SectionContent.tertiarySlot03, false);
    }
}
