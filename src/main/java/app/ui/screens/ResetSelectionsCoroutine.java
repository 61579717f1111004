/*
 * Coroutine body that runs three checks against the current tab and closes or clears selection
 * states. invoke makes a fresh instance through t and runs v on it with Unit, and v never
 * suspends. The checks run in order, and each one reads the states as the one before left them.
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

public final class ResetSelectionsCoroutine extends d5.j implements Function2 {
    public final T.Z_2 $isSelectionOpen;
    public final T.Z_2 $pendingPrimary;
    public final T.Z_2 $pendingSecondary;
    /**
     * Declared as T.U0_2 but only ever constructed from a T.Z_2, which is why t can cast it back.
     */
    public final T.U0_2 $selectedTabIndex$delegate;
    public final T.Z_2 $shouldReset;

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ResetSelectionsCoroutine coroutine = (ResetSelectionsCoroutine) t((Continuation) continuation, (CoroutineScope) coroutineScope);
        Unit unit = Unit.INSTANCE;
        coroutine.v(unit);
        return unit;
    }

    public ResetSelectionsCoroutine(T.Z_2 $isSelectionOpen, T.Z_2 $pendingPrimary, T.Z_2 $selectedTabIndex$delegate, T.Z_2 $pendingSecondary, T.Z_2 $shouldReset, Continuation continuation) {
        super(2, continuation);
        this.$isSelectionOpen = $isSelectionOpen;
        this.$pendingPrimary = $pendingPrimary;
        this.$selectedTabIndex$delegate = $selectedTabIndex$delegate;
        this.$pendingSecondary = $pendingSecondary;
        this.$shouldReset = $shouldReset;
    }

    @Override
    public final Continuation t(Continuation continuation, Object value) {
        T.Z_2 selectedTabIndex = (T.Z_2) this.$selectedTabIndex$delegate;
        return new ResetSelectionsCoroutine(this.$isSelectionOpen, this.$pendingPrimary, selectedTabIndex, this.$pendingSecondary, this.$shouldReset, continuation);
    }

    @Override
    public final Object v(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        S0.D_2.C0(result);
        List items = SubjectsRoutinesScreenKt.items;
        // On tab 1, with an open selection and a pending Subject, the selection is closed and the
        // Subject is dropped. $isSelectionOpen must hold a non-null Boolean, because the value is
        // unboxed.
        if ((Boolean) this.$isSelectionOpen.getValue() && (Subject) this.$pendingPrimary.getValue() != null && SubjectsRoutinesScreenKt.getSelectedTab(this.$selectedTabIndex$delegate) == 1) {
            this.$isSelectionOpen.setValue(Boolean.FALSE);
            this.$pendingPrimary.setValue(null);
        }
        // The tab 0 counterpart, for a pending Routine. The tab cannot be 1 and 0 at once, so at
        // most one of these two blocks runs per call.
        if ((Boolean) this.$isSelectionOpen.getValue() && (Routine) this.$pendingSecondary.getValue() != null && SubjectsRoutinesScreenKt.getSelectedTab(this.$selectedTabIndex$delegate) == 0) {
            this.$isSelectionOpen.setValue(Boolean.FALSE);
            this.$pendingSecondary.setValue(null);
        }
        // Independent of the blocks above: on tab 0, a true $shouldReset becomes false. For
        // example, with the selection open, a pending Routine, tab 0 and $shouldReset true, one
        // call closes the selection, clears the Routine and lowers $shouldReset.
        if ((Boolean) this.$shouldReset.getValue() && SubjectsRoutinesScreenKt.getSelectedTab(this.$selectedTabIndex$delegate) == 0) {
            this.$shouldReset.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
