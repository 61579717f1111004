package app.ui.screens;

// Prepends a fixed index to the three string arguments and forwards them to a four-argument action.
public final class FourArgInvoker implements l5.o_2 {
    public final l5.p_2 $action;
    public final int arg$primary;

    public FourArgInvoker(l5.p_2 action, int primary) {
        $action = action;
        arg$primary = primary;
    }

    @Override
    public final Object j(Object obj, Object obj2, Object obj3) {
        // The three incoming values are cast to String, so a non-string argument throws
        // ClassCastException before the action runs.
        this.$action.q(Integer.valueOf(arg$primary), (String)obj, (String)obj2, (String)obj3);
        return X4.A_2.a;
    }
}
