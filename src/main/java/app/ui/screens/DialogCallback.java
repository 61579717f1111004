/*
 * Captures the arguments for one of two composable calls and replays them on invoke. The
 * constructor taking an int first sets variant 0, which calls
 * SubscriptionScreenKt.PurchaseSection, and the one taking a String first sets variant 1, which
 * calls RoomScreenComposables.MemberCard. Shared fields change type by variant: $secondary holds
 * an l5.a_2 or a String, $extra an l5.k_2 or a String, and $content a Map or an l5.q_2. The casts
 * therefore hold only for the pairing each constructor sets up.
 */
package app.ui.screens;

import java.util.Map;

// Recomposes either the subscription purchase section or a member card, chosen by the constructor used.
public final class DialogCallback implements l5.n_2 {
    public final int variant;
    public final int $index;
    public final l5.a_2 $onClick;
    public final Object $secondary;
    public final String $text;
    public final Object $extra;
    public final Object $content;
    /**
     * The same boolean goes to both variants, as the seventh argument of PurchaseSection and the
     * third of MemberCard.
     */
    public final boolean isLastDay;
    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0: {
                T.s_2 composer = (T.s_2)obj;
                ((Integer)obj2).getClass();
                // The lowest bit of changed is set before T.d_2.e0, and variant 1 does the same,
                // so a stored 8 is passed as 9.
                int i = T.d_2.e0(changed | 1);
                Map map = (Map)$content;
                boolean flag = this.isLastDay;
                SubscriptionScreenKt.PurchaseSection(this.$index, $onClick, (l5.a_2)$secondary, $text, (l5.k_2)$extra, map, flag, composer, i);
                return X4.A_2.a;
            }
            default: {
                T.s_2 composer = (T.s_2)obj;
                ((Integer)obj2).intValue();
                int i8 = T.d_2.e0(changed | 1);
                RoomScreenComposables.MemberCard($text, (String)$secondary, this.isLastDay, this.$index, (String)$extra, $onClick, (l5.q_2)this.$content, composer, i8);
                return X4.A_2.a;
            }
        }
    }

    public DialogCallback(int i, l5.a_2 actionCallback, l5.a_2 actionCallback8, String str, l5.k_2 function1, Map map, boolean z, int i9) {
        variant = 0;
        $index = i;
        $onClick = actionCallback;
        $secondary = actionCallback8;
        $text = str;
        $extra = function1;
        $content = map;
        isLastDay = z;
        changed = i9;
    }

    public DialogCallback(String str, String str2, boolean z, int i, String str3, l5.a_2 actionCallback, l5.q_2 composableAction, int i9) {
        variant = 1;
        $text = str;
        $secondary = str2;
        isLastDay = z;
        $index = i;
        $extra = str3;
        $onClick = actionCallback;
        $content = composableAction;
        changed = i9;
    }
}
