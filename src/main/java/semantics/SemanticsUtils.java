/*
 * Holds an atomic id counter starting at 0 and a helper that wraps the merge flag and properties
 * in an AppendedSemanticsElement, then returns the result of passing that element to the
 * modifier's d.
 */
package semantics;

import androidx.compose.ui.semantics.AppendedSemanticsElement;

import l5.Function1;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class SemanticsUtils {
    public static final AtomicInteger nextId = new AtomicInteger(0);

    public static final f0.q_2 appendSemantics(f0.q_2 modifier, boolean mergeDescendants, Function1 properties) {
        return modifier.d(new AppendedSemanticsElement(mergeDescendants, properties));
    }
}
