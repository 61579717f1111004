/*
 * Holds the arguments for one ScreenUtils.progressItem call and replays them when invoked with a
 * composer, so that the call can be passed around as a Function2.
 */
package app.ui.screens;

import app.ui.screens3.ScreenUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
    public final f0.q_2 modifier;
    public final long delayMillis;
    public final int defaultFlags;
    public final boolean enabled;
    public final long durationMillis;
    public final int iconResId;
    public final Function1 onClick;
    public final String text;
    public final s0.e_2 colorScheme;
    public final int changedFlags;

    public ComposableWrapper(String text, s0.e_2 colorScheme, long durationMillis, int iconResId, long delayMillis, f0.q_2 modifier, boolean enabled, Function1 onClick, int changedFlags, int defaultFlags) {
        this.text = text;
        this.colorScheme = colorScheme;
        this.durationMillis = durationMillis;
        this.iconResId = iconResId;
        this.delayMillis = delayMillis;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The changed argument is not read. The stored changedFlags with its lowest bit set goes
        // through T.d_2.e0, while defaultFlags is passed on unchanged as the last argument.
        T.s_2 currentComposer = (T.s_2) composer;
        int flags = T.d_2.e0(changedFlags | 1);
        ScreenUtils.progressItem(text, colorScheme, durationMillis, iconResId, delayMillis, modifier, enabled, onClick, currentComposer, flags, defaultFlags);
        return Unit.INSTANCE;
    }
}
