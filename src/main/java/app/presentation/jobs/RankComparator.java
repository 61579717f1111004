/*
 * Compares four element types, chosen by the variant fixed at construction. Variant 2 orders
 * MonthlyTrend by year and month. Variants 0, 1 and every other value pass the second argument's
 * minutes to S0.s_2.C first, the reverse of variant 2's argument order.
 */
package app.presentation.jobs;

import app.study.model.MonthlyTrend;
import app.study.model.RoutinePlanStats;

import java.util.Comparator;

public final class RankComparator implements Comparator {
    /**
     * Choosing the wrong variant for the element type causes a ClassCastException in compare.
     */
    public final int variant;

    public RankComparator(int i) {
        this.variant = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                RoutineSlot slot = (RoutineSlot) obj2;
                RoutineSlot slot2 = (RoutineSlot) obj;
                return S0.s_2.C(slot.minutes, slot2.minutes);
            case 1:
                StudySlot slot3 = (StudySlot) obj2;
                StudySlot slot4 = (StudySlot) obj;
                return S0.s_2.C(slot3.minutes, slot4.minutes);
            case 2:
                MonthlyTrend trend = (MonthlyTrend) obj;
                MonthlyTrend trend2 = (MonthlyTrend) obj2;
                // Orders by year, then month
                int key = trend.month + (trend.year * 100);
                // For example, year 1402 with month 7 gives 140207, and with month 11 gives
                // 140211.
                int key2 = trend2.month + (trend2.year * 100);
                return S0.s_2.C(Integer.valueOf(key), Integer.valueOf(key2));
            // Any variant other than 0, 1 or 2 compares RoutinePlanStats by recordedMinutes.
            default:
                RoutinePlanStats stats = (RoutinePlanStats) obj2;
                RoutinePlanStats stats2 = (RoutinePlanStats) obj;
                return S0.s_2.C(stats.recordedMinutes, stats2.recordedMinutes);
        }
    }
}
