/*
 * Calls a single String-based element. Kind 0 calls AppScreensKt.VersionLabel and any other kind
 * calls SubscriptionScreenKt.SectionTitle, each with flags | 1 passed through d_2.e0.
 */
package app.ui;

import T.d_2;
import T.s_2;
import X4.A_2;
import app.ui.screens.SubscriptionScreenKt;
import app.ui.screens4.AppScreensKt;
import l5.n_2;

public final class ParamLambda implements n_2 {
    public final int kind;
    public final String param;
    public final int flags;

    /**
     * The first int is flags and the second is kind, so new ParamLambda(0, 1, s) calls
     * SectionTitle with flags 0 turned into 1.
     */
    public ParamLambda(int i, int i2, String str) {
        this.kind = i2;
        param = str;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        Integer integer = (Integer) obj2;
        switch (kind) {
            case 0:
                integer.getClass();
                AppScreensKt.VersionLabel(param, composer, d_2.e0(flags | 1));
                return A_2.a;
            default:
                integer.intValue();
                SubscriptionScreenKt.SectionTitle(param, composer, d_2.e0(flags | 1));
                return A_2.a;
        }
    }
}
