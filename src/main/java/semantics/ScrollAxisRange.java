/*
 * Scroll position and its maximum, each supplied by a function so they are read only when needed,
 * plus a reverse-scrolling flag.
 */
package semantics;

import l5.Function0;

public final class ScrollAxisRange {
    public final Function0 value;
    public final Function0 maxValue;
    public final boolean reverseScrolling;

    public ScrollAxisRange(Function0 value, Function0 maxValue, boolean reverseScrolling) {
        this.value = value;
        this.maxValue = maxValue;
        this.reverseScrolling = reverseScrolling;
    }

    public final String toString() {
        // Both functions run on every toString call and must return a Number, otherwise the cast
        // throws ClassCastException.
        float doubleValue = ((Number) this.value.invoke()).floatValue();
        float doubleValue2 = ((Number) this.maxValue.invoke()).floatValue();
        return "ScrollAxisRange(value=" + doubleValue + ", maxValue=" + doubleValue2 + ", reverseScrolling=" + this.reverseScrolling + ')';
    }
}
