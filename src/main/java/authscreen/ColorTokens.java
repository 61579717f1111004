/*
 * Holds fourteen shared b_2 instances, one per colour role, each built once when the class is
 * first initialised. Each instance pairs an integer constant with a content object and false. Ten
 * roles take their content object from ColorSchemeSource, and four (onPrimary, secondary, tertiary
 * and onTertiary) take it from ComposableSingletons. The class is abstract and exposes only static
 * fields, so callers read the tokens directly and never create an instance.
 */
package authscreen;

import b0.b_2;

public abstract class ColorTokens {
    public static final b_2 primaryColor;
    public static final b_2 onPrimaryColor;
    public static final b_2 secondaryColor;
    public static final b_2 onSecondaryColor;
    public static final b_2 tertiaryColor;
    public static final b_2 onTertiaryColor;
    public static final b_2 backgroundColor;
    public static final b_2 onBackgroundColor;
    public static final b_2 surfaceColor;
    public static final b_2 onSurfaceColor;
    public static final b_2 errorColor;
    public static final b_2 onErrorColor;
    public static final b_2 surfaceVariantColor;
    public static final b_2 outlineColor;

    static {
        // Reading any one field runs this whole block, which also initialises ColorSchemeSource
        // and ComposableSingletons. If either of those throws, this class fails to initialise and
        // later reads of its fields fail too.
        ColorSchemeSource colorSchemeSource = ColorSchemeSource.primaryColorContent;
        primaryColor = new b_2(-849438474, colorSchemeSource, false);
        ComposableSingletons composableSingletons = ComposableSingletons.onPrimaryColorContent;
        onPrimaryColor = new b_2(1662407056, composableSingletons, false);
        ComposableSingletons composableSingletons2 = ComposableSingletons.secondaryColorContent;
        secondaryColor = new b_2(1548796561, composableSingletons2, false);
        ColorSchemeSource colorSchemeSource2 = ColorSchemeSource.onSecondaryColorContent;
        onSecondaryColor = new b_2(-1249795493, colorSchemeSource2, false);
        ColorSchemeSource colorSchemeSource3 = ColorSchemeSource.backgroundColorContent;
        backgroundColor = new b_2(-280521831, colorSchemeSource3, false);
        ColorSchemeSource colorSchemeSource4 = ColorSchemeSource.onBackgroundColorContent;
        onBackgroundColor = new b_2(-1433453080, colorSchemeSource4, false);
        ColorSchemeSource colorSchemeSource5 = ColorSchemeSource.surfaceColorContent;
        surfaceColor = new b_2(-1626512622, colorSchemeSource5, false);
        ColorSchemeSource colorSchemeSource6 = ColorSchemeSource.onSurfaceColorContent;
        onSurfaceColor = new b_2(2132540624, colorSchemeSource6, false);
        ColorSchemeSource colorSchemeSource7 = ColorSchemeSource.errorColorContent;
        errorColor = new b_2(-1450184365, colorSchemeSource7, false);
        ColorSchemeSource colorSchemeSource8 = ColorSchemeSource.onErrorColorContent;
        onErrorColor = new b_2(-1986098415, colorSchemeSource8, false);
        ColorSchemeSource colorSchemeSource9 = ColorSchemeSource.outlineColorContent;
        outlineColor = new b_2(-1273856108, colorSchemeSource9, false);
        ColorSchemeSource colorSchemeSource10 = ColorSchemeSource.surfaceVariantColorContent;
        surfaceVariantColor = new b_2(-1809770158, colorSchemeSource10, false);
        ComposableSingletons composableSingletons3 = ComposableSingletons.tertiaryColorContent;
        // Assignment order here does not follow the declaration order: tertiary and onTertiary are
        // set last. Reordering these lines changes nothing for outside readers, because the whole
        // block finishes before they can see any field.
        tertiaryColor = new b_2(-1354535042, composableSingletons3, false);
        ComposableSingletons composableSingletons4 = ComposableSingletons.onTertiaryColorContent;
        onTertiaryColor = new b_2(797995893, composableSingletons4, false);
    }
}
