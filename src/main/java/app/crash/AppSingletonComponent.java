/*
 * Abstract application-wide Hilt component that joins SingletonComponent with the app's own
 * AppEntryPoint, AppDependencies and AppModules and with Hilt's entry points for the fragment
 * context flag and the activity-retained and service component builders. It adds no members, so
 * everything it exposes comes from these interfaces.
 */
package app.crash;

import app.di.AppDependencies;
import app.di.AppModules;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AppSingletonComponent implements AppEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent, AppDependencies, AppModules {
}
