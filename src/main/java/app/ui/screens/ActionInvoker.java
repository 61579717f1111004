/*
 * Turns a one-argument callback and a Subject into a no-argument function. Variant 1 hands the
 * callback subject.getId(), while 0 and every other value hand it the Subject itself.
 */
package app.ui.screens;

import app.study.model.Subject;

// Passes the subject, or its id, to the callback.
public final class ActionInvoker implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final kotlin.jvm.functions.Function1 callback;
    public final Subject subject;

    public ActionInvoker(kotlin.jvm.functions.Function1 callback, Subject subject, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.subject = subject;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                callback.invoke(subject);
                return kotlin.Unit.INSTANCE;
            case 1:
                // subject must be non-null here or getId throws, and the id is passed on without a
                // null check.
                Long id = subject.getId();
                callback.invoke(id);
                return kotlin.Unit.INSTANCE;
            default:
                callback.invoke(subject);
                return kotlin.Unit.INSTANCE;
        }
    }
}
