/*
 * Builds one of two small composables, chosen by the constructor that ran. Kind 0 shows text made
 * of the list size, fixed words and the room's maxMembers. Kind 1 draws an s0.e_2 with a color.
 * The untyped items and progress fields let both kinds share storage: a list and a MyRoom for kind
 * 0, and the icon and an optional m0.u_2 tint for kind 1.
 */
package app.ui.screens;

import java.util.ArrayList;
import java.util.List;

import app.study.model.MyRoom;
import app.theme.TimeSpanFormatter;

public final class ProgressLabelLambda implements l5.n_2 {
    public final int kind;
    public final boolean compact;
    public final Object items;
    public final Object progress;

    public ProgressLabelLambda(ArrayList items, MyRoom myRoom, boolean compact) {
        this.kind = 0;
        this.items = items;
        this.progress = myRoom;
        this.compact = compact;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                T.s_2 composer = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.G()) {
                    composer.V();
                } else {
                    // Both numbers pass through S0.x_2.c0 before joining, so with 3 entries and
                    // maxMembers 10 the text holds c0(3) and c0(10) between the fixed words.
                    String str = S0.x_2.c0(((List) this.items).size()) + " از " + S0.x_2.c0(((MyRoom) this.progress).maxMembers) + " نفر";
                    N0.K_2 textStyle = ((P.l6_2) composer.l(P.m6_2.a)).n;
                    S0.E_2 fontWeight = S0.E_2.s;
                    long color;
                    // compact selects field w of the looked-up P.J0_2, otherwise field a. Each
                    // choice sits in its own b0(key)/r(false) pair with a distinct key.
                    if (this.compact) {
                        composer.b0(1288952590);
                        color = ((P.J0_2) composer.l(P.L0_2.a)).w;
                        composer.r(false);
                    } else {
                        composer.b0(1288954672);
                        color = ((P.J0_2) composer.l(P.L0_2.a)).a;
                        composer.r(false);
                    }
                    P.E5_2.b(str, null, color, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 196608, 0, 65498);
                }
                return X4.A_2.a;
            default:
                T.s_2 composer2 = (T.s_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.G()) {
                    composer2.V();
                } else {
                    long color2;
                    if (this.compact) {
                        composer2.b0(-783601510);
                        color2 = m0.u_2.b(0.7f, TimeSpanFormatter.colorScheme(composer2));
                        composer2.r(false);
                    } else {
                        composer2.b0(1478198229);
                        m0.u_2 override = (m0.u_2) this.progress;
                        // A null tint falls back to field a of the value looked up through
                        // P.Y0_2.a. When compact is true the tint is ignored and m0.u_2.b(0.7f,
                        // ...) is applied to TimeSpanFormatter.colorScheme instead.
                        color2 = override == null ? ((m0.u_2) composer2.l(P.Y0_2.a)).a : override.a;
                        composer2.r(false);
                    }
                    P.V1_2.a((s0.e_2) this.items, null, null, color2, composer2, 48, 4);
                }
                return X4.A_2.a;
        }
    }

    public ProgressLabelLambda(s0.e_2 icon, boolean compact, m0.u_2 tint) {
        this.kind = 1;
        this.items = icon;
        this.compact = compact;
        this.progress = tint;
    }
}
