/*
 * Adapts a two-argument call into a routine card: kind 0 renders RoutineCardContent and any other
 * kind RoutineCard, both with the same subject, callbacks and flags.
 */
package app.ui.screens;

import app.study.model.Subject;

public final class ScreenBlockContent implements l5.n_2 {
    public final int kind;
    public final Subject model;
    public final l5.a_2 onClick;
    public final int flags;
    public final l5.o_2 onValue;

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (kind) {
            case 0:
                T.s_2 p = (T.s_2) p0;
                ((Integer) p1).intValue();
                RoutineScreenKt.RoutineCardContent(model, onClick, onValue, p, T.d_2.e0(flags | 1));
                return X4.A_2.a;
            default:
                T.s_2 p2 = (T.s_2) p0;
                ((Integer) p1).intValue();
                RoutineScreenKt.RoutineCard(model, onClick, onValue, p2, T.d_2.e0(flags | 1));
                return X4.A_2.a;
        }
    }

    /**
     * Parameter names are shifted: model2 becomes onClick, onClick becomes onValue, the int
     * onValue becomes flags and the int flags becomes kind.
     */
    public ScreenBlockContent(Subject model, l5.a_2 model2, l5.o_2 onClick, int onValue, int flags) {
        this.model = model;
        this.onClick = model2;
        this.onValue = onClick;
        this.flags = onValue;
        this.kind = flags;
    }
}
