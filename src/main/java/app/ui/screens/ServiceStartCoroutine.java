package app.ui.screens;

import android.content.Context;
import app.billing.ReminderScheduler;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Does its work in one step with no suspension: it calls rescheduleDailyReminders for the held
 * context and returns unit.
 */
public final class ServiceStartCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context $context;

    public ServiceStartCoroutine(Context context, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new ServiceStartCoroutine(this.$context, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
        return ((ServiceStartCoroutine) (Continuation) create(obj, obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ReminderScheduler.rescheduleDailyReminders(this.$context);
        return Unit.INSTANCE;
    }
}
