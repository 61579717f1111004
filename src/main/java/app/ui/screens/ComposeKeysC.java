/*
 * Holds twenty-six shared b_2 instances, built the same way as in ComposeKeysA. Every one of them
 * wraps a static lambda from RoomActions or ButtonContent. Each is created once at class
 * initialization.
 */
package app.ui.screens;

import b0.b_2;

/** Composable lambda singletons, each keyed by its group hash. */
public abstract class ComposeKeysC {

    /**
     * RoomActions E through P land here as twelve entries: a, b, c, d, h, n, o, q, r, t, u and x.
     * They are not in source order; for example, a is E but b is J.
     */
    public static final b_2 a = new b_2(1449279309, RoomActions.E, false);

    public static final b_2 b = new b_2(663984978, RoomActions.J, false);

    public static final b_2 c = new b_2(669933632, RoomActions.N, false);

    public static final b_2 d = new b_2(1483096607, RoomActions.O, false);

    /**
     * ButtonContent supplies the other fourteen entries: its y, z and A through L.
     */
    public static final b_2 e = new b_2(292091945, ButtonContent.I, false);

    public static final b_2 f = new b_2(991398992, ButtonContent.J, false);

    public static final b_2 g = new b_2(878334073, ButtonContent.K, false);

    public static final b_2 h = new b_2(2139692557, RoomActions.P, false);

    public static final b_2 i = new b_2(51134105, ButtonContent.L, false);

    /**
     * j, k, l and m wrap ButtonContent y, z, A and B in order, while its C through L sit in other
     * letters.
     */
    public static final b_2 j = new b_2(-43155922, ButtonContent.y, false);

    public static final b_2 k = new b_2(-1197340329, ButtonContent.z, false);

    public static final b_2 l = new b_2(-679823565, ButtonContent.A, false);

    public static final b_2 m = new b_2(-181266763, ButtonContent.B, false);

    public static final b_2 n = new b_2(-2096049670, RoomActions.F, false);

    public static final b_2 o = new b_2(-1846771269, RoomActions.G, false);

    public static final b_2 p = new b_2(1157496660, ButtonContent.C, false);

    public static final b_2 q = new b_2(-757286247, RoomActions.H, false);

    public static final b_2 r = new b_2(-508007846, RoomActions.I, false);

    public static final b_2 s = new b_2(-1798707213, ButtonContent.D, false);

    public static final b_2 t = new b_2(581477176, RoomActions.K, false);

    public static final b_2 u = new b_2(219714953, RoomActions.L, false);

    public static final b_2 v = new b_2(-958500592, ButtonContent.E, false);

    public static final b_2 w = new b_2(-459943790, ButtonContent.F, false);

    public static final b_2 x = new b_2(1920240599, RoomActions.M, false);

    public static final b_2 y = new b_2(-1062672895, ButtonContent.G, false);

    public static final b_2 z = new b_2(1909115455, ButtonContent.H, false);
}
