/*
 * Adapts two composable calls to the two-argument Function2 shape: each constructor captures one
 * call's arguments and fixes switchIndex, and invoke later replays that call with the composer it
 * receives. The first constructor sets switchIndex to 0 and leads to
 * DashboardComposablesKt.SubjectProgressRow. The second sets it to 1 and leads to
 * ScreenComposables.DurationLabel.
 */
package app.ui.screens;

import app.study.model.Routine;
import app.ui.screens2.ScreenComposables;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionDispatcher implements Function2 {
    /**
     * Typed Object and Function so that one field can hold either constructor's payload and
     * callback. invoke casts them back according to switchIndex.
     */
    public final Object payload;
    public final int flags;
    public final f0.q_2 formatter;
    public final Function callback;
    public final Integer count;
    public final int extraFlags;
    public final int switchIndex;

    public ActionDispatcher(Routine payload, int flags, Integer count, f0.q_2 formatter, Function0 callback, int extraFlags) {
        this.switchIndex = 0;
        this.payload = payload;
        this.flags = flags;
        this.count = count;
        this.formatter = formatter;
        this.callback = callback;
        this.extraFlags = extraFlags;
    }

    public ActionDispatcher(String payload, Integer count, Function1 callback, f0.q_2 formatter, int flags, int extraFlags) {
        this.switchIndex = 1;
        this.payload = payload;
        this.count = count;
        this.callback = callback;
        this.formatter = formatter;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        T.s_2 composer = (T.s_2) composerObject;
        // The second argument of invoke is not read. Instead, extraFlags (case 0) or flags (case
        // 1) with its lowest bit set goes through T.d_2.e0, and in case 1 extraFlags is passed on
        // unchanged.
        switch (this.switchIndex) {
            case 0:
                DashboardComposablesKt.SubjectProgressRow((Routine) payload, flags, count, formatter, (Function0) callback, composer, T.d_2.e0(extraFlags | 1));
                return Unit.INSTANCE;
            default:
                ScreenComposables.DurationLabel((String) payload, count, (Function1) callback, formatter, composer, T.d_2.e0(flags | 1), extraFlags);
                return Unit.INSTANCE;
        }
    }
}
