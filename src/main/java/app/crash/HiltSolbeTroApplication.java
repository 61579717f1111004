/*
 * Application base that creates the Hilt application component manager in its constructor. On the
 * first onCreate it pulls the sync scheduler and the database out of the generated application
 * component into fields of the concrete app class. The injected flag limits injection to once per
 * instance, while super.onCreate runs on every call.
 */
package app.crash;

import android.app.Application;

import app.sync.SyncScheduler;
import app.view.ApplicationContextSupplier;

import com.solbetro.app.SolbeTroApp;
import com.solbetro.app.data.local.AppDatabase;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base application that owns the Hilt component manager and injects SolbeTroApp's fields in
 * onCreate.
 */
public abstract class HiltSolbeTroApplication extends Application implements GeneratedComponentManagerHolder {
    public final ApplicationComponentManager componentManager;
    /**
     * Set to true just before injection; a later onCreate call skips straight to super.onCreate.
     */
    public boolean injected = false;

    public HiltSolbeTroApplication() {
        // The manager is created before any onCreate, so generatedComponent can be called as soon
        // as construction finishes.
        componentManager = new ApplicationComponentManager(new ApplicationContextSupplier(this));
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (this.injected) {
            super.onCreate();
            return;
        }
        this.injected = true;
        SingletonComponentBase singletonComponentBase = (SingletonComponentBase) this.componentManager.generatedComponent();
        // This cast succeeds only when the running object is the concrete app class named in it.
        // Otherwise a ClassCastException ends onCreate before super.onCreate runs.
        SolbeTroApp solbeTroApp = (SolbeTroApp) UnsafeCasts.unsafeCast(this);
        ApplicationComponentImpl applicationComponentImpl = (ApplicationComponentImpl) singletonComponentBase;
        // Both fields are assigned before super.onCreate, so they are already set when this method
        // returns to SolbeTroApp's own onCreate code.
        solbeTroApp.syncScheduler = (SyncScheduler) applicationComponentImpl.providerSlot0.get();
        solbeTroApp.database = (AppDatabase) applicationComponentImpl.databaseProvider.get();
        super.onCreate();
    }
}
