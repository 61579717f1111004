/*
 * Replays one of two panel composables with the same captured arguments. Variant 0 calls
 * AppHelpers.analysisPanel and any other variant calls AppScreensKt.solverPanel. Both paths force
 * the lowest changed bit on before passing the flags along.
 */
package app.ui;

import core.UnitValue;
import functions.ActionCallback;
import functions.ComposeContent;
import app.stats.ui.AppHelpers;
import runtime.Composer;
import runtime.ComposerKt;
import app.ui.screens4.AppScreensKt;

public final class DualComposable implements ComposeContent {
    public final int variant;
    public final String $result;
    public final ActionCallback $onBack;
    public final ActionCallback $onAnalyze;
    public final boolean $hasResult;
    public final ActionCallback $onSolve;
    public final int changed;

    /**
     * The last argument, $trimesterId, becomes variant and $quarter becomes the changed flags. The
     * rest are stored in order, so $completionInfo becomes $result and $tomorrowStart becomes
     * $hasResult.
     */
    public DualComposable(String $completionInfo, ActionCallback $completed, ActionCallback $random, boolean $tomorrowStart, ActionCallback $subtitle, int $quarter, int $trimesterId) {
        this.variant = $trimesterId;
        this.$result = $completionInfo;
        this.$onBack = $completed;
        this.$onAnalyze = $random;
        this.$hasResult = $tomorrowStart;
        this.$onSolve = $subtitle;
        this.changed = $quarter;
    }

    @Override
    public final Object invoke(Object local, Object changedArg) {
        switch (this.variant) {
            case 0:
                Composer $composer = (Composer) local;
                ((Integer) changedArg).getClass();
                // A stored changed of 8 becomes 9 here before updateChangedFlags; the other branch
                // computes its flags the same way.
                int $default = ComposerKt.updateChangedFlags(this.changed | 1);
                AppHelpers.analysisPanel(this.$result, this.$onBack, this.$onAnalyze, this.$hasResult, this.$onSolve, $composer, $default);
                return UnitValue.INSTANCE;
            default:
                Composer $composer2 = (Composer) local;
                ((Integer) changedArg).getClass();
                int $default2 = ComposerKt.updateChangedFlags(this.changed | 1);
                AppScreensKt.solverPanel(this.$result, this.$onBack, this.$onAnalyze, this.$hasResult, this.$onSolve, $composer2, $default2);
                return UnitValue.INSTANCE;
        }
    }
}
