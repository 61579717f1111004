/*
 * Sets a shared Z_2 to Boolean.TRUE from a j subclass invoked with two arguments. invoke builds a
 * fresh instance through t, using the second argument as the d_2 and ignoring the first. It then
 * runs v, which writes the value and returns A_2.a.
 */
package app.ui;

import T.Z_2;
import X4.A_2;
import b5.d_2;
import c5.a_2;
import d5.j;
import l5.n_2;

public final class SetTrueCoroutine extends j implements n_2 {
    public final Z_2 state;

    public SetTrueCoroutine(Z_2 mutableState, d_2 continuation) {
        super(2, continuation);
        state = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetTrueCoroutine) t((d_2) obj2, (F6.A_2) obj)).v(A_2.a);
    }

    @Override
    public final d_2 t(d_2 continuation, Object obj) {
        return new SetTrueCoroutine(state, continuation);
    }

    @Override
    public final Object v(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        S0.D_2.C0(obj);
        state.setValue(Boolean.TRUE);
        return A_2.a;
    }
}
