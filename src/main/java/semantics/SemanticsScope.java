/*
 * Scope contract extending f0.o_2 that exposes a semantics property receiver.
 */
package semantics;

public interface SemanticsScope extends f0.o_2 {
    SemanticsPropertyReceiver getSemanticsNode();
}
