/*
 * Holds thirty-three static b_2 instances, built once when the class is initialized. Each is made
 * from an int constant, a static field of another screen class, and false, so callers share one
 * instance per entry instead of building a new one. The class is abstract and declares nothing
 * else, so it serves only as a holder for these fields.
 */
package app.ui.screens;

import b0.b_2;

/** Composable lambda singletons, each keyed by its group hash. */
public abstract class ComposeKeysA {

    /**
     * Reading any field here first initializes ComposeKeysA, which in turn reads ScreenContent2,
     * RoomActions, SubscriptionContent and ButtonContent. Those classes are initialized at that
     * point if they were not already.
     */
    public static final b_2 a = new b_2(-1694629594, ScreenContent2.G, false);

    public static final b_2 b = new b_2(-726060526, ScreenContent2.L, false);

    /**
     * RoomActions supplies c, d, e, z and D through G in this class. Its other lambdas are wrapped
     * in ComposeKeysB and ComposeKeysC.
     */
    public static final b_2 c = new b_2(-805433463, RoomActions.n, false);

    public static final b_2 d = new b_2(1021672768, RoomActions.s, false);

    public static final b_2 e = new b_2(-357141102, RoomActions.t, false);

    /**
     * Entries from SubscriptionContent and ScreenContent2 are interleaved, and the field letters
     * do not follow the source letters. Look entries up by field name, never by position.
     */
    public static final b_2 f = new b_2(1257823584, SubscriptionContent.P, false);

    /**
     * ButtonContent appears here only as g, h and i, which wrap its m, n and o fields.
     */
    public static final b_2 g = new b_2(1033775192, ButtonContent.m, false);

    public static final b_2 h = new b_2(1559787265, ButtonContent.n, false);

    public static final b_2 i = new b_2(891274386, ButtonContent.o, false);

    public static final b_2 j = new b_2(105276496, SubscriptionContent.E, false);

    public static final b_2 k = new b_2(-666241237, ScreenContent2.H, false);

    public static final b_2 l = new b_2(618838099, SubscriptionContent.F, false);

    public static final b_2 m = new b_2(-167159791, SubscriptionContent.G, false);

    public static final b_2 n = new b_2(-938677524, ScreenContent2.I, false);

    public static final b_2 o = new b_2(-1331676469, ScreenContent2.J, false);

    public static final b_2 p = new b_2(346401812, SubscriptionContent.H, false);

    public static final b_2 q = new b_2(-439596078, SubscriptionContent.I, false);

    public static final b_2 r = new b_2(-1211113811, ScreenContent2.K, false);

    public static final b_2 s = new b_2(73965525, SubscriptionContent.J, false);

    public static final b_2 t = new b_2(-712032365, SubscriptionContent.K, false);

    public static final b_2 u = new b_2(-1483550098, ScreenContent2.M, false);

    public static final b_2 v = new b_2(-984468652, SubscriptionContent.L, false);

    public static final b_2 w = new b_2(-1755986385, ScreenContent2.N, false);

    public static final b_2 x = new b_2(-331012920, ScreenContent2.O, false);

    public static final b_2 y = new b_2(-1284451462, ScreenContent2.P, false);

    public static final b_2 z = new b_2(643607025, RoomActions.m, false);

    public static final b_2 A = new b_2(787780852, SubscriptionContent.M, false);

    public static final b_2 B = new b_2(1108496000, SubscriptionContent.N, false);

    public static final b_2 C = new b_2(418664510, SubscriptionContent.O, false);

    public static final b_2 D = new b_2(366008345, RoomActions.o, false);

    public static final b_2 E = new b_2(-675237784, RoomActions.p, false);

    public static final b_2 F = new b_2(804048273, RoomActions.q, false);

    public static final b_2 G = new b_2(-1693468560, RoomActions.r, false);
}
