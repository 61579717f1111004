/*
 * Single-method contract that returns a measurement result for an h_2 argument.
 */
package dimension;

import A2.h_2;

public interface LayoutMeasurer {
    Object measure(h_2 measureScope);
}
