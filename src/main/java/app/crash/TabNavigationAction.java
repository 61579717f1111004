/*
 * Navigation action that either opens the subjects route with tab set to -1 or goes up one level,
 * depending on kind.
 */
package app.crash;

import androidx.navigation.NavController;
import app.routes.SubjectsRoute;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TabNavigationAction implements Function0<Unit> {
    public final int kind;
    public final NavController navigator;

    public TabNavigationAction(NavController navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0:
                // Kind 0 appends the query ?tab=-1 to whatever string SubjectsRoute.route holds,
                // and NavRouteAction with kind 7 supplies the navigation options.
                String route = SubjectsRoute.route + "?tab=-1";
                navigator.navigate(route, new NavRouteAction(navigator, 7));
                return Unit.INSTANCE;
            case 1:
                // Kind 1 and any other kind behave the same way: navigateUp on the controller.
                navigator.navigateUp();
                return Unit.INSTANCE;
            default:
                navigator.navigateUp();
                return Unit.INSTANCE;
        }
    }
}
