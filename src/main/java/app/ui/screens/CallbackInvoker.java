/*
 * Adapts a one-argument callback into a no-argument action by binding an AcademicTask to it. Kind
 * 0 and any kind other than 1 pass the task itself; kind 1 passes only the task's id field.
 */
package app.ui.screens;

import app.study.model.AcademicTask;
import l5.ActionCallback;
import l5.Function1;
import X4.UnitValue;

public final class CallbackInvoker implements ActionCallback {
    public final int kind;
    public final Function1 callback;
    public final AcademicTask arg;

    public CallbackInvoker(Function1 function1, AcademicTask academicTask, int i) {
        this.kind = i;
        this.callback = function1;
        this.arg = academicTask;
    }

    @Override // l5.ActionCallback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.arg);
                return UnitValue.INSTANCE;
            case 1:
                // The id is read at the moment of invocation, not when the invoker is built.
                Long id = this.arg.id;
                this.callback.invoke(id);
                return UnitValue.INSTANCE;
            default:
                this.callback.invoke(this.arg);
                return UnitValue.INSTANCE;
        }
    }
}
