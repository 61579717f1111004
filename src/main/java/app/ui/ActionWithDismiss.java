/*
 * Adapts a callback and a follow-up function into a no-argument function. Whatever the index,
 * invoking it calls a(0) on the callback cast to u0.b_2, then runs next, and returns Unit.
 */
package app.ui;

import l5.Function0;

import X4.Unit;

public final class ActionWithDismiss implements Function0 {
    public final int index;
    public final u0.a_2 callback;
    public final Function0 next;

    public ActionWithDismiss(u0.a_2 callback, Function0 next, int index) {
        this.index = index;
        this.callback = callback;
        this.next = next;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ((u0.b_2) this.callback).a(0);
                this.next.invoke();
                return Unit.INSTANCE;
            case 1:
                ((u0.b_2) this.callback).a(0);
                this.next.invoke();
                return Unit.INSTANCE;
            default:
                ((u0.b_2) this.callback).a(0);
                this.next.invoke();
                return Unit.INSTANCE;
        }
    }
}
