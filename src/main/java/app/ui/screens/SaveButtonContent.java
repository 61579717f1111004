/*
 * Composable content for a save button. It remembers a SaveTimeSlotAction as the click handler and
 * passes it, an enabled flag and a content lambda to P.k2_2.b. The action keeps the state holders
 * rather than their values, so it reads the latest start, end, title, error and type values when
 * clicked.
 */
package app.ui.screens;

import app.study.model.AcademicTask;
import app.ui.SessionContentLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SaveButtonContent implements Function2 {
    public final T.Z_2 startText;
    public final T.Z_2 endText;
    public final long recordId;
    public final AcademicTask entry;
    public final l5.p_2 onSave;
    public final T.Z_2 titleText;
    public final T.Z_2 errorState;
    public final T.Z_2 typeState;

    public SaveButtonContent(long recordId, AcademicTask entry, T.Z_2 startText, T.Z_2 endText, T.Z_2 titleText, T.Z_2 errorState, T.Z_2 typeState, l5.p_2 onSave) {
        this.startText = startText;
        this.endText = endText;
        this.recordId = recordId;
        this.entry = entry;
        this.onSave = onSave;
        this.titleText = titleText;
        this.errorState = errorState;
        this.typeState = typeState;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        T.s_2 composer = (T.s_2) composerObject;
        // When the low two bits of changed equal 2 and composer.G() is true, only composer.V() is
        // called, and nothing is emitted or remembered.
        if ((((Number) changed).intValue() & 3) == 2 && composer.G()) {
            composer.V();
        } else {
            composer.b0(2028454574);
            // The non-short-circuit | operator makes every composer.g and composer.f call run on
            // each pass, whatever the earlier calls returned.
            boolean inputsChanged = composer.g(this.startText) | composer.g(this.endText) | composer.f(this.recordId);
            AcademicTask academicTask = this.entry;
            boolean callbacksChanged = inputsChanged | composer.g(academicTask) | composer.g(this.onSave);
            T.U0_2 title = this.titleText;
            boolean zChanged = callbacksChanged | composer.g(title);
            Object objRememberedValue = composer.Q();
            // A new action is built and handed to composer.l0 when any check was true or
            // composer.Q() returned T.n_2.a. Otherwise the value from Q is reused. errorState and
            // typeState are not among the checks, but the action reads them through the same
            // holders anyway.
            if (zChanged || objRememberedValue == T.n_2.a) {
                objRememberedValue = new SaveTimeSlotAction(this.recordId, this.entry, this.startText, this.endText, this.errorState, this.titleText, this.typeState, this.onSave);
                composer.l0(objRememberedValue);
            }
            Function0 onClick = (Function0) objRememberedValue;
            composer.r(false);
            // Enabled only with a non-blank title and no pending error
            P.k2_2.b(onClick, null, !C6.l_2.l0((String) title.getValue()) && (String) this.errorState.getValue() == null, null, null,
                    null, null, null, null, b0.c_2.c(-772905708, new SessionContentLambda(2, academicTask), composer), composer, 805306368, 506);
        }
        return Unit.INSTANCE;
    }
}
