/*
 * Holds two content variants, chosen by constructor. Kind 0 draws a pick button whose click
 * handler is a kind-0 SelectionAction, rebuilt only when the number, limit or callback changes,
 * and enables the button by the same range checks that SelectionAction applies. Kind 1 draws an
 * icon with a label and takes one of two colors depending on whether the selected tab index equals
 * limit. Both kinds return early after V() when p1's low two bits are 2 and G() is true.
 */
package app.ui.screens;

public final class SelectableLabelContent implements l5.n_2 {
    public final int kind;
    /**
     * value and callback change type with kind: Integer and l5.n_2 for kind 0, an s0.e_2 icon and
     * a String label for kind 1; the casts in invoke rely on each constructor setting kind to
     * match.
     */
    public final Object value;
    public final Object callback;
    /**
     * Both constructors take a T.Z_2, so the cast to T.Z_2 in kind 0 always holds.
     */
    public final T.U0_2 state;
    /**
     * In kind 0, the upper bound for the picked number; in kind 1, the value compared with the
     * selected tab index.
     */
    public final int limit;

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0:
                {
                    T.s_2 p = (T.s_2) p0;
                    if ((((Number) p1).intValue() & 3) == 2 && p.G()) {
                        p.V();
                    } else {
                        p.b0(997191622);
                        Integer number = (Integer) value;
                        boolean changed = p.g(number);
                        int limit = this.limit;
                        // The single | keeps every change check running even after one of them
                        // returns true.
                        boolean anyChanged = changed | p.e(limit);
                        l5.n_2 onPick = (l5.n_2) this.callback;
                        boolean inputsChanged = anyChanged | p.g(onPick);
                        Object remembered = p.Q();
                        T.Z_2 selected = (T.Z_2) this.state;
                        // A new SelectionAction is stored only when an input changed or p.Q()
                        // returned T.n_2.a; otherwise the earlier one is reused.
                        if (inputsChanged || remembered == T.n_2.a) {
                            remembered = new SelectionAction(limit, selected, number, onPick);
                            p.l0(remembered);
                        }
                        l5.a_2 onClick = (l5.a_2) remembered;
                        p.r(false);
                        // enabled only with a selection and a number within 1..limit
                        boolean enabled;
                        if ((Long) selected.getValue() != null) {
                            int intValue;
                            if (number != null) {
                                intValue = number;
                            } else {
                                intValue = 0;
                            }
                            enabled = true;
                            // Example: limit 5 with number 3 enables the button, while number 6,
                            // or a null number counted as 0, disables it; these are the same
                            // checks SelectionAction's kind 0 makes before calling onPick.
                            if (1 > intValue || intValue > limit) {
                                enabled = false;
                            }
                        } else {
                            enabled = false;
                        }
                        P.k2_2.b(onClick, null, enabled, null, null, null, null, null, null, SelectionLambda.PICK_BUTTON_CONTENT, p, 805306368, 506);
                    }
                    return X4.A_2.a;
                }
            default:
                {
                    T.s_2 p2 = (T.s_2) p0;
                    if ((((Number) p1).intValue() & 3) == 2 && p2.G()) {
                        p2.V();
                    } else {
                        f0.q_2 modifier = androidx.compose.foundation.layout.d_2.m(f0.n_2.b, 20);
                        long tint;
                        // Color a of P.J0_2 is used when the selected index equals limit and color
                        // s otherwise; each branch pairs its own b0 key with r(false).
                        if (RoutineScreenKt.selectedTabIndex(this.state) == this.limit) {
                            p2.b0(-2025502693);
                            tint = ((P.J0_2) p2.l(P.L0_2.a)).a;
                            p2.r(false);
                        } else {
                            p2.b0(-2025500412);
                            tint = ((P.J0_2) p2.l(P.L0_2.a)).s;
                            p2.r(false);
                        }
                        P.V1_2.a((s0.e_2) value, (String) callback, modifier, tint, p2, 384, 0);
                    }
                    return X4.A_2.a;
                }
        }
    }

    /**
     * In the kind-0 constructor the first argument is the limit and the third the number.
     */
    public SelectableLabelContent(int initialState, T.Z_2 mutableStateOf, Integer imageVector, l5.n_2 state) {
        this.kind = 0;
        this.value = imageVector;
        this.limit = initialState;
        this.callback = state;
        this.state = mutableStateOf;
    }

    public SelectableLabelContent(s0.e_2 p0, String $label, int coursesCount, T.Z_2 $selectedTabIndex$delegate) {
        this.kind = 1;
        this.value = p0;
        this.callback = $label;
        this.limit = coursesCount;
        this.state = $selectedTabIndex$delegate;
    }
}
