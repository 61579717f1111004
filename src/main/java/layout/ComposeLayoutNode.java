/*
 * Concrete TypographyBuilder that forwards all eleven constructor arguments unchanged to its
 * superclass and adds no fields or behavior of its own.
 */
package layout;

import A5.O_2;
import A5.T_2;
import A5.k_2;
import A5.o_2;
import A5.z_2;

public final class ComposeLayoutNode extends TypographyBuilder {
    public ComposeLayoutNode(k_2 layoutScope, B5.j layoutCallbacks, z_2 layoutOwner, o_2 featureGate, boolean z, Z5.f_2 layoutConstraints, T_2 layoutPolicy, O_2 layoutFlags, int i, boolean z2, X4.j extra) {
        super(layoutScope, layoutCallbacks, layoutOwner, featureGate, z, layoutConstraints, layoutPolicy, layoutFlags, i, z2, extra);
    }
}
