/*
 * Passes the Subject's id to a stored callback when invoked with no arguments, then returns
 * kotlin.Unit.INSTANCE.
 */
package app.ui.screens;

import app.study.model.Subject;

public final class LongValueActionLambda implements kotlin.jvm.functions.Function0 {
    public final int typeIndex;
    public final kotlin.jvm.functions.Function1 callback;
    public final Subject source;

    public LongValueActionLambda(kotlin.jvm.functions.Function1 callback, Subject subject, int typeIndex) {
        this.typeIndex = typeIndex;
        this.callback = callback;
        this.source = subject;
    }

    @Override
    public final Object invoke() {
        Subject subject = this.source;
        kotlin.jvm.functions.Function1 callback = this.callback;
        // Both branches do the same thing, so typeIndex has no effect on the result; the boxed
        // Long from getId is handed to the callback without unboxing.
        switch (this.typeIndex) {
            case 0: {
                Long id = subject.getId();
                callback.invoke(id);
                break;
            }
            default: {
                Long id = subject.getId();
                callback.invoke(id);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
