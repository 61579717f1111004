/*
 * A Kotlin suspend lambda of arity two that, when run, reschedules the daily reminders for the
 * captured Context and completes with Unit without suspending.
 */
package app.ui.screens;

import android.content.Context;
import app.billing.ReminderScheduler;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ServiceStartCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context context;

    public ServiceStartCoroutine(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new ServiceStartCoroutine(this.context, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Each invoke builds a new instance through create and runs it with Unit as the initial
        // result, so only the Context carries over between runs.
        return ((ServiceStartCoroutine) (Continuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // throwOnFailure rethrows if the incoming result holds a failure, before any rescheduling
        // happens.
        ResultKt.throwOnFailure(result);
        ReminderScheduler.rescheduleDailyReminders(this.context);
        return Unit.INSTANCE;
    }
}
