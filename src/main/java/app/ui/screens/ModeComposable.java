/*
 * Captures the arguments for one of three calls and replays them in invoke, with the constructor
 * used deciding which: mode 0 renders PlannerWidgets.TaskCard, mode 1 PlannerWidgets.IconLabel and
 * mode 2 ModeControls.ModePicker. $subject and $extra are typed Object so one class can hold each
 * variant's differing argument types, and invoke casts them back according to mode.
 */
package app.ui.screens;

import app.study.model.AcademicTask;
import com.solbetro.app.ui.components.ModeControls;

public final class ModeComposable implements l5.n_2 {
    /**
     * Set only by the constructors to 0, 1 or 2 and never changed, so the default branch in invoke
     * is reached only by instances from the String-label constructor.
     */
    public final int mode;
    public final Object $subject;
    public final long $color;
    public final l5.a_2 $onClick;
    public final Object $extra;
    public final int $$changed;

    public ModeComposable(AcademicTask task, long color, l5.a_2 onClick, l5.p_2 content, int changed) {
        this.mode = 0;
        this.$subject = task;
        this.$color = color;
        this.$onClick = onClick;
        this.$extra = content;
        this.$$changed = changed;
    }

    public ModeComposable(String label, l5.k_2 onSelect, l5.a_2 onClick, long color, int changed) {
        this.mode = 2;
        this.$subject = label;
        this.$extra = onSelect;
        this.$onClick = onClick;
        this.$color = color;
        this.$$changed = changed;
    }

    public ModeComposable(s0.e_2 icon, String label, long color, l5.a_2 onClick, int changed) {
        this.mode = 1;
        this.$subject = icon;
        this.$extra = label;
        this.$color = color;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // Each branch's casts must match what its constructor stored; if the two drift apart, the
        // cast throws ClassCastException at render time, not at construction.
        switch (mode) {
            case 0:
                {
                    T.s_2 composer = (T.s_2) $composer;
                    int updatedFlags = T.d_2.e0(this.$$changed | 1);
                    PlannerWidgets.TaskCard((AcademicTask) $subject, $color, $onClick, (l5.p_2) $extra,
                            composer, updatedFlags);
                    return X4.A_2.a;
                }
            case 1:
                {
                    T.s_2 composer = (T.s_2) $composer;
                    int updatedFlags = T.d_2.e0(this.$$changed | 1);
                    PlannerWidgets.IconLabel((s0.e_2) $subject, (String) $extra, $color, $onClick,
                            composer, updatedFlags);
                    return X4.A_2.a;
                }
            default:
                {
                    T.s_2 composer = (T.s_2) $composer;
                    int updatedFlags = T.d_2.e0(this.$$changed | 1);
                    ModeControls.ModePicker((String) $subject, (l5.k_2) $extra, $onClick, $color,
                            composer, updatedFlags);
                    return X4.A_2.a;
                }
        }
    }
}
