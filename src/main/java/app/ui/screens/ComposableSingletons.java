/*
 * Holds nine static wrappers that are built once, when the class is first initialized. Each one
 * pairs a fixed integer key with one of Lambda1's bodies and a false flag. lambdaN always wraps
 * Lambda1.bodyN, so a caller that reads the same field gets the same object each time.
 */
package app.ui.screens;

public abstract class ComposableSingletons {
    public static final b0.b_2 lambda1 = new b0.b_2(1743610085, Lambda1.body1, false);
    public static final b0.b_2 lambda2 = new b0.b_2(-1829308736, Lambda1.body2, false);
    public static final b0.b_2 lambda3 = new b0.b_2(1452780306, Lambda1.body3, false);
    public static final b0.b_2 lambda4 = new b0.b_2(-841707899, Lambda1.body4, false);
    public static final b0.b_2 lambda5 = new b0.b_2(-344779139, Lambda1.body5, false);
    public static final b0.b_2 lambda6 = new b0.b_2(-228612070, Lambda1.body6, false);
    public static final b0.b_2 lambda7 = new b0.b_2(-973468954, Lambda1.body7, false);
    public static final b0.b_2 lambda8 = new b0.b_2(-1006065341, Lambda1.body8, false);
    public static final b0.b_2 lambda9 = new b0.b_2(1185638648, Lambda1.body9, false);
}
