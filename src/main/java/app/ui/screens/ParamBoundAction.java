/*
 * Holds a one-argument function and a Routine so that block.invoke(routine) can be run later with
 * no arguments. Every mode value, including values other than 0 and 1, reaches that same call and
 * returns kotlin.Unit.INSTANCE, so mode does not change the outcome.
 */
package app.ui.screens;

import app.study.model.Routine;

public final class ParamBoundAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final kotlin.jvm.functions.Function1 block;
    public final Routine routine;

    public ParamBoundAction(kotlin.jvm.functions.Function1 block, Routine routine, int mode) {
        this.mode = mode;
        this.block = block;
        this.routine = routine;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.block.invoke(this.routine);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.block.invoke(this.routine);
                return kotlin.Unit.INSTANCE;
            default:
                this.block.invoke(this.routine);
                return kotlin.Unit.INSTANCE;
        }
    }
}
