/*
 * Coroutine body that sets the $shouldClearPending$delegate state to false whenever $screenState
 * does not hold an Editor. invoke builds a fresh instance through t with the given continuation
 * and runs v on it with Unit. v has no suspension point, so the work finishes in that one call.
 */
package app.ui.screens;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearPendingCoroutine extends d5.j implements Function2 {
    public final T.Z_2 $screenState;
    public final T.Z_2 $shouldClearPending$delegate;

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ClearPendingCoroutine coroutine = (ClearPendingCoroutine) t((Continuation) continuation, (CoroutineScope) coroutineScope);
        Unit unit = Unit.INSTANCE;
        coroutine.v(unit);
        return unit;
    }

    public ClearPendingCoroutine(T.Z_2 $screenState, T.Z_2 $shouldClearPending$delegate, Continuation continuation) {
        super(2, continuation);
        this.$screenState = $screenState;
        this.$shouldClearPending$delegate = $shouldClearPending$delegate;
    }

    @Override
    public final Continuation t(Continuation continuation, Object value) {
        return new ClearPendingCoroutine(this.$screenState, this.$shouldClearPending$delegate, continuation);
    }

    @Override
    public final Object v(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        S0.D_2.C0(result);
        F.d_2 cornerRadius = FlashcardsComponents.cornerRadius;
        // The value is cast to LoadState first, so a value of any other type throws. A null value
        // passes the cast, fails instanceof, and so also clears the flag. An Editor value leaves
        // the flag as it is.
        if (!((LoadState) this.$screenState.getValue() instanceof Editor)) {
            Boolean cleared = Boolean.FALSE;
            this.$shouldClearPending$delegate.setValue(cleared);
        }
        return Unit.INSTANCE;
    }
}
