/*
 * Empty marker interface that Hilt installs in the activity component for MainActivity;
 * MainActivityInjector casts the activity's generated component to it.
 */
package app.crash;

import com.solbetro.app.MainActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = MainActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MainActivityEntryPoint {
}
