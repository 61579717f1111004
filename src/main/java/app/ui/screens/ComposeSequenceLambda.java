/*
 * Serves two different composable calls from one class: the constructor used fixes $switch, and
 * invoke casts the shared fields back to the types that constructor stored. Index 0 replays
 * AchievementProgressBars.ExpandableItemCard with a Profile, index 1 replays AppUtils.PremiumGate
 * with an I6.t0_2 value and a b0.b_2 content lambda. Both paths pass the stored changed flags with
 * bit 0 set through T.d_2.e0.
 */
package app.ui.screens;

import app.study.model.Profile;
import app.ui2.AchievementProgressBars;
import app.ui.support.AppUtils;

public final class ComposeSequenceLambda implements l5.n_2 {
    public final int $switch;
    /**
     * Holds the Profile in mode 0 and the I6.t0_2 value in mode 1; the casts in invoke rely on
     * that pairing.
     */
    public final Object obj;
    public final boolean $trailingIcon;
    /**
     * Holds an l5.n_2 content in mode 0 and a b0.b_2 in mode 1, which the default branch casts
     * back before calling PremiumGate.
     */
    public final l5.n_2 succ;
    public final String $string;
    public final l5.a_2 $trailing;
    public final l5.a_2 $viewModel;
    public final l5.a_2 $action;
    public final int $$changed;

    public ComposeSequenceLambda(Profile profile, boolean trailingIcon, l5.n_2 content, String text, l5.a_2 trailing, l5.a_2 viewModelAction, l5.a_2 action, int changed) {
        this.$switch = 0;
        this.obj = profile;
        this.$trailingIcon = trailingIcon;
        this.succ = content;
        this.$string = text;
        this.$trailing = trailing;
        this.$viewModel = viewModelAction;
        this.$action = action;
        this.$$changed = changed;
    }

    /**
     * Its parameter order differs from the first constructor; each value is stored in the field
     * whose cast in the default branch expects it.
     */
    public ComposeSequenceLambda(String text, l5.a_2 trailing, l5.a_2 viewModelAction, boolean trailingIcon, l5.a_2 action, I6.t0_2 stateFlow, b0.b_2 composableLambda, int changed) {
        this.$switch = 1;
        this.$string = text;
        this.$trailing = trailing;
        this.$viewModel = viewModelAction;
        this.$trailingIcon = trailingIcon;
        this.$action = action;
        this.obj = stateFlow;
        this.succ = composableLambda;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch ($switch) {
            case 0: {
                T.s_2 composer = (T.s_2) p0;
                ((Integer) p1).getClass();
                int changed = T.d_2.e0(this.$$changed | 1);
                l5.a_2 viewModelAction = this.$viewModel;
                l5.a_2 action = this.$action;
                AchievementProgressBars.ExpandableItemCard((Profile) this.obj, this.$trailingIcon, this.succ, this.$string, this.$trailing, viewModelAction, action, composer, changed);
                return X4.A_2.a;
            }
            // Any $switch other than 0 lands here; because only the two constructors set it, this
            // branch runs exactly for objects built by the second one.
            default: {
                T.s_2 composer2 = (T.s_2) p0;
                ((Integer) p1).getClass();
                int changed = T.d_2.e0(this.$$changed | 1);
                b0.b_2 content = (b0.b_2) this.succ;
                AppUtils.PremiumGate(this.$string, this.$trailing, this.$viewModel, this.$trailingIcon, this.$action, (I6.t0_2) this.obj, content, composer2, changed);
                return X4.A_2.a;
            }
        }
    }
}
