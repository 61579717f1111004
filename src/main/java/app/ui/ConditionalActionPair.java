/*
 * Runs one of two callback sequences chosen by the constructor. Variant 0 always runs $action and
 * then one of two follow-up callbacks. Variant 1 either runs $action or launches
 * IncrementCoroutine on a list state in a coroutine scope. The shared Object fields hold callbacks
 * in variant 0 and hold the scope and the list state in variant 1.
 */
package app.ui;

import core.UnitValue;
import coroutines.CoroutineRunner;
import coroutines.CoroutineScope;
import functions.ActionCallback;
import lists.ListState;
import lists.ScrollableState;
import scopes.ContextScope;
import app.ui.screens.IncrementCoroutine;

public final class ConditionalActionPair implements ActionCallback {
    public final int variant;
    public final ActionCallback $action;
    public final boolean $scope2;
    public final Object $scope;
    public final Object $type;

    public ConditionalActionPair(ActionCallback $explanation, boolean $shown, ActionCallback $onDismiss, ActionCallback $type) {
        this.variant = 0;
        this.$action = $explanation;
        this.$scope2 = $shown;
        this.$scope = $onDismiss;
        this.$type = $type;
    }

    public ConditionalActionPair(boolean $scope, ActionCallback $category, ContextScope $task, ListState $ingredient) {
        this.variant = 1;
        this.$scope2 = $scope;
        this.$action = $category;
        this.$scope = $task;
        this.$type = $ingredient;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.$action.invoke();
                ((ActionCallback) (this.$scope2 ? this.$scope : this.$type)).invoke();
                return UnitValue.INSTANCE;
            default:
                if (this.$scope2) {
                    this.$action.invoke();
                } else {
                    // In variant 1, $type holds the ListState and $scope holds the ContextScope,
                    // so these casts rely on the second constructor.
                    IncrementCoroutine coroutine = new IncrementCoroutine((ListState) (ScrollableState) this.$type, null);
                    CoroutineRunner.launch((CoroutineScope) this.$scope, null, null, coroutine, 3);
                }
                return UnitValue.INSTANCE;
        }
    }
}
