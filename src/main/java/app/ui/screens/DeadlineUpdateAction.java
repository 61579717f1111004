/*
 * Writes one selection value into a shared state on invoke; all three kind branches compute it the
 * same way, from the enabled flag and the subject's id.
 */
package app.ui.screens;

import app.study.model.Subject;

public final class DeadlineUpdateAction implements l5.a_2 {
    public final int kind;
    public final boolean enabled;
    public final Subject item;
    public final T.Z_2 state;

    /**
     * Argument order is enabled, subject, state, then kind last.
     */
    public DeadlineUpdateAction(boolean z, Subject subject, T.Z_2 mutableState, int i) {
        this.kind = i;
        this.enabled = z;
        this.item = subject;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        X4.A_2 unit = X4.A_2.a;
        Long none = null;
        // toggles between this subject's id and no selection
        switch (kind) {
            case 0:
                // Example: enabled false and item.id 12 store 12L; enabled true stores null
                // without reading item, so item may be null only in that case.
                state.setValue(!enabled ? Long.valueOf(item.id) : none);
                return unit;
            case 1:
                {
                    Long selectedId = !enabled ? Long.valueOf(item.id) : none;
                    F.d_2 defaultStyle = FlashcardsScreenKt.defaultStyle;
                    state.setValue(selectedId);
                    return unit;
                }
            default:
                state.setValue(!enabled ? Long.valueOf(item.id) : none);
                return unit;
        }
    }
}
