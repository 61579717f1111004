/*
 * Semantics modifier node whose J hands the property receiver to the stored function, so that
 * function alone decides which properties are set.
 */
package semantics;

import E0.t0_2;
import l5.Function1;

public final class ClearSemanticsModifier extends f0.p_2 implements t0_2 {
    public final Function1 action;

    public ClearSemanticsModifier(Function1 function1) {
        this.action = function1;
    }

    @Override
    public final void J(SemanticsPropertyReceiver properties) {
        this.action.invoke(properties);
    }
}
