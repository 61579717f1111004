/*
 * Holds nineteen more shared b_2 instances, built the same way as in ComposeKeysA. Every one of
 * them draws on a RoomActions or ButtonContent lambda. Each field is created once at class
 * initialization and then reused.
 */
package app.ui.screens;

import b0.b_2;

/** Composable lambda singletons, each keyed by its group hash. */
public abstract class ComposeKeysB {

    /**
     * Fields a through e wrap RoomActions u, A, B, C and D, in that order.
     */
    public static final b_2 a = new b_2(-155242099, RoomActions.u, false);

    public static final b_2 b = new b_2(657920876, RoomActions.A, false);

    public static final b_2 c = new b_2(189564713, RoomActions.B, false);

    public static final b_2 d = new b_2(489180578, RoomActions.C, false);

    public static final b_2 e = new b_2(1221356033, RoomActions.D, false);

    /**
     * ButtonContent p through x are spread over f to k, m, n and s. The holder letters do not
     * match the source letters, so a rename on either side must be checked by hand.
     */
    public static final b_2 f = new b_2(-620062712, ButtonContent.u, false);

    public static final b_2 g = new b_2(2022352424, ButtonContent.v, false);

    public static final b_2 h = new b_2(473022912, ButtonContent.w, false);

    public static final b_2 i = new b_2(-487241871, ButtonContent.x, false);

    public static final b_2 j = new b_2(-1041324287, ButtonContent.p, false);

    public static final b_2 k = new b_2(-739050310, ButtonContent.q, false);

    /**
     * l, o, p, q and r wrap RoomActions v through z.
     */
    public static final b_2 l = new b_2(-1989636139, RoomActions.v, false);

    public static final b_2 m = new b_2(-127263772, ButtonContent.r, false);

    public static final b_2 n = new b_2(1642184215, ButtonContent.s, false);

    public static final b_2 o = new b_2(-1338438542, RoomActions.w, false);

    public static final b_2 p = new b_2(515187009, RoomActions.x, false);

    public static final b_2 q = new b_2(-1435408918, RoomActions.y, false);

    public static final b_2 r = new b_2(1971520841, RoomActions.z, false);

    public static final b_2 s = new b_2(797053753, ButtonContent.t, false);
}
