/*
 * Holds eight shared b0.b_2 values built once in the static initializer, each from an int key, a
 * slot and false; three slots come from SectionContent and five from SharedContent.
 */
package app.ui.screens;

public abstract class SecondaryComposables {
    public static final b0.b_2 composable00;
    public static final b0.b_2 composable01;
    public static final b0.b_2 composable02;
    public static final b0.b_2 composable03;
    public static final b0.b_2 composable04;
    public static final b0.b_2 composable05;
    public static final b0.b_2 composable06;
    public static final b0.b_2 composable07;

    static {
        // Field suffix matches slot suffix, so composableNN always wraps secondarySlotNN; reading
        // any field first initializes this class and then the slot classes.
        composable00 = new b0.b_2(2147429794, SectionContent.secondarySlot00, false);
        composable01 = new b0.b_2(-1025810063, SectionContent.secondarySlot01, false);
        composable02 = new b0.b_2(1354374326, SharedContent.secondarySlot02, false);
        composable03 = new b0.b_2(992612103, SharedContent.secondarySlot03, false);
        composable04 = new b0.b_2(-963534810, SharedContent.secondarySlot04, false);
        composable05 = new b0.b_2(1907694612, SharedContent.secondarySlot05, false);
        composable06 = new b0.b_2(-187597204, SectionContent.secondarySlot06, false);
        composable07 = new b0.b_2(-65652864, SharedContent.secondarySlot07, false);
    }
}
