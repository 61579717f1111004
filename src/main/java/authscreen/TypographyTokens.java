/*
 * Holds fifteen shared b_2 instances, one per text style from display down to label sizes, each
 * built once at class initialisation from an integer constant, a content object and false. Nine
 * styles take their content from ColorSchemeSource. The other six (headlineSmall, titleMedium,
 * titleSmall and all three label styles) take it from ComposableSingletons. The class is abstract
 * and exposes only static fields.
 */
package authscreen;

import b0.b_2;

public abstract class TypographyTokens {
    public static final b_2 displayLarge;
    public static final b_2 displayMedium;
    public static final b_2 displaySmall;
    public static final b_2 headlineLarge;
    public static final b_2 headlineMedium;
    public static final b_2 headlineSmall;
    public static final b_2 titleLarge;
    public static final b_2 titleMedium;
    public static final b_2 titleSmall;
    public static final b_2 bodyLarge;
    public static final b_2 bodyMedium;
    public static final b_2 bodySmall;
    public static final b_2 labelLarge;
    public static final b_2 labelMedium;
    public static final b_2 labelSmall;

    static {
        // Reading any one field runs the entire block, which also initialises ColorSchemeSource
        // and ComposableSingletons. If either throws, this class fails to initialise and later
        // reads of its fields fail as well.
        ColorSchemeSource colorSchemeSource = ColorSchemeSource.displayLargeContent;
        displayLarge = new b_2(-1543306980, colorSchemeSource, false);
        ColorSchemeSource colorSchemeSource2 = ColorSchemeSource.displayMediumContent;
        displayMedium = new b_2(-1202793363, colorSchemeSource2, false);
        ColorSchemeSource colorSchemeSource3 = ColorSchemeSource.displaySmallContent;
        displaySmall = new b_2(113972395, colorSchemeSource3, false);
        ColorSchemeSource colorSchemeSource4 = ColorSchemeSource.headlineLargeContent;
        headlineLarge = new b_2(426036, colorSchemeSource4, false);
        ColorSchemeSource colorSchemeSource5 = ColorSchemeSource.headlineMediumContent;
        headlineMedium = new b_2(-1185013693, colorSchemeSource5, false);
        ComposableSingletons composableSingletons4 = ComposableSingletons.headlineSmallContent;
        headlineSmall = new b_2(-1429851945, composableSingletons4, false);
        ColorSchemeSource colorSchemeSource6 = ColorSchemeSource.titleLargeContent;
        titleLarge = new b_2(-2083273360, colorSchemeSource6, false);
        ComposableSingletons composableSingletons5 = ComposableSingletons.titleMediumContent;
        titleMedium = new b_2(-2020216428, composableSingletons5, false);
        ComposableSingletons composableSingletons6 = ComposableSingletons.titleSmallContent;
        titleSmall = new b_2(-84669538, composableSingletons6, false);
        ColorSchemeSource colorSchemeSource7 = ColorSchemeSource.bodyLargeContent;
        bodyLarge = new b_2(-504671813, colorSchemeSource7, false);
        ColorSchemeSource colorSchemeSource8 = ColorSchemeSource.bodyMediumContent;
        bodyMedium = new b_2(-2108130695, colorSchemeSource8, false);
        ColorSchemeSource colorSchemeSource9 = ColorSchemeSource.bodySmallContent;
        bodySmall = new b_2(1242420274, colorSchemeSource9, false);
        ComposableSingletons composableSingletons7 = ComposableSingletons.labelLargeContent;
        labelLarge = new b_2(1137680725, composableSingletons7, false);
        ComposableSingletons composableSingletons8 = ComposableSingletons.labelMediumContent;
        labelMedium = new b_2(1785908182, composableSingletons8, false);
        ComposableSingletons composableSingletons9 = ComposableSingletons.labelSmallContent;
        // labelSmall is assigned last; unlike ColorTokens, the assignment order here matches the
        // declaration order.
        labelSmall = new b_2(1837350297, composableSingletons9, false);
    }
}
