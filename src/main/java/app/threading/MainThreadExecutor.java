/*
 * Bundles the pieces used to run work: a ServiceExecutor around the given ExecutorService, a
 * ProfileDao built over that executor, a Handler on the main Looper, and a HandlerScheduler given
 * this instance. post passes runnables to the ServiceExecutor.
 */
package app.threading;

import app.coroutines.ProfileDao;
import app.executors.ServiceExecutor;
import app.threading.scheduling.HandlerScheduler;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

public final class MainThreadExecutor {
    public final ServiceExecutor executor;
    public final ProfileDao coroutineDispatcher;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Field initializers run before the constructor body, so HandlerScheduler receives this while
     * executor and coroutineDispatcher are still null.
     */
    public final HandlerScheduler scheduler = new HandlerScheduler(2, this);

    public MainThreadExecutor(ExecutorService service) {
        this.executor = new ServiceExecutor(service);
        this.coroutineDispatcher = new ProfileDao(this.executor);
    }

    public final void post(Runnable runnable) {
        this.executor.execute(runnable);
    }
}
