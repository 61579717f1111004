/*
 * Returns the stored Float: for kind 0 it returns it as is, and for any other kind it passes it to
 * S0.D_2.Z with 0.0f and 1.0f.
 */
package app.ui;

import l5.a_2;

public final class FloatClampLambda implements a_2 {
    public final int kind;
    public final Float value;

    public FloatClampLambda(Float f, int i) {
        this.kind = i;
        value = f;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                value.floatValue();
                return value;
            }
            default: {
                return S0.D_2.Z(value, 0.0f, 1.0f);
            }
        }
    }
}
