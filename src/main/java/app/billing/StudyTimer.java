/*
 * Keeps one study timer for the whole process. start, pause and reset publish new TimerInfo values
 * to a shared state flow. Running time is tracked as accumulatedElapsed plus the span since
 * startedAt. pause folds that span into the total under the lock. start reloads the total from the
 * published elapsedMillis. reset zeroes everything.
 */
package app.billing;

import android.os.SystemClock;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

// Process-wide study timer state.
public abstract class StudyTimer {
    /**
     * Each change replaces the TimerInfo with a copy or a fresh instance; the current value is
     * never altered in place.
     */
    public static final MutableStateFlow<TimerInfo> stateFlow;
    // Read-only view of the timer state
    public static final StateFlow<TimerInfo> stateAdapter;
    public static final CoroutineScope scope;
    public static Job collectJob;
    /**
     * Taken from SystemClock.elapsedRealtime, which keeps counting during deep sleep and ignores
     * wall-clock changes.
     */
    public static long startedAt;
    /**
     * Milliseconds counted before the current run.
     */
    public static long accumulatedElapsed;
    public static final Object lock;
    // TimerViewModel starts the timer display for each subject id sent here; nothing in the tree sends
    // one yet (the timer screen calls startTimer itself).
    public static final MutableSharedFlow<Long> startSignal = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);

    static {
        stateFlow = StateFlowKt.MutableStateFlow(new TimerInfo());
        stateAdapter = FlowKt.asStateFlow(stateFlow);
        // SupervisorJob keeps one failing child from cancelling the scope's other children; work
        // runs on the Default dispatcher.
        scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));
        lock = new Object();
    }

    public static final void pause() {
        Job collectJob2 = collectJob;
        if (collectJob2 != null) {
            collectJob2.cancel(null);
        }
        // Clearing the reference means a later pause or reset finds nothing to cancel.
        collectJob = null;
        synchronized (lock) {
            MutableStateFlow<TimerInfo> state = stateFlow;
            // Only a running timer adds time, so a second pause in a row leaves the elapsed value
            // unchanged.
            if (state.getValue().isRunning()) {
                long j = accumulatedElapsed;
                // Example: with 60000 ms already counted and a start at 1000000, pausing at
                // 1030000 gives 30000 + 60000 = 90000 ms.
                accumulatedElapsed = (SystemClock.elapsedRealtime() - startedAt) + j;
                TimerInfo cur = state.getValue();
                TimerInfo copy = cur.copy(cur.getSubjectId(), cur.getSubjectName(), cur.getSubjectIcon(), cur.getSubjectColor(), cur.getTargetMinutes(), accumulatedElapsed, false, true);
                state.setValue(copy);
            }
        }
    }

    public static final void start() {
        MutableStateFlow<TimerInfo> state = stateFlow;
        // Returning early keeps startedAt at the real start; moving it forward would drop the time
        // already run.
        if (state.getValue().isRunning()) {
            return;
        }
        // Resuming after a pause continues from the saved total, such as 90000 ms, not from zero.
        accumulatedElapsed = state.getValue().getElapsedMillis();
        startedAt = SystemClock.elapsedRealtime();
        TimerInfo cur = state.getValue();
        TimerInfo copy = cur.copy(cur.getSubjectId(), cur.getSubjectName(), cur.getSubjectIcon(), cur.getSubjectColor(), cur.getTargetMinutes(), cur.getElapsedMillis(), true, false);
        state.setValue(copy);
    }

    public static final void reset() {
        Job collectJob2 = collectJob;
        if (collectJob2 != null) {
            collectJob2.cancel(null);
        }
        collectJob = null;
        synchronized (lock) {
            accumulatedElapsed = 0L;
            MutableStateFlow<TimerInfo> state = stateFlow;
            // A fresh TimerInfo also drops the subject and the target, not only the elapsed time.
            TimerInfo fresh = new TimerInfo();
            state.setValue(fresh);
        }
    }
}
