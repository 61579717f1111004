/*
 * Holds the arguments of ColorSchemeFactory.styledText and, when invoked with a composer, calls it
 * again with the same style, line height, color, text, change callback and modifier.
 */
package app.ui.screens;

import app.data.LeaderboardEntry;
import app.ui.screens4.ColorSchemeFactory;

public final class StyledTextLambda implements l5.n_2 {
    /**
     * Typed as LeaderboardEntry, yet passed unchanged as the first argument of styledText.
     */
    public final LeaderboardEntry style;
    public final float lineHeight;
    public final long color;
    public final String text;
    public final l5.k_2 onValueChange;
    public final f0.q_2 modifier;
    public final int changedFlags;

    public StyledTextLambda(LeaderboardEntry style, float lineHeight, long color, String text, l5.k_2 onValueChange, f0.q_2 modifier, int changedFlags) {
        this.style = style;
        this.lineHeight = lineHeight;
        this.color = color;
        this.text = text;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object obj0, Object obj1) {
        T.s_2 composer = (T.s_2) obj0;
        ((Integer) obj1).intValue();
        // Bit 0 of the stored flags is set before T.d_2.e0. The integer argument is only cast, so
        // a non-Integer throws ClassCastException.
        int updatedFlags = T.d_2.e0(this.changedFlags | 1);
        l5.k_2 onValueChange = this.onValueChange;
        f0.q_2 modifier = this.modifier;
        ColorSchemeFactory.styledText(
		        this.style,
		        this.lineHeight,
		        this.color,
		        this.text,
		        onValueChange,
		        modifier,
		        composer,
		        updatedFlags
        );
        return X4.A_2.a;
    }
}
