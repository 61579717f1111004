package app.ui.screens;

import kotlin.jvm.functions.Function0;

/**
 * Returns T.d_2.S applied to the captured text and T.U_2.q. switchIndex does not change the
 * result.
 */
public final class StringResourceAction implements Function0 {

    public final String text;
    public final int switchIndex;

    public StringResourceAction(String text, int switchIndex) {
        this.switchIndex = switchIndex;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        switch (this.switchIndex) {
            case 0: {
                T.U_2 policy = T.U_2.q;
                return T.d_2.S(text, policy);
            }
            default: {
                T.U_2 policy = T.U_2.q;
                return T.d_2.S(text, policy);
            }
        }
    }
}
