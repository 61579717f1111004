/*
 * Replays an AchievementProgressBars composable for the captured AchievementsUiState: variant 0
 * calls drawStatsSummary and every other value calls ProgressIndicator.
 */
package app.ui.screens;

import app.ui2.AchievementProgressBars;
import app.presentation.jobs.AchievementsUiState;

// Recomposes one of two achievement composables for the captured state.
public final class ScreenActionCallback implements l5.n_2 {
    public final int variant;
    public final AchievementsUiState $state;
    public final int changed;

    /**
     * The selector comes last in the parameter list, after the changed value.
     */
    public ScreenActionCallback(AchievementsUiState state, int changedFlags, int kind) {
        variant = kind;
        $state = state;
        changed = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.variant;
        T.s_2 composer = (T.s_2)obj;
        ((Integer)obj2).intValue();
        switch (kind) {
            case 0: {
                // Both branches set the lowest bit of changed before T.d_2.e0, so 2 is passed as
                // 3.
                int i = T.d_2.e0(changed | 1);
                AchievementProgressBars.drawStatsSummary($state, composer, i);
                return X4.A_2.a;
            }
            default: {
                int i = T.d_2.e0(changed | 1);
                AchievementProgressBars.ProgressIndicator($state, composer, i);
                return X4.A_2.a;
            }
        }
    }
}
