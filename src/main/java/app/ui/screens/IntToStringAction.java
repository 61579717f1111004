package app.ui.screens;

import kotlin.jvm.functions.Function0;

/**
 * Passes the decimal string of value, for example 7 as "7", to T.d_2.S.
 */
public final class IntToStringAction implements Function0 {

    public final int value;

    public IntToStringAction(int value) {
        this.value = value;
    }

    @Override
    public final Object invoke() {
        return T.d_2.S(String.valueOf(value), T.U_2.q);
    }
}
