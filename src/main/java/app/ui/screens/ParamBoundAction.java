package app.ui.screens;

import app.study.model.Routine;

public final class ParamBoundAction implements l5.a_2 {
    public final int mode;
    public final l5.k_2 block;
    public final Routine state;

    public ParamBoundAction(l5.k_2 block, Routine routine, int i) {
        this.mode = i;
        this.block = block;
        this.state = routine;
    }

    /**
     * Every mode does the same thing: it passes the stored Routine to block and returns Unit.
     */
    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.block.invoke(this.state);
                return X4.A_2.a;
            case 1:
                this.block.invoke(this.state);
                return X4.A_2.a;
            default:
                this.block.invoke(this.state);
                return X4.A_2.a;
        }
    }
}
