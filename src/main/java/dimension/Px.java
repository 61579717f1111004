/*
 * Dimension value holding a strictly positive pixel count. Equality and the hash depend only on
 * that count, and toString prints the bare number, for example Px(12) prints 12.
 */
package dimension;

import app.ui.screens2.ScreenComposables;

public final class Px extends ScreenComposables {
    public final int px;

    public Px(int i) {
        this.px = i;
        // A zero or negative count, for example Px(0), throws IllegalArgumentException.
        if (i <= 0) {
            throw new IllegalArgumentException("px must be > 0.".toString());
        }
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof Px) && this.px == ((Px) other).px;
    }

    public final int hashCode() {
        return this.px;
    }

    public final String toString() {
        return String.valueOf(this.px);
    }
}
