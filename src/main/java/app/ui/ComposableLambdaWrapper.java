/*
 * Packs up to three objects and two ints into a two-argument composable lambda that is called with
 * a Composer and an Integer. kind selects the composable: 0 SocialIconButton, 1 WeeklySubjectList,
 * 2 AchievementProgressBars.drawCard, 3 AppHelpers.StatsSection, and any other value
 * AppHelpers.drawStatRow. Each branch casts the stored objects to the types that composable takes,
 * so a wrong pairing of kind and values fails with ClassCastException when invoked.
 */
package app.ui;

import T.Composer;
import T.d_2;

import app.stats.ui.AppHelpers;

import app.ui.screens.DashboardComposablesKt;

import app.ui.screens2.ScreenComposables;

import app.ui2.AchievementProgressBars;

import b0.ComposableLambda;

import l5.Function0;
import l5.Function1;
import l5.Function2;

import X4.Unit;

import java.util.List;
import java.util.Map;

public final class ComposableLambdaWrapper implements Function2 {
    public final int kind;
    public final int arg0;
    public final int arg1;
    public final Object valueA;
    public final Object valueB;
    public final Object valueC;

    /**
     * Sets the same fields as the next constructor but in a different parameter order: the first
     * int goes to arg0, the fifth parameter to arg1, and the last int is always kind.
     */
    public ComposableLambdaWrapper(int i, Object obj, Object obj2, Object obj3, int i2, int i3) {
        this.kind = i3;
        this.arg0 = i;
        this.valueA = obj;
        this.valueB = obj2;
        this.valueC = obj3;
        this.arg1 = i2;
    }

    public ComposableLambdaWrapper(Object obj, Object obj2, Object obj3, int i, int i2, int i3) {
        this.kind = i3;
        this.valueA = obj;
        this.valueB = obj2;
        this.valueC = obj3;
        this.arg0 = i;
        this.arg1 = i2;
    }

    /**
     * Fixes kind to 2 and stores the function in valueC and the second string in valueB, matching
     * the argument order drawCard receives in the invoke branch.
     */
    public ComposableLambdaWrapper(String str, Function1 function1, String str2, int i, int i2) {
        this.kind = 2;
        this.valueA = str;
        this.valueC = function1;
        this.valueB = str2;
        this.arg0 = i;
        this.arg1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // For kinds 0 to 2, arg1 carries the flags and has its lowest bit set before
                // d_2.e0; for example, 6 becomes 7.
                ScreenComposables.SocialIconButton(this.arg0, (String) this.valueA, (String) this.valueB, (Function0) this.valueC, composer, d_2.e0(this.arg1 | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                DashboardComposablesKt.WeeklySubjectList(this.arg0, (List) this.valueA, (Map) this.valueB, (Map) this.valueC, composer2, d_2.e0(this.arg1 | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                AchievementProgressBars.drawCard((String) this.valueA, (Function1) this.valueC, (String) this.valueB, this.arg0, composer3, d_2.e0(this.arg1 | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                // For kind 3 and the default branch, arg0 carries the flags instead, and arg1 is
                // passed through unchanged as the trailing int.
                AppHelpers.StatsSection((f0.q_2) this.valueA, (f0.c_2) this.valueB, (ComposableLambda) this.valueC, composer4, d_2.e0(this.arg0 | 1), this.arg1);
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                AppHelpers.drawStatRow((String) this.valueA, (String) this.valueB, (String) this.valueC, composer5, d_2.e0(this.arg0 | 1), this.arg1);
                return Unit.INSTANCE;
        }
    }
}
