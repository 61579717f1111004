/*
 * A no-argument callback whose mode is fixed by the constructor. Kind 0 adds a routine template's
 * title to a d0.p_2 or removes it, depending on remove. Kind 1 looks up an item through an m6.s_2;
 * if one is found, it passes the item and target to one of two calls on store.a.e and wraps that
 * call's result with Y4.o_2.A1. When nothing results, it falls back to Y4.w_2.l.
 */
package app.ui.screens;

import app.billing.RoutineTemplate;

public final class SelectionToggleAction implements l5.a_2 {
    public final int kind;
    public final boolean remove;
    public final Object selectionSet;
    public final Object target;

    public SelectionToggleAction(m6.s_2 selectionState, boolean remove, U5.G_2 target) {
        this.kind = 1;
        this.selectionSet = selectionState;
        this.remove = remove;
        this.target = target;
    }

    @Override
    public final Object invoke() {

        switch (this.kind) {
            case 0:
                boolean remove = this.remove;
                RoutineTemplate routineTemplate = (RoutineTemplate) this.target;
                d0.p_2 selectionSet = (d0.p_2) this.selectionSet;
                if (remove) {
                    // Entries are keyed by title, so two templates with the same title toggle the
                    // same entry.
                    selectionSet.remove(routineTemplate.title);
                } else {
                    selectionSet.add(routineTemplate.title);
                }
                return X4.A_2.a;
            default:
                m6.s_2 state = (m6.s_2) this.selectionSet;
                a2.y_2 item = state.a(state.a.c);
                Object result;
                if (item != null) {
                    boolean removeItem = this.remove;
                    U5.G_2 target = (U5.G_2) this.target;
                    m6.k_2 store = state.a;
                    if (removeItem) {

                        result = Y4.o_2.A1(store.a.e.c(item, target));
                    } else {

                        result = Y4.o_2.A1(store.a.e.l(item, target));
                    }
                } else {
                    result = null;
                }
                // This covers both a missing item and a null from A1, so this branch never returns
                // null.
                if (result == null) {
                    result = Y4.w_2.l;
                }
                return result;
        }
    }

    public SelectionToggleAction(boolean remove, d0.p_2 stringSet, RoutineTemplate template) {
        this.kind = 0;
        this.remove = remove;
        this.selectionSet = stringSet;
        this.target = template;
    }
}
