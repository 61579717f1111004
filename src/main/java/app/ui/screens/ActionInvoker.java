package app.ui.screens;

import app.study.model.Subject;

// Passes the subject, or its id, to the callback.
public final class ActionInvoker implements l5.a_2 {
    public final int variant;
    public final l5.k_2 arg$primary;
    public final Subject $subject;

    public ActionInvoker(l5.k_2 callback, Subject subject, int i) {
        variant = i;
        arg$primary = callback;
        $subject = subject;
    }

    @Override
    public final Object invoke() {
        // Variant 1 passes only the subject's id, while 0 and every other value pass the whole
        // subject. The same callback type therefore receives different argument types.
        switch (variant) {
            case 0:
                arg$primary.invoke($subject);
                return X4.A_2.a;
            case 1:
                Long id = $subject.id;
                arg$primary.invoke(id);
                return X4.A_2.a;
            default:
                arg$primary.invoke($subject);
                return X4.A_2.a;
        }
    }
}
