/*
 * Component that outlives activity re-creation. It hands the application component and itself to
 * each new activity-component builder, and serves the retained lifecycle through a provider
 * created once in the constructor.
 */
package app.crash;

import app.builders.ActivityComponentBuilderImpl;
import app.inject.DoubleCheck;
import app.inject.Provider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final Provider lifecycleProvider;
    public final ActivityRetainedComponentImpl self = this;
    public final ApplicationComponentImpl singletonComponent;

    public ActivityRetainedComponentImpl(ApplicationComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
        // The lifecycle factory is wrapped by DoubleCheck.provider once per component, and
        // getActivityRetainedLifecycle always reads through that wrapper.
        this.lifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        // Both fields are filled before the builder is returned, so the activity component it
        // later builds holds the shared application component and this retained one.
        ActivityComponentBuilderImpl builder = new ActivityComponentBuilderImpl();
        builder.singletonComponent = this.singletonComponent;
        builder.activityRetainedComponent = this.self;
        return builder;
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) this.lifecycleProvider.get();
    }
}
