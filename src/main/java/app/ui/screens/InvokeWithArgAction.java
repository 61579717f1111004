/*
 * Defers a call of action with one fixed FlashcardItem, so the call can be handed out as a
 * no-argument callback.
 */
package app.ui.screens;

import app.presentation.jobs.FlashcardItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeWithArgAction implements Function0 {
    public final Function1 action;
    public final FlashcardItem argument;
    public final int switchIndex;

    public InvokeWithArgAction(Function1 action, FlashcardItem argument, int switchIndex) {
        this.switchIndex = switchIndex;
        this.action = action;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so switchIndex does not change the result. Each invoke
        // calls action once with argument and returns Unit.
        switch (this.switchIndex) {
            case 0:
                action.invoke(argument);
                return Unit.INSTANCE;
            default:
                action.invoke(argument);
                return Unit.INSTANCE;
        }
    }
}
