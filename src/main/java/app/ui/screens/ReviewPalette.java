/*
 * Immutable group of six long values, with equality, hashing and text form all walking the fields
 * in the same order: bgTop, bgBottom, textPrimary, textMuted, chipIdle, capsuleBg.
 */
package app.ui.screens;

public final class ReviewPalette {
    public final long bgTop;
    public final long bgBottom;
    public final long textPrimary;
    public final long textMuted;
    public final long chipIdle;
    public final long capsuleBg;

    public ReviewPalette(long bgTop, long bgBottom, long textPrimary, long textMuted,
                         long chipIdle, long capsuleBg) {
        this.bgTop = bgTop;
        this.bgBottom = bgBottom;
        this.textPrimary = textPrimary;
        this.textMuted = textMuted;
        this.chipIdle = chipIdle;
        this.capsuleBg = capsuleBg;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ReviewPalette)) return false;
        ReviewPalette other = (ReviewPalette) o;
        // Each pair is compared through m0.u_2.c rather than ==, and the first mismatch returns
        // false.
        if (!m0.u_2.c(this.bgTop, other.bgTop)) return false;
        if (!m0.u_2.c(this.bgBottom, other.bgBottom)) return false;
        if (!m0.u_2.c(this.textPrimary, other.textPrimary)) return false;
        if (!m0.u_2.c(this.textMuted, other.textMuted)) return false;
        if (!m0.u_2.c(this.chipIdle, other.chipIdle)) return false;
        if (!m0.u_2.c(this.capsuleBg, other.capsuleBg)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int colorHash = m0.u_2.h;
        // The chain starts from Long.hashCode(bgTop) * 31 and feeds bgBottom, textPrimary,
        // textMuted and chipIdle through X1.d_2.c with 31 in that order; capsuleBg is added last
        // with no multiplier. A new field must join this chain, equals and toString alike.
        int h = X1.d_2.c(X1.d_2.c(X1.d_2.c(X1.d_2.c(Long.hashCode(this.bgTop) * 31, 31, this.bgBottom),
                31, this.textPrimary), 31, this.textMuted), 31, this.chipIdle);
        return Long.hashCode(this.capsuleBg) + h;
    }

    @Override
    public final String toString() {
        return "ReviewPalette(bgTop=" + m0.u_2.i(this.bgTop)
                + ", bgBottom=" + m0.u_2.i(this.bgBottom)
                + ", textPrimary=" + m0.u_2.i(this.textPrimary)
                + ", textMuted=" + m0.u_2.i(this.textMuted)
                + ", chipIdle=" + m0.u_2.i(this.chipIdle)
                + ", capsuleBg=" + m0.u_2.i(this.capsuleBg) + ")";
    }
}
