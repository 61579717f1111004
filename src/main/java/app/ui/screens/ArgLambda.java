/*
 * Replays one of three composables with a captured argument, a boolean and two ints, choosing the
 * composable by kind. The four-argument constructor always gives kind 0. The five-argument one
 * takes kind from its caller, so kind 1 and any other value are reached only through it.
 */
package app.ui.screens;

import T.Composer;
import T.ComposerKt;
import X4.UnitValue;
import app.notes.ui.NotesScreen;
import app.presentation.jobs.ChatMessage;
import l5.ComposeContent;

public final class ArgLambda implements ComposeContent {
    public final int kind;
    public final Object arg;
    public final boolean flag;
    public final int key;
    public final int bits;

    public ArgLambda(int key, int bits, String arg, boolean flag) {
        this.kind = 0;
        this.key = key;
        this.arg = arg;
        this.flag = flag;
        this.bits = bits;
    }

    public ArgLambda(Object arg, boolean flag, int key, int bits, int kind) {
        this.kind = kind;
        this.arg = arg;
        this.flag = flag;
        this.key = key;
        this.bits = bits;
    }

    @Override
    public Object invoke(Object param, Object flags) {
        Composer composer = (Composer)param;
        ((Number)flags).intValue();
        switch(kind) {
            case 0:
                // PlanHeader gets key unchanged and bits with bit 0 forced on before
                // updateChangedFlags; the other two branches do the reverse, forcing bit 0 on key
                // and passing bits unchanged.
                ScheduleScreensKt.PlanHeader(key, ComposerKt.updateChangedFlags(bits | 1), composer, (String)arg, flag);
                return UnitValue.INSTANCE;
            case 1:
                NotesScreen.YamlEditorContent(ComposerKt.updateChangedFlags(key | 1), bits, composer, (String)arg, flag);
                return UnitValue.INSTANCE;
            default:
                // arg must be a ChatMessage in this branch, otherwise the cast throws
                // ClassCastException.
                AiConsultantComposablesKt.ChatMessageList((ChatMessage)arg, flag, composer, ComposerKt.updateChangedFlags(key | 1), bits);
        }
        return UnitValue.INSTANCE;
    }
}
