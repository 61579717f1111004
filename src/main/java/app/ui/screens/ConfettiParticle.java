/*
 * Immutable holder for one confetti particle's parameters, with value-based equals, hashCode and
 * toString. equals checks the fields in declaration order and stops at the first mismatch. Floats
 * use Float.compare, the color long goes through m0.u_2.c, and isDot is compared directly.
 * hashCode nests the same fields in the same order, so adding a field means updating all three
 * methods.
 */
package app.ui.screens;

// Parameters of one animated confetti particle.
final public class ConfettiParticle {
    final public float startX;
    final public float phase;
    final public float size;
    final public float fallAccel;
    final public float drift;
    final public float swayAmp;
    final public float swayFreq;
    final public float spin;
    final public long color;
    final public boolean isDot;
    final public float length;

    /**
     * Arguments map to the fields by position in declaration order. Eight of them are floats, so
     * swapped arguments still compile.
     */
    public ConfettiParticle(float f, float f2, float f3, float f4, float f5, float f6, float f7, float f8, long j, boolean z, float f9) {
        startX = f;
        phase = f2;
        size = f3;
        fallAccel = f4;
        drift = f5;
        swayAmp = f6;
        swayFreq = f7;
        spin = f8;
        color = j;
        isDot = z;
        length = f9;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfettiParticle)) {
            return false;
        }
        ConfettiParticle confettiParticle = (ConfettiParticle)other;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(startX, confettiParticle.startX) != 0) {
            return false;
        }
        if (Float.compare(phase, confettiParticle.phase) != 0) {
            return false;
        }
        if (Float.compare(size, confettiParticle.size) != 0) {
            return false;
        }
        if (Float.compare(fallAccel, confettiParticle.fallAccel) != 0) {
            return false;
        }
        if (Float.compare(drift, confettiParticle.drift) != 0) {
            return false;
        }
        if (Float.compare(swayAmp, confettiParticle.swayAmp) != 0) {
            return false;
        }
        if (Float.compare(swayFreq, confettiParticle.swayFreq) != 0) {
            return false;
        }
        if (Float.compare(spin, confettiParticle.spin) != 0) {
            return false;
        }
        if (!m0.u_2.c(color, confettiParticle.color)) {
            return false;
        }
        if (isDot != confettiParticle.isDot) {
            return false;
        }
        return Float.compare(length, confettiParticle.length) == 0;
    }

    @Override
    public final int hashCode() {
        // The chain starts from Float.hashCode(startX) * 31 and wraps phase through spin, then
        // color and isDot. Float.hashCode(length) is added last, with no further multiply.
        return Float.hashCode(length) + X1.d_2.d(X1.d_2.c(X1.d_2.b(spin, X1.d_2.b(swayFreq, X1.d_2.b(swayAmp, X1.d_2.b(drift, X1.d_2.b(fallAccel, X1.d_2.b(size, X1.d_2.b(phase, Float.hashCode(startX) * 31, 31), 31), 31), 31), 31), 31), 31), 31, color), 31, isDot);
    }

    @Override
    public final String toString() {
        // color is formatted by m0.u_2.i instead of being printed as a raw long.
        return "ConfettiParticle(startX=" + startX + ", phase=" + phase + ", size=" + size + ", fallAccel=" + fallAccel + ", drift=" + drift + ", swayAmp=" + swayAmp + ", swayFreq=" + swayFreq + ", spin=" + spin + ", color=" + m0.u_2.i(color) + ", isDot=" + isDot + ", length=" + length + ")";
    }
}
