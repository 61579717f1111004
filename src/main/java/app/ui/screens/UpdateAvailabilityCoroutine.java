/*
 * Coroutine body that raises the $shouldReset$delegate flag while a Subject or a Routine is
 * pending. invoke makes a fresh instance through t and runs v on it with Unit, and v has no
 * suspension point.
 */
package app.ui.screens;

import app.study.model.Routine;
import app.study.model.Subject;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.List;

public final class UpdateAvailabilityCoroutine extends d5.j implements Function2 {
    public final T.Z_2 $pendingSecondary$delegate;
    public final T.Z_2 $pendingSubject$delegate;
    public final T.Z_2 $shouldReset$delegate;

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        UpdateAvailabilityCoroutine coroutine = (UpdateAvailabilityCoroutine) t((Continuation) continuation, (CoroutineScope) coroutineScope);
        Unit unit = Unit.INSTANCE;
        coroutine.v(unit);
        return unit;
    }

    public UpdateAvailabilityCoroutine(T.Z_2 $pendingSubject$delegate, T.Z_2 $pendingSecondary$delegate, T.Z_2 $shouldReset$delegate, Continuation continuation) {
        super(2, continuation);
        this.$pendingSubject$delegate = $pendingSubject$delegate;
        this.$pendingSecondary$delegate = $pendingSecondary$delegate;
        this.$shouldReset$delegate = $shouldReset$delegate;
    }

    @Override
    public final Continuation t(Continuation continuation, Object value) {
        return new UpdateAvailabilityCoroutine(this.$pendingSubject$delegate, this.$pendingSecondary$delegate, this.$shouldReset$delegate, continuation);
    }

    @Override
    public final Object v(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        S0.D_2.C0(result);
        List items = SubjectsRoutinesScreenKt.items;
        // Either pending value being non-null is enough, so a pending Subject with no Routine
        // still sets the flag. This code only ever sets the flag to true; when both values are
        // null, the flag keeps its current value. In ResetSelectionsCoroutine, a state passed as
        // $shouldReset is lowered again on tab 0.
        if ((Subject) this.$pendingSubject$delegate.getValue() != null || (Routine) this.$pendingSecondary$delegate.getValue() != null) {
            SubjectsRoutinesScreenKt.setFlag(this.$shouldReset$delegate, true);
        }
        return Unit.INSTANCE;
    }
}
