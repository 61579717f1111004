/*
 * Recomposition callback that redraws ColorSchemeFactory.showPalette for the stored index, using
 * the passed composer and the stored flags with the lowest bit set before T.d_2.e0.
 */
package app.ui.screens;

import app.ui.screens4.ColorSchemeFactory;

public final class ScreenLambda4 implements l5.n_2 {
    public final int index;
    public final int changedFlags;

    public ScreenLambda4(int paletteIndex, int flags) {
        this.index = paletteIndex;
        this.changedFlags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        ((Integer) obj2).intValue();
        T.s_2 appScopeCloseAction = (T.s_2) composer;
        int invoke = T.d_2.e0(this.changedFlags | 1);
        ColorSchemeFactory.showPalette(this.index, appScopeCloseAction, invoke);
        return X4.A_2.a;
    }
}
