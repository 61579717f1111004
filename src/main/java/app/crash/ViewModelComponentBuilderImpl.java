/*
 * Builder for the view-model component. Callers set a SavedStateHandle and a ViewModelLifecycle,
 * then build creates ViewModelComponentImpl from the application component, the retained component
 * and the handle. Both setters return this for chaining.
 */
package app.crash;

import androidx.lifecycle.SavedStateHandle;

import app.ui.support.SuspendUtilsKt;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public final ApplicationComponentImpl singletonComponent;
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelComponentBuilderImpl(ApplicationComponentImpl applicationComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        this.singletonComponent = applicationComponentImpl;
        this.activityRetainedComponent = activityRetainedComponentImpl;
    }

    @Override
    public final ViewModelComponent build() {
        // Both values are checked at build, so calling build before either setter fails; the
        // lifecycle is only checked here and is not passed to the component.
        SuspendUtilsKt.checkNotNull(this.savedStateHandle, SavedStateHandle.class);
        SuspendUtilsKt.checkNotNull(this.viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelComponentImpl(this.singletonComponent, this.activityRetainedComponent, this.savedStateHandle);
    }

    @Override
    public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
        // Calling getClass on a null argument throws NullPointerException, so a null handle is
        // rejected when set, not later at build.
        savedStateHandle.getClass();
        this.savedStateHandle = savedStateHandle;
        return this;
    }

    @Override
    public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        // The same getClass call rejects a null lifecycle at once.
        viewModelLifecycle.getClass();
        this.viewModelLifecycle = viewModelLifecycle;
        return this;
    }
}
