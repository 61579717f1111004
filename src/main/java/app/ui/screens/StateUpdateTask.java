/*
 * Coroutine body that hands the Boolean captured at construction to $callback. invoke copies the
 * task through t with the continuation, runs v, and returns the unit value rather than the result
 * of v.
 */
package app.ui.screens;

// Passes the captured flag to the callback from a coroutine.
public final class StateUpdateTask extends d5.j implements l5.n_2 {
    public final l5.k_2 $callback;
    public final boolean $value;

    public StateUpdateTask(l5.k_2 function1, boolean z, b5.d_2 continuation) {
        super(2, continuation);
        $callback = function1;
        $value = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StateUpdateTask stateUpdateTask = (StateUpdateTask)t((b5.d_2)obj2, (F6.A_2)obj);
        X4.A_2 unit = X4.A_2.a;
        stateUpdateTask.v(unit);
        return unit;
    }

    @Override
    public final b5.d_2 t(b5.d_2 continuation, Object obj) {
        // The second argument is ignored, and the copy keeps the same callback and flag.
        return new StateUpdateTask($callback, $value, continuation);
    }

    @Override
    public final Object v(Object obj) {
        c5.a_2 suspended = c5.a_2.COROUTINE_SUSPENDED;
        S0.D_2.C0(obj);
        $callback.invoke(Boolean.valueOf($value));
        return X4.A_2.a;
    }
}
