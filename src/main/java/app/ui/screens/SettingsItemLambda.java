/*
 * Recomposition callback that redraws ScheduleScreensKt.TaskItem with the seven stored values, the
 * passed composer and the stored flags with the lowest bit set. The field names do not match what
 * they hold: onClick is the long task argument, style is mode, appData is token, onDelete is the
 * complete action and onUpdate is the indent action.
 */
package app.ui.screens;

public final class SettingsItemLambda implements l5.n_2 {
    public final String content;
    public final String tag;
    public final long onClick;
    public final int style;
    public final int appData;
    public final l5.a_2 onDelete;
    public final l5.k_2 onUpdate;
    public final int changedFlags;

    public SettingsItemLambda(String str, String str2, long task, int mode, int token, l5.a_2 onCompleteAction, l5.k_2 onIndentAction, int changedFlags) {
        this.content = str;
        this.tag = str2;
        this.onClick = task;
        this.style = mode;
        this.appData = token;
        this.onDelete = onCompleteAction;
        this.onUpdate = onIndentAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        ((Integer) obj2).intValue();
        T.s_2 appScopeCloseAction = (T.s_2) composer;
        int invoke = T.d_2.e0(this.changedFlags | 1);
        ScheduleScreensKt.TaskItem(this.content, this.tag, this.onClick, this.style, this.appData, this.onDelete, this.onUpdate, appScopeCloseAction, invoke);
        return X4.A_2.a;
    }
}
