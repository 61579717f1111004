/*
 * Dispatches by kind to one of ten functions, passing each the first invoke argument and the
 * stored flags with bit 0 forced on and run through T.d_2.e0. The second argument is unboxed, but
 * its value is never used. Kinds 0 to 8 each have their own branch, and any other kind reaches the
 * last one.
 */
package app.ui.screens;

public final class CourseDialogFactory implements l5.n_2 {
    public final int kind;
    public final int flags;

    /**
     * Argument order is flags first and kind second, the reverse of the field order.
     */
    public CourseDialogFactory(int i, int i2) {
        this.kind = i2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        T.s_2 $composer = (T.s_2) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                // Every branch ORs in bit 0 before e0; for example, flags 6 becomes 7 and flags 7
                // stays 7.
                e3.a_2.p(T.d_2.e0(this.flags | 1), $composer);
                return X4.A_2.a;
            case 1:
                DashboardScreenKt.DashboardContent(T.d_2.e0(this.flags | 1), $composer);
                return X4.A_2.a;
            case 2:
                FlashcardIndicators.HeartbeatIndicator(T.d_2.e0(this.flags | 1), $composer);
                return X4.A_2.a;
            case 3:
                u2.c_2.t(T.d_2.e0(this.flags | 1), $composer);
                return X4.A_2.a;
            case 4:
                w0.c_2.k(T.d_2.e0(this.flags | 1), $composer);
                return X4.A_2.a;
            case 5:
                w0.c_2.m(T.d_2.e0(this.flags | 1), $composer);
                return X4.A_2.a;
            case 6:
                SubscriptionScreen.PlanNote(T.d_2.e0(this.flags | 1), $composer);
                return X4.A_2.a;
            case 7:
                SubscriptionScreen.SectionDivider(T.d_2.e0(this.flags | 1), $composer);
                return X4.A_2.a;
            case 8:
                S0.t_2.o(T.d_2.e0(this.flags | 1), $composer);
                return X4.A_2.a;
            default:
                S0.t_2.f(T.d_2.e0(this.flags | 1), $composer);
                return X4.A_2.a;
        }
    }
}
