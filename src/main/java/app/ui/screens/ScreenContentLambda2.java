/*
 * Wraps three pieces of content as b_2 instances through c_2.c and passes them to P.C_2.c. The
 * first is a RenewalNoticeContent built from leftItems. The second is an ActionContentLambda
 * holding the header callback. The third is a TopAppBarContent built from the other fields and the
 * three Z_2 states.
 */
package app.ui.screens;

import android.content.Context;
import app.study.model.MyRoom;
import app.ui.ActionContentLambda;
import b0.b_2;
import b0.c_2;
import T.s_2;
import T.Z_2;
import X4.A_2;
import l5.a_2;
import l5.n_2;

public final class ScreenContentLambda2 implements n_2 {

    public final MyRoom leftItems;
    public final a_2 header;
    public final boolean showHeader;
    public final MyRoom rightItems;
    public final Context context;
    public final boolean isEnabled;
    public final Z_2 titleState;
    public final Z_2 startState;
    public final Z_2 endState;

    public ScreenContentLambda2(MyRoom leftItems, a_2 header, boolean showHeader, MyRoom rightItems, Context context, boolean isEnabled, Z_2 titleState, Z_2 startState, Z_2 endState) {
        this.leftItems = leftItems;
        this.header = header;
        this.showHeader = showHeader;
        this.rightItems = rightItems;
        this.context = context;
        this.isEnabled = isEnabled;
        this.titleState = titleState;
        this.startState = startState;
        this.endState = endState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        // Uses the same skip test as LabelRenderer: only when the low bits are 2 and composer.G()
        // is true does it call composer.V() instead of building the pieces.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.G()) {
            MyRoom left = this.leftItems;
            // Only leftItems feeds this first piece; rightItems goes into the third piece instead.
            b_2 composableLambdaInstance = c_2.c(-167608667, new RenewalNoticeContent(left, 1), composer);
            a_2 listener = this.header;
            // header is not called in this method; it is only stored in the ActionContentLambda
            // together with the constant 29.
            b_2 actionContent = c_2.c(2053125475, new ActionContentLambda(29, listener), composer);
            // showHeader, isEnabled, context and all three Z_2 states are handed to
            // TopAppBarContent in the same order as the constructor takes them.
            b_2 content = c_2.c(-675419110, new TopAppBarContent(this.showHeader, this.rightItems, this.context, this.isEnabled, this.titleState, this.startState, this.endState), composer);
            P.C_2.c(composableLambdaInstance, null, actionContent, content, 0.0f, null, null, composer, 3462, 242);
        } else {
            composer.V();
        }
        A_2 unitValue = A_2.a;
        return unitValue;
    }
}
