/*
 * Shared singleton collector whose b casts each value to A_2, which throws ClassCastException for
 * any other type, and then always returns A_2.a.
 */
package app.presentation.jobs;

import X4.A_2;
import b5.d_2;

/**
 * Collector that ignores every emitted value.
 */
public final class UnitMapper implements I6.i_2 {
    public static final UnitMapper INSTANCE = new UnitMapper();

    @Override
    public final Object b(Object obj, d_2 continuation) {
        A_2 unitValue = (A_2) obj;
        return A_2.a;
    }
}
