/*
 * Adapts a two-argument callback into a no-argument function: each invoke calls the stored
 * callback with false and null and returns Unit, for every kind value.
 */
package app.billing;

public final class BoolCallback implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function2 callback;

    public BoolCallback(kotlin.jvm.functions.Function2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(Boolean.FALSE, null);
                return kotlin.Unit.INSTANCE;
            default:
                this.callback.invoke(Boolean.FALSE, null);
                return kotlin.Unit.INSTANCE;
        }
    }
}
