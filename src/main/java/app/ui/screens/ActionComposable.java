/*
 * Holds the arguments for one of two composable calls and replays them when invoked with a
 * composer; the constructor used fixes which call. The first constructor sets kind 1, which draws
 * AchievementProgressBars.drawIconButton, and the second sets kind 0, which draws
 * NotesScreen.EmptyMessage.
 */
package app.ui.screens;

import app.notes.ui.NotesScreen;
import app.ui2.AchievementProgressBars;

public final class ActionComposable implements l5.n_2 {
    public final int $kind;
    public final int $$changed;
    public final int $confirmLabel;
    public final String $message;
    public final l5.a_2 $onDismiss;

    public ActionComposable(int confirmLabel, String text, l5.a_2 onDismiss, int changed) {
        this.$kind = 1;
        this.$confirmLabel = confirmLabel;
        this.$message = text;
        this.$onDismiss = onDismiss;
        this.$$changed = changed;
    }

    public ActionComposable(String text, l5.a_2 onDismiss, int confirmLabel, int changed) {
        this.$kind = 0;
        this.$message = text;
        this.$onDismiss = onDismiss;
        this.$confirmLabel = confirmLabel;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        X4.A_2 unit = X4.A_2.a;
        int kind = this.$kind;
        T.s_2 composer = (T.s_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // Kind 0 sets the low bit on $confirmLabel and passes it first, with $$changed
                // passed unchanged as the second argument. Kind 1 instead sets the low bit on
                // $$changed.
                NotesScreen.EmptyMessage(T.d_2.e0(this.$confirmLabel | 1), this.$$changed, composer, this.$message, this.$onDismiss);
                return unit;
            default:
                AchievementProgressBars.drawIconButton(this.$confirmLabel, T.d_2.e0(this.$$changed | 1), composer, this.$message, this.$onDismiss);
                return unit;
        }
    }
}
