/*
 * Component for views inside fragments. It keeps only the activity component and delegates
 * view-model factory lookup to it, so such views see the activity's view-model keys and builder.
 */
package app.crash;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class ViewWithFragmentComponentImpl extends ViewWithFragmentComponentBase {
    public final ActivityComponentImpl activityComponent;

    public ViewWithFragmentComponentImpl(ApplicationComponentImpl applicationComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl) {
        this.activityComponent = activityComponentImpl;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return this.activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        // Returns a new builder created with no arguments; none of this component's references are
        // passed on.
        return new app.viewfragment.ViewWithFragmentComponentBuilderImpl();
    }
}
