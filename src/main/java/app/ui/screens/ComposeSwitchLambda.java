/*
 * Replays one of eight small composables chosen by $switch, storing their arguments in three
 * shared Object fields and one boolean. Four constructors fix the index (2, 3, 6 and 7); the other
 * two take it from the caller, and invoke casts $dest, $style and $action back to the types that
 * index expects. Each branch passes the composer from the first argument and the stored changed
 * flags with bit 0 set through T.d_2.e0.
 */
package app.ui.screens;

import app.billing.FlashcardDifficulty;
import app.stats.ui.AppHelpers;
import app.study.model.MyRoom;
import app.study.model.RoomLeaderboardEntry;
import app.ui.settings.SettingsRowsKt;
import app.ui.support.AppUtils;
import java.util.Map;

public final class ComposeSwitchLambda implements l5.n_2 {
    public final int $switch;
    /**
     * Its type depends on the index: a modifier, a ReviewPalette, a plan Map, a callback or an
     * s0.e_2 value, as the cast in each branch shows.
     */
    public final Object $style;
    public final Object $dest;
    public final boolean $enabled;
    public final Object $action;
    public final int $$changed;

    public ComposeSwitchLambda(f0.q_2 modifier, RoomLeaderboardEntry entry, boolean enabled, l5.k_2 onClick, int changed) {
        this.$switch = 3;
        this.$style = modifier;
        this.$dest = entry;
        this.$enabled = enabled;
        this.$action = onClick;
        this.$$changed = changed;
    }

    /**
     * The caller chooses the index, so it must be one whose branch casts match the stored objects;
     * otherwise invoke throws ClassCastException.
     */
    public ComposeSwitchLambda(Object dest, Object action, boolean enabled, X4.e_2 style, int changed, int switchIndex) {
        this.$switch = switchIndex;
        this.$dest = dest;
        this.$action = action;
        this.$enabled = enabled;
        this.$style = style;
        this.$$changed = changed;
    }

    /**
     * Same role as the previous constructor but with the boolean before an l5.a_2 action; either
     * form can be paired with any index the caller passes.
     */
    public ComposeSwitchLambda(Object dest, boolean enabled, l5.a_2 action, Object style, int changed, int switchIndex) {
        this.$switch = switchIndex;
        this.$dest = dest;
        this.$enabled = enabled;
        this.$action = action;
        this.$style = style;
        this.$$changed = changed;
    }

    public ComposeSwitchLambda(String dest, l5.k_2 action, Map style, boolean enabled, int changed) {
        this.$switch = 2;
        this.$dest = dest;
        this.$action = action;
        this.$style = style;
        this.$enabled = enabled;
        this.$$changed = changed;
    }

    public ComposeSwitchLambda(String dest, s0.e_2 style, boolean enabled, l5.a_2 action, int changed) {
        this.$switch = 6;
        this.$dest = dest;
        this.$style = style;
        this.$enabled = enabled;
        this.$action = action;
        this.$$changed = changed;
    }

    public ComposeSwitchLambda(String dest, boolean enabled, l5.k_2 style, l5.a_2 action, int changed) {
        this.$switch = 7;
        this.$dest = dest;
        this.$enabled = enabled;
        this.$style = style;
        this.$action = action;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch ($switch) {
            // Index 0 is reachable only through the two caller-indexed constructors, because none
            // of the fixed constructors stores 0; the same holds for indices 1, 4 and 5.
            case 0: {
                T.s_2 composer = (T.s_2) p0;
                ((Integer) p1).getClass();
                int changed = T.d_2.e0(this.$$changed | 1);
                l5.a_2 onClick = (l5.a_2) this.$action;
                f0.q_2 modifier = (f0.q_2) this.$style;
                ScheduleScreensKt.ScheduleItemCard((ItemOption) this.$dest, this.$enabled, onClick, modifier, composer, changed);
                return X4.A_2.a;
            }
            case 1: {
                T.s_2 composer2 = (T.s_2) p0;
                ((Integer) p1).intValue();
                int changed = T.d_2.e0(this.$$changed | 1);
                // Index 1 casts $style to ReviewPalette and $action to l5.a_2 for
                // FlashcardsComponents.difficultyPill.
                FlashcardsComponents.difficultyPill((FlashcardDifficulty) this.$dest, this.$enabled, (l5.a_2) this.$action, (ReviewPalette) this.$style, composer2, changed);
                return X4.A_2.a;
            }
            case 2: {
                T.s_2 composer3 = (T.s_2) p0;
                ((Integer) p1).getClass();
                int changed = T.d_2.e0(this.$$changed | 1);
                // On the PlanList path the boolean is passed as enableAi and the Map as plans,
                // after the String in $dest and the l5.k_2 in $action.
                Map plans = (Map) this.$style;
                boolean enableAi = this.$enabled;
                SubscriptionScreenKt.PlanList((String) this.$dest, (l5.k_2) this.$action, plans, enableAi, composer3, changed);
                return X4.A_2.a;
            }
            case 3: {
                T.s_2 composer4 = (T.s_2) p0;
                ((Integer) p1).getClass();
                int changed = T.d_2.e0(this.$$changed | 1);
                boolean enabled = this.$enabled;
                l5.k_2 onClick = (l5.k_2) this.$action;
                // Index 3 is the RankingRow path set up by the first constructor, with the
                // modifier in $style and the entry in $dest.
                ScreenComposables.RankingRow((f0.q_2) this.$style, (RoomLeaderboardEntry) this.$dest, enabled, onClick, composer4, changed);
                return X4.A_2.a;
            }
            case 4: {
                T.s_2 composer5 = (T.s_2) p0;
                ((Integer) p1).getClass();
                int changed = T.d_2.e0(this.$$changed | 1);
                boolean enabled = this.$enabled;
                // Index 4 treats $style as a second callback, passed after the boolean, rather
                // than as a modifier.
                l5.a_2 onSecondary = (l5.a_2) this.$style;
                RoomScreensKt.MemberCard((MyRoom) this.$dest, (l5.a_2) this.$action, enabled, onSecondary, composer5, changed);
                return X4.A_2.a;
            }
            case 5: {
                T.s_2 composer6 = (T.s_2) p0;
                ((Integer) p1).intValue();
                int changed = T.d_2.e0(this.$$changed | 1);
                // Index 5 expects two Strings, in $dest and $action, and puts the l5.k_2 listener
                // in $style.
                SettingsRowsKt.LabeledSwitchRow((String) this.$dest, (String) this.$action, this.$enabled, (l5.k_2) this.$style, composer6, changed);
                return X4.A_2.a;
            }
            case 6: {
                T.s_2 composer7 = (T.s_2) p0;
                ((Integer) p1).intValue();
                int changed = T.d_2.e0(this.$$changed | 1);
                // Index 6 matches the constructor that stores an s0.e_2 in $style and an l5.a_2 in
                // $action.
                AppHelpers.TabPill((String) this.$dest, (s0.e_2) this.$style, this.$enabled, (l5.a_2) this.$action, composer7, changed);
                return X4.A_2.a;
            }
            default: {
                // Index 7 and any unlisted value reach AppUtils.SettingsScreen, so an index
                // outside 0 to 7 still runs and casts $dest to String.
                T.s_2 composer8 = (T.s_2) p0;
                ((Integer) p1).getClass();
                int changed = T.d_2.e0(this.$$changed | 1);
                l5.k_2 onSearchQueryChange = (l5.k_2) this.$style;
                l5.a_2 onClick = (l5.a_2) this.$action;
                AppUtils.SettingsScreen((String) this.$dest, this.$enabled, onSearchQueryChange, onClick, composer8, changed);
                return X4.A_2.a;
            }
        }
    }
}
