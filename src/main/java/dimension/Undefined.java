/*
 * Stateless singleton dimension reached through INSTANCE that prints as Dimension.Undefined.
 */
package dimension;

import app.ui.screens2.ScreenComposables;

public final class Undefined extends ScreenComposables {
    public static final Undefined INSTANCE = new Undefined();

    public final String toString() {
        return "Dimension.Undefined";
    }
}
