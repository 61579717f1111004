package app.billing;

import F6.l0_2;

import I6.c0_2;
import I6.v0_2;

import android.os.SystemClock;

// Process-wide study timer state.
public abstract class StudyTimer {
    public static final v0_2 stateFlow;
    // Read-only view of the timer state
    public static final c0_2 stateAdapter;
    public static final K6.c_2 scope;
    public static F6.G_2 collectJob;
    public static long startedAt;
    public static long accumulatedElapsed;
    public static final Object lock;

    static {
        stateFlow = I6.t_2.c(new TimerInfo());
        stateAdapter = new c0_2(stateFlow);
        scope = F6.D_2.c(S0.D_2.w0(F6.D_2.e(), F6.K_2.a));
        lock = new Object();
    }

    /**
     * Moves the time since the last start into accumulatedElapsed under the lock, then publishes a
     * stopped state.
     */
    public static final void pause() {
        l0_2 collectJob2 = collectJob;
        if (collectJob2 != null) {
            collectJob2.g(null);
        }
        collectJob = null;
        synchronized (lock) {
            v0_2 state = stateFlow;
            // Only a running timer gains time, so a second pause in a row changes nothing.
            if (((TimerInfo) state.getValue()).isRunning) {
                long j = accumulatedElapsed;
                // elapsedRealtime is monotonic and counts deep sleep. Example: 5000 accumulated,
                // started at 100000, paused at 103000 gives 8000.
                accumulatedElapsed = (SystemClock.elapsedRealtime() - startedAt) + j;
                TimerInfo copy = TimerInfo.copy((TimerInfo) state.getValue(), accumulatedElapsed, false, true, 31);
                state.getClass();
                state.l(null, copy);
            }
        }
    }

    public static final void start() {
        v0_2 state = stateFlow;
        if (((TimerInfo) state.getValue()).isRunning) {
            return;
        }
        // Resumes from the stored elapsed value, so a start after pause continues the total rather
        // than restarting at zero.
        accumulatedElapsed = ((TimerInfo) state.getValue()).elapsedMillis;
        startedAt = SystemClock.elapsedRealtime();
        TimerInfo copy = TimerInfo.copy((TimerInfo) state.getValue(), 0, true, false, 63);
        state.getClass();
        state.l(null, copy);
    }

    public static final void reset() {
        l0_2 collectJob2 = collectJob;
        if (collectJob2 != null) {
            collectJob2.g(null);
        }
        collectJob = null;
        synchronized (lock) {
            // Zeroes the total and publishes a fresh TimerInfo whether or not the timer was
            // running.
            accumulatedElapsed = 0L;
            v0_2 state = stateFlow;
            TimerInfo fresh = new TimerInfo();
            state.getClass();
            state.l(null, fresh);
        }
    }
}
