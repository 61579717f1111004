/*
 * Click handler that writes the stored text into state. Every kind ends the same way, and the
 * kinds differ only in which static list they read first. Calling it again writes the same text
 * again.
 */
package app.ui.screens;

import java.util.List;

public final class SetStringAction implements l5.a_2 {
    public final int kind;
    public final String text;
    public final T.Z_2 state;

    public SetStringAction(int i, T.Z_2 mutableState, String str) {
        this.kind = i;
        this.state = mutableState;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            case 1:
                List colorHexes = RoomScreenComposables.colorHexes;
                this.state.setValue(this.text);
                break;
            default:
                List themeColors = RoomScreensKt.themeColors;
                this.state.setValue(this.text);
                break;
        }
        return X4.A_2.a;
    }
}
