/*
 * Function0 that only returns kotlin.Unit.INSTANCE; the two shared instances differ just in kind,
 * which never changes the result, so they are told apart only by identity.
 */
package app.ui.screens;

public final class NoOpAction implements kotlin.jvm.functions.Function0 {
    public static final NoOpAction NO_OP_FIRST = new NoOpAction(0);
    public static final NoOpAction NO_OP_SECOND = new NoOpAction(1);
    public final int kind;

    public NoOpAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return kotlin.Unit.INSTANCE;
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
