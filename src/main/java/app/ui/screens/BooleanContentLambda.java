/*
 * Re-invokes ScreenComposables.AiSettingsScreen with the stored enabled flag and content callback,
 * passing the stored flags with bit 0 set and then transformed by T.d_2.e0.
 */
package app.ui.screens;

import app.ui.screens2.ScreenComposables;

public final class BooleanContentLambda implements l5.n_2 {

    public final boolean enabled;
    public final l5.a_2 content;
    public final int flags;

    public BooleanContentLambda(boolean enabled, l5.a_2 content, int flags) {
        this.enabled = enabled;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        T.s_2 composer = (T.s_2) obj;
        ((Number) obj2).intValue();
        // Bit 0 is forced on before e0 sees the value, so flags 4 becomes 5 and flags 5 stays 5.
        int updatedFlags = T.d_2.e0(this.flags | 1);
        ScreenComposables.AiSettingsScreen(this.enabled, this.content, composer, updatedFlags);
        return X4.A_2.a;
    }
}
