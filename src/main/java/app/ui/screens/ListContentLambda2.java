/*
 * Replays one of several list-rendering composables with a captured list and flags, chosen by
 * kind. Kinds 0 and 1 both call WeekdayHeader, kind 2 calls OverviewSection, kinds 3 and 4 both
 * call drawHourlyBars, and any other value calls showWeeklyBars. Each call gets the composer and
 * the stored flags with bit 0 forced on.
 */
package app.ui.screens;

import T.Composer;
import T.ComposerKt;
import X4.UnitValue;
import app.stats.ui.AppHelpers;
import java.util.ArrayList;
import java.util.List;
import l5.ComposeContent;

public final class ListContentLambda2 implements ComposeContent {
    public final int kind;
    public final List items;
    public final int flags;

    /**
     * The second parameter is flags and the third is kind, which differs from the field order.
     */
    public ListContentLambda2(List list, int i, int i2) {
        this.kind = i2;
        this.items = list;
        this.flags = i;
    }

    @Override // l5.ComposeContent
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument must be a non-null Number; every branch dereferences it, through
        // intValue or getClass, before drawing.
        Number number = (Number) obj2;
        switch (this.kind) {
            case 0:
                number.intValue();
                AiConsultantComposablesKt.WeekdayHeader(this.items, composer, ComposerKt.updateChangedFlags(this.flags | 1));
                break;
            case 1:
                number.intValue();
                AiConsultantComposablesKt.WeekdayHeader(this.items, composer, ComposerKt.updateChangedFlags(this.flags | 1));
                break;
            case 2:
                number.intValue();
                SummaryComponentsKt.OverviewSection(this.items, composer, ComposerKt.updateChangedFlags(this.flags | 1));
                break;
            case 3:
                number.getClass();
                // Kinds 3 and 4 cast the list to ArrayList, so the caller must supply an ArrayList
                // there or the cast throws ClassCastException; the other kinds accept any List.
                AppHelpers.drawHourlyBars((ArrayList) this.items, composer, ComposerKt.updateChangedFlags(this.flags | 1));
                break;
            case 4:
                number.getClass();
                AppHelpers.drawHourlyBars((ArrayList) this.items, composer, ComposerKt.updateChangedFlags(this.flags | 1));
                break;
            default:
                number.intValue();
                AppHelpers.showWeeklyBars(this.items, composer, ComposerKt.updateChangedFlags(this.flags | 1));
                break;
        }
        return UnitValue.INSTANCE;
    }
}
