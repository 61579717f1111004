/*
 * Coroutine body that checks whether errorState currently holds a MyRoom and, if it does, writes
 * false into flagState through RoomScreensKt.assignValue. invoke uses t to make a fresh copy bound
 * to the given continuation and runs its body v at once. A null value leaves flagState untouched.
 */
package app.ui.screens;

import java.util.List;

import app.study.model.MyRoom;

public final class ClearErrorCoroutine extends d5.j implements l5.n_2 {
    public final T.U0_2 errorState;
    public final T.Z_2 flagState;

    public ClearErrorCoroutine(T.Z_2 composeState, T.Z_2 mutableState, b5.d_2 continuation) {
        super(2, continuation);
        this.errorState = composeState;
        this.flagState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        F6.A_2 coroutineScope = (F6.A_2) obj;
        b5.d_2 continuation = (b5.d_2) obj2;
        ((ClearErrorCoroutine) t(continuation, coroutineScope)).v(X4.A_2.a);
        return X4.A_2.a;
    }

    @Override
    public final b5.d_2 t(b5.d_2 continuation, Object obj) {
        // errorState is cast back to T.Z_2 because the constructor accepts only that type.
        return new ClearErrorCoroutine((T.Z_2) this.errorState, this.flagState, continuation);
    }

    @Override
    public final Object v(Object obj) {
        c5.a_2 coroutineSingletons = c5.a_2.COROUTINE_SUSPENDED;
        S0.D_2.C0(obj);
        List themeColors = RoomScreensKt.themeColors;
        MyRoom roomError = (MyRoom)this.errorState.getValue();
        if (roomError != null) {
            RoomScreensKt.assignValue(this.flagState, false);
        }
        return X4.A_2.a;
    }
}
