/*
 * Renders a form's submit button. It builds, or reuses, a submit action over six captured form
 * states and shows it as a button that is enabled only when the notes text is non-blank and the
 * form is not read-only. The action is cached in the composer's remembered slot, so recompositions
 * hand the button the same callback instance until onSubmit changes.
 */
package app.ui.screens;

import C6.StringUtils;
import P.ActionButtonKt;
import T.Composer;
import T.ComposerEmpty;
import T.MutableState;
import app.ui.ActionButtonContent;
import b0.ComposableLambdaFactory;
import l5.ActionCallback;
import l5.ComposeContent;
import l5.ComposeSlot;
import X4.UnitValue;

public final class FormContentComposable implements ComposeContent {
    public final ComposeSlot onSubmit;
    public final boolean readOnly;
    public final MutableState titleState;
    public final MutableState courseState;
    public final MutableState notesState;
    public final MutableState startState;
    public final MutableState endState;
    public final MutableState timeState;

    public FormContentComposable(ComposeSlot composeSlot, boolean z, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6) {
        this.onSubmit = composeSlot;
        this.readOnly = z;
        this.titleState = mutableState;
        this.courseState = mutableState2;
        this.notesState = mutableState3;
        this.startState = mutableState4;
        this.endState = mutableState5;
        this.timeState = mutableState6;
    }

    @Override // l5.ComposeContent
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The body is skipped when the low two bits of the incoming flags equal 2 and the composer
        // reports it may skip; for example, flags 6 gives 6 & 3 = 2, while flags 3 always renders.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startRestartGroup(-373711219);
            boolean changed = composer.changed(this.onSubmit);
            Object rememberedValue2 = composer.rememberedValue();

            // A new SubmitFormAction is built only when onSubmit differs from the last composition
            // or nothing has been remembered yet. Only onSubmit is checked, so the six states
            // captured first are kept even if other state objects are passed in later.
            if (changed || rememberedValue2 == ComposerEmpty.INSTANCE) {
                ComposeSlot composeSlot = this.onSubmit;
                MutableState state = this.titleState;
                MutableState mutableState2 = this.courseState;
                MutableState mutableState3 = this.notesState;
                MutableState mutableState4 = this.startState;
                MutableState mutableState5 = this.endState;
                MutableState mutableState6 = this.timeState;

                rememberedValue2 = new SubmitFormAction(composeSlot, state, mutableState2, mutableState3, mutableState4, mutableState5, mutableState6, 1);
                composer.updateRememberedValue(rememberedValue2);
            }
            ActionCallback actionCallback = (ActionCallback) rememberedValue2;
            // Closes the group opened by startRestartGroup above; the two calls must stay paired.
            composer.endBlock(false);
            
            // True when the notes value, read as a String, is not blank; for example, "  " gives
            // false, which disables the button whatever readOnly is.
            boolean readOnly = !StringUtils.isBlank((String) this.notesState.getValue());
            boolean readOnly2 = this.readOnly;
            // The enabled argument combines both checks. The button's content is a composable
            // lambda built from ActionButtonContent with the read-only flag and kind 2.
            ActionButtonKt.Button(actionCallback, null, readOnly && !readOnly2, null, null, null, null, null, null, ComposableLambdaFactory.composableC1DLambda(1231573849, new ActionButtonContent(readOnly2, 2), composer), composer, 805306368, 506);
        }
        return UnitValue.INSTANCE;
    }
}
