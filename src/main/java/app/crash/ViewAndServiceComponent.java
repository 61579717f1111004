/*
 * Empty class that implements the Hilt service, view and view-with-fragment component interfaces
 * plus GeneratedComponent, with no bindings of its own.
 */
package app.crash;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ViewAndServiceComponent implements ServiceComponent, GeneratedComponent, ViewComponent, ViewWithFragmentComponent {
}
