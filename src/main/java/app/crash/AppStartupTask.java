/*
 * Coroutine body run at application start. It reschedules the daily reminders and then schedules
 * the birthday reminder for the given application. Each call sits in its own try block, so a
 * failure in the first still lets the second run, and neither exception reaches the caller.
 */
package app.crash;

import com.solbetro.app.SolbeTroApp;

import app.coroutine.Continuation;
import app.coroutine.intrinsics.CoroutineSingletons;
import app.coroutine.internal.SuspendLambda;
import app.billing.ReminderScheduler;
import app.scope.CoroutineScope;
import app.ui.support.CoroutineResultsKt;
import app.ui.functions.ComposeContent;
import app.values.UnitValue;

public final class AppStartupTask extends SuspendLambda implements ComposeContent {
    public final SolbeTroApp $this_onCreate;

    public AppStartupTask(SolbeTroApp solbeTroApp, Continuation continuation) {
        super(2, continuation);
        this.$this_onCreate = solbeTroApp;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new AppStartupTask(this.$this_onCreate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the passed continuation and runs it at once, with Unit
        // as the resume value.
        return ((AppStartupTask) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SolbeTroApp solbeTroApp = this.$this_onCreate;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any scheduling work
        // starts.
        CoroutineResultsKt.throwOnFailure(obj);
        // Only Exception subclasses are caught here; an Error thrown by the scheduler still
        // propagates.
        try {
            ReminderScheduler.rescheduleDailyReminders(solbeTroApp);
        } catch (Exception unused) {
        }
        try {
            ReminderScheduler.scheduleBirthdayReminder(solbeTroApp, null);
        } catch (Exception unused2) {
        }
        return UnitValue.INSTANCE;
    }
}
