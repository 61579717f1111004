package app.billing;

public final class BoolCallback implements l5.a_2 {
    public final int kind;
    public final l5.n_2 callback;

    public BoolCallback(l5.n_2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same thing: every kind calls back with false and null.
        switch (this.kind) {
            case 0:
                this.callback.invoke(Boolean.FALSE, null);
                return X4.A_2.a;
            default:
                this.callback.invoke(Boolean.FALSE, null);
                return X4.A_2.a;
        }
    }
}
