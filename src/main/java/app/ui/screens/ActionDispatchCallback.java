/*
 * Holds the arguments for one of two composable calls and replays them when invoked with a T.s_2
 * and an Integer. The first constructor fixes variant 0, which calls
 * DashboardComposablesKt.ScheduleHeader, and the second fixes variant 1, which calls
 * NotesScreen.showBadge. The Object fields hold l5.a_2 callbacks in variant 0 but a String and a
 * Float in variant 1, so the casts in invoke succeed only because each constructor stores the
 * matching types.
 */
package app.ui.screens;

import app.notes.ui.NotesScreen;

// Recomposes one of two composables with the captured arguments, chosen by the constructor used.
public final class ActionDispatchCallback implements l5.n_2 {
    public final int variant;
    public final int arg$tertiary;
    public final int arg$quaternary;
    public final Object arg$primary;
    public final Object arg$secondary;
    public final int arg$septenary;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.variant;
        T.s_2 composer = (T.s_2)obj;
        Integer flags = (Integer)obj2;
        switch (kind) {
            case 0: {
                flags.getClass();
                // The lowest bit is forced on before the value goes to T.d_2.e0, so a stored 4 is
                // passed as 5 and a 5 stays 5.
                int i = T.d_2.e0(arg$septenary | 1);
                DashboardComposablesKt.ScheduleHeader(arg$tertiary, arg$quaternary, (l5.a_2)arg$primary, (l5.a_2)arg$secondary, composer, i);
                return X4.A_2.a;
            }
            default: {
                flags.intValue();
                // Here arg$quaternary gets the low bit, while arg$septenary is passed unchanged as
                // the last argument of showBadge.
                int i2 = T.d_2.e0(arg$quaternary | 1);
                NotesScreen.showBadge((String)arg$primary, (Float)arg$secondary, arg$tertiary, composer, i2, arg$septenary);
                return X4.A_2.a;
            }
        }
    }

    public ActionDispatchCallback(int i, int i8, l5.a_2 actionCallback, l5.a_2 actionCallback8, int i9) {
        variant = 0;
        arg$tertiary = i;
        arg$quaternary = i8;
        arg$primary = actionCallback;
        arg$secondary = actionCallback8;
        arg$septenary = i9;
    }

    public ActionDispatchCallback(String str, Float f, int i, int i8, int i9) {
        variant = 1;
        arg$primary = str;
        arg$secondary = f;
        arg$tertiary = i;
        arg$quaternary = i8;
        arg$septenary = i9;
    }
}
