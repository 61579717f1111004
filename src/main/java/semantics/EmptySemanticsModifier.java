/*
 * Semantics modifier node whose J leaves the property receiver untouched.
 */
package semantics;

import E0.t0_2;

public final class EmptySemanticsModifier extends f0.p_2 implements t0_2 {
    @Override
    public final void J(SemanticsPropertyReceiver properties) {
    }
}
