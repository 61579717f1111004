/*
 * Holds 41 shared b0.b_2 values, one per field, each built once in the static initializer from an
 * int key, a slot object read from one of four content classes, and the flag false. Callers read
 * the fields directly, so every use of, say, composable12 sees the same object rather than a new
 * one. Reading any field first runs the static block, which in turn initializes ScreenContent,
 * SharedContent, ScreenContentExtra and SectionContent as their slots are read.
 */
package app.ui.screens;

/**
 * Declared abstract with no constructor or instance members, so it only holds static fields and is
 * never instantiated itself.
 */
public abstract class ComposableLambdas {
    /**
     * Each field is final and assigned exactly once in the static block; the two-digit suffix
     * matches the suffix of the slot it wraps, so composableNN always wraps slotNN from whichever
     * class defines it.
     */
    public static final b0.b_2 composable00;
    public static final b0.b_2 composable01;
    public static final b0.b_2 composable02;
    public static final b0.b_2 composable03;
    public static final b0.b_2 composable04;
    public static final b0.b_2 composable05;
    public static final b0.b_2 composable06;
    public static final b0.b_2 composable07;
    public static final b0.b_2 composable08;
    public static final b0.b_2 composable09;
    public static final b0.b_2 composable10;
    public static final b0.b_2 composable11;
    public static final b0.b_2 composable12;
    public static final b0.b_2 composable13;
    public static final b0.b_2 composable14;
    public static final b0.b_2 composable15;
    public static final b0.b_2 composable16;
    public static final b0.b_2 composable17;
    public static final b0.b_2 composable18;
    public static final b0.b_2 composable19;
    public static final b0.b_2 composable20;
    public static final b0.b_2 composable21;
    public static final b0.b_2 composable22;
    public static final b0.b_2 composable23;
    public static final b0.b_2 composable24;
    public static final b0.b_2 composable25;
    public static final b0.b_2 composable26;
    public static final b0.b_2 composable27;
    public static final b0.b_2 composable28;
    public static final b0.b_2 composable29;
    public static final b0.b_2 composable30;
    public static final b0.b_2 composable31;
    public static final b0.b_2 composable32;
    public static final b0.b_2 composable33;
    public static final b0.b_2 composable34;
    public static final b0.b_2 composable35;
    public static final b0.b_2 composable36;
    public static final b0.b_2 composable37;
    public static final b0.b_2 composable38;
    public static final b0.b_2 composable39;
    public static final b0.b_2 composable40;

    static {
        // Keys are literals passed as they stand, negative ones included, and changing one affects
        // only the b0.b_2 built for that slot. Of the 41 slots, 10 come from ScreenContent, 14
        // from SharedContent, 15 from ScreenContentExtra and 2 from SectionContent.
        composable00 = new b0.b_2(607264589, ScreenContent.slot00, false);
        composable01 = new b0.b_2(922206402, ScreenContent.slot01, false);
        // The first read of SharedContent, so that class is initialized here if it was not
        // already.
        composable02 = new b0.b_2(870783941, SharedContent.slot02, false);
        composable03 = new b0.b_2(-931140604, SharedContent.slot03, false);
        // The first read of ScreenContentExtra, which triggers its initialization at this point if
        // needed.
        composable04 = new b0.b_2(-1090729354, ScreenContentExtra.slot04, false);
        composable05 = new b0.b_2(-1964394956, ScreenContentExtra.slot05, false);
        composable06 = new b0.b_2(1064830735, SharedContent.slot06, false);
        // composable07 and composable08 are the only two slots this holder takes from
        // SectionContent.
        composable07 = new b0.b_2(2002005168, SectionContent.slot07, false);
        composable08 = new b0.b_2(1928420590, SectionContent.slot08, false);
        composable09 = new b0.b_2(-1661175543, ScreenContent.slot09, false);
        composable10 = new b0.b_2(438128172, ScreenContentExtra.slot10, false);
        composable11 = new b0.b_2(-967063506, ScreenContentExtra.slot11, false);
        composable12 = new b0.b_2(-1700141645, ScreenContent.slot12, false);
        composable13 = new b0.b_2(1892229812, ScreenContent.slot13, false);
        composable14 = new b0.b_2(1100097971, ScreenContent.slot14, false);
        composable15 = new b0.b_2(-148051876, ScreenContent.slot15, false);
        composable16 = new b0.b_2(-563099461, ScreenContent.slot16, false);
        composable17 = new b0.b_2(-978147046, ScreenContent.slot17, false);
        composable18 = new b0.b_2(1822339719, ScreenContentExtra.slot18, false);
        composable19 = new b0.b_2(1191844677, ScreenContent.slot19, false);
        composable20 = new b0.b_2(-1221999314, SharedContent.slot20, false);
        composable21 = new b0.b_2(-824990568, ScreenContentExtra.slot21, false);
        composable22 = new b0.b_2(550552523, ScreenContentExtra.slot22, false);
        composable23 = new b0.b_2(-1736183228, ScreenContentExtra.slot23, false);
        composable24 = new b0.b_2(1898499539, ScreenContentExtra.slot24, false);
        composable25 = new b0.b_2(-543713704, SharedContent.slot25, false);
        composable26 = new b0.b_2(1062811080, SharedContent.slot26, false);
        composable27 = new b0.b_2(1887950335, ScreenContentExtra.slot27, false);
        composable28 = new b0.b_2(1954302286, ScreenContentExtra.slot28, false);
        composable29 = new b0.b_2(1595810173, ScreenContentExtra.slot29, false);
        composable30 = new b0.b_2(-1461324655, ScreenContentExtra.slot30, false);
        composable31 = new b0.b_2(-455308574, ScreenContentExtra.slot31, false);
        composable32 = new b0.b_2(1145492221, SharedContent.slot32, false);
        composable33 = new b0.b_2(1272369804, SharedContent.slot33, false);
        composable34 = new b0.b_2(-822995229, ScreenContentExtra.slot34, false);
        composable35 = new b0.b_2(-1375031175, SharedContent.slot35, false);
        composable36 = new b0.b_2(-601989224, SharedContent.slot36, false);
        composable37 = new b0.b_2(-1677028214, SharedContent.slot37, false);
        composable38 = new b0.b_2(-442963927, SharedContent.slot38, false);
        composable39 = new b0.b_2(-454809535, SharedContent.slot39, false);
        // Last assignment; a new composable41 needs a final field declared above and an assignment
        // here, since a static final field left unassigned does not compile.
        composable40 = new b0.b_2(69996576, SharedContent.slot40, false);
    }
}
