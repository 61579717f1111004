/*
 * Holds seven shared b_2 instances, one per shape size, each built once at class initialisation
 * from an integer constant, a content object and false. Six take their content from
 * ColorSchemeSource; only cornerShape takes it from ComposableSingletons.
 */
package authscreen;

import b0.b_2;

public abstract class ShapeTokens {
    public static final b_2 extraSmallShape;
    public static final b_2 smallShape;
    public static final b_2 mediumShape;
    public static final b_2 largeShape;
    public static final b_2 extraLargeShape;
    public static final b_2 fullShape;
    public static final b_2 cornerShape;

    static {
        // The first read of any field runs this whole block, so ColorSchemeSource and
        // ComposableSingletons are initialised along with it.
        ColorSchemeSource colorSchemeSource = ColorSchemeSource.extraSmallShapeContent;
        extraSmallShape = new b_2(215182031, colorSchemeSource, false);
        ColorSchemeSource colorSchemeSource2 = ColorSchemeSource.smallShapeContent;
        smallShape = new b_2(597855501, colorSchemeSource2, false);
        ColorSchemeSource colorSchemeSource3 = ColorSchemeSource.mediumShapeContent;
        mediumShape = new b_2(-728631290, colorSchemeSource3, false);
        ColorSchemeSource colorSchemeSource4 = ColorSchemeSource.largeShapeContent;
        largeShape = new b_2(1948353220, colorSchemeSource4, false);
        ColorSchemeSource colorSchemeSource5 = ColorSchemeSource.extraLargeShapeContent;
        extraLargeShape = new b_2(-1565426233, colorSchemeSource5, false);
        ColorSchemeSource colorSchemeSource6 = ColorSchemeSource.fullShapeContent;
        fullShape = new b_2(1111558277, colorSchemeSource6, false);
        ComposableSingletons composableSingletons = ComposableSingletons.cornerShapeContent;
        cornerShape = new b_2(1384128233, composableSingletons, false);
    }
}
