/*
 * Recomposition callback that redraws RoomScreenComposables.RoomHeaderCard with the values
 * captured at construction, the passed composer and the stored flags with the lowest bit set. The
 * field names differ from the constructor parameters: isMatch is kept as showTitle, isFinished as
 * enabled and onDelete as onClick, and all three are passed in that order.
 */
package app.ui.screens;

import app.study.model.MyRoom;

public final class ScreenContentLambda implements l5.n_2 {
    public final MyRoom content;
    public final boolean showTitle;
    public final boolean enabled;
    public final l5.a_2 onClick;
    public final P.T4_2 style;
    public final f0.q_2 modifier;
    public final int changedFlags;

    public ScreenContentLambda(MyRoom room, boolean isMatch, boolean isFinished, l5.a_2 onDelete, P.T4_2 appData, f0.q_2 mod, int flags) {
        this.content = room;
        this.showTitle = isMatch;
        this.enabled = isFinished;
        this.onClick = onDelete;
        this.style = appData;
        this.modifier = mod;
        this.changedFlags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        ((Integer) obj2).intValue();
        T.s_2 appScopeCloseAction = (T.s_2) composer;
        int invoke = T.d_2.e0(this.changedFlags | 1);
        P.T4_2 appData = this.style;
        f0.q_2 mod = this.modifier;
        boolean showTitle = this.showTitle;
        MyRoom room = this.content;
        RoomScreenComposables.RoomHeaderCard(room, showTitle, this.enabled, this.onClick, appData, mod, appScopeCloseAction, invoke);
        return X4.A_2.a;
    }
}
