/*
 * Coroutine body that starts the view model's timer with a captured millisecond value when that
 * value is positive. invoke makes a fresh copy through create and runs it at once with Unit; the
 * body never suspends.
 */
package app.ui.screens;

import app.ui.support.CoroutineResultsKt;
import b5.Continuation;
import c5.CoroutineSingletons;
import com.solbetro.app.presentation.viewmodel.TimerViewModel;
import d5.SuspendLambda;
import F6.CoroutineScope;
import l5.ComposeContent;
import X4.UnitValue;

public final class TimerDelayCoroutine extends SuspendLambda implements ComposeContent {
    public final long delayMillis;
    public final TimerViewModel model;

    /**
     * The continuation sits between the delay and the view model in the parameter list, and create
     * passes the values back in that order.
     */
    public TimerDelayCoroutine(long j, Continuation continuation, TimerViewModel timerViewModel) {
        super(2, continuation);
        this.delayMillis = j;
        this.model = timerViewModel;
    }

    @Override // l5.ComposeContent
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        TimerDelayCoroutine create = (TimerDelayCoroutine) create((Continuation) obj2, coroutineScope);
        UnitValue unitValue = UnitValue.INSTANCE;
        create.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public Continuation create(Continuation continuation, Object obj) {
        return new TimerDelayCoroutine(this.delayMillis, continuation, this.model);
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineResultsKt.throwOnFailure(obj);
        long j = this.delayMillis;
        // Zero or negative values start nothing: 0 does nothing, while 1500 calls
        // startTimer(1500).
        if (j > 0) {
            this.model.startTimer(j);
        }
        return UnitValue.INSTANCE;
    }
}
