/*
 * Semantics modifier node carrying merge and clear flags and a function that J applies to the
 * property receiver. merged and applyAction can be changed after construction, while clearing is
 * fixed when the node is built.
 */
package semantics;

import E0.t0_2;
import l5.Function1;

public final class SemanticsModifierNode extends f0.p_2 implements t0_2 {
    public boolean merged;
    public final boolean clearing;
    public Function1 applyAction;

    public SemanticsModifierNode(boolean merging, boolean clearing, Function1 apply) {
        this.merged = merging;
        this.clearing = clearing;
        this.applyAction = apply;
    }

    @Override
    public final void J(SemanticsPropertyReceiver properties) {
        this.applyAction.invoke(properties);
    }

    // Reports the clearing flag
    @Override
    public final boolean o0() {
        return this.clearing;
    }

    // Reports the merging flag
    @Override
    public final boolean q0() {
        return this.merged;
    }
}
