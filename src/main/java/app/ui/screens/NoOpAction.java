package app.ui.screens;

/**
 * Both kinds return the same value; the two shared instances differ only by their kind field.
 */
public final class NoOpAction implements l5.a_2 {
    public static final NoOpAction NO_OP_FIRST = new NoOpAction(0);
    public static final NoOpAction NO_OP_SECOND = new NoOpAction(1);
    public final int $kind;

    public NoOpAction(int kind) {
        this.$kind = kind;
    }

    @Override
    public final Object invoke() {
        switch ($kind) {
            case 0:
                return X4.A_2.a;
            default:
                return X4.A_2.a;
        }
    }
}
