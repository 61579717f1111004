/*
 * Holds two more b_2 instances, for the success and warning roles, each built once at class
 * initialisation from an integer constant, a ColorSchemeSource content object and false.
 */
package authscreen;

import b0.b_2;

public abstract class ExtraColorTokens {
    public static final b_2 successColor;
    public static final b_2 warningColor;

    static {
        ColorSchemeSource colorSchemeSource = ColorSchemeSource.successColorContent;
        successColor = new b_2(1492706019, colorSchemeSource, false);
        ColorSchemeSource colorSchemeSource2 = ColorSchemeSource.warningColorContent;
        warningColor = new b_2(358881953, colorSchemeSource2, false);
    }
}
