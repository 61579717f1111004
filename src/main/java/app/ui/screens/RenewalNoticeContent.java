/*
 * Emits one line of text through P.E5_2.b for a room: kind 0 shows one of two fixed texts chosen
 * by whether the room is private, and any other kind shows the room's name. Each kind first checks
 * the low two bits of p1 together with p0.G(); when the bits equal 2 and G() returns true it calls
 * only V() and emits nothing.
 */
package app.ui.screens;

import app.study.model.MyRoom;

public final class RenewalNoticeContent implements l5.n_2 {
    public final MyRoom info;
    public final int kind;

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0:
                // This branch reads info.isPrivate without a null check, so kind 0 needs a
                // non-null room, unlike the default branch.
                T.s_2 p = (T.s_2) p0;
                // Example: p1 of 6 has low bits 2, so G() decides; p1 of 3 has low bits 3 and
                // always emits.
                if ((((Number) p1).intValue() & 3) == 2 && p.G()) {
                    p.V();
                } else {
                    // leave-room confirmation; private rooms need the admin's approval to rejoin
                    P.E5_2.b(this.info.isPrivate
                            ? "\u0622\u06cc\u0627 \u0645\u0637\u0645\u0626\u0646 \u0647\u0633\u062a\u06cc\u062f\u061f \u0627\u06cc\u0646 \u0631\u0648\u0645 \u062e\u0635\u0648\u0635\u06cc \u0627\u0633\u062a \u2014 \u0628\u0631\u0627\u06cc \u0639\u0636\u0648\u06cc\u062a \u0645\u062c\u062f\u062f \u0628\u0627\u06cc\u062f \u0645\u062f\u06cc\u0631 \u062f\u0648\u0628\u0627\u0631\u0647 \u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u0631\u0627 \u062a\u0623\u06cc\u06cc\u062f \u06a9\u0646\u062f."
                            : "\u0622\u06cc\u0627 \u0645\u0637\u0645\u0626\u0646 \u0647\u0633\u062a\u06cc\u062f \u06a9\u0647 \u0645\u06cc\u200c\u062e\u0648\u0627\u0647\u06cc\u062f \u0627\u0632 \u0631\u0648\u0645 \u062e\u0627\u0631\u062c \u0634\u0648\u06cc\u062f\u061f",
                            null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, p, 0,
                            0, 131070);
                }
                return X4.A_2.a;
            default:
                T.s_2 p2 = (T.s_2) p0;
                if ((((Number) p1).intValue() & 3) == 2 && p2.G()) {
                    p2.V();
                } else {
                    MyRoom room = this.info;
                    String name;
                    // A null room and a null name both fall back to one fixed text, so the default
                    // branch also works with no room at all.
                    if (room == null || (name = room.name) == null) {
                        name = "\u0631\u0648\u0645";
                    }
                    // Unlike kind 0, this call passes S0.E_2.s in the sixth position and different
                    // trailing integers.
                    P.E5_2.b(name, null, 0L, 0L, null, S0.E_2.s, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                            p2, 196608, 0, 131038);
                }
                return X4.A_2.a;
        }
    }

    public RenewalNoticeContent(MyRoom info, int kind) {
        this.kind = kind;
        this.info = info;
    }
}
