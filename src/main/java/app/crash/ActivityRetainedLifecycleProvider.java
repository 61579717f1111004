/*
 * Provider adapter whose get calls the Hilt library factory for the activity-retained lifecycle;
 * ActivityRetainedComponentImpl wraps it in DoubleCheck.
 */
package app.crash;

import app.inject.Provider;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

public final class ActivityRetainedLifecycleProvider implements Provider {
    @Override
    public final Object get() {
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }
}
