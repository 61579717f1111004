package app.crash;

import app.ui.functions.ActionCallback;
import app.ui.navigation.Navigator;
import app.routes.Routes;
import app.util.CancellationSignals;
import app.values.UnitValue;

/**
 * One callback class for several navigation actions, selected by kind.
 */
public final class TabNavigationAction implements ActionCallback {
    public final int kind;
    public final Navigator navigator;

    public TabNavigationAction(Navigator navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        // Kind 0 goes to the root route with "?tab=-1" appended. Kind 1 and every other value,
        // including unknown ones, only navigate up.
        switch (kind) {
            case 0:
                String route = CancellationSignals.appendQuery(Routes.ROOT.route, "?tab=-1");
                navigator.navigate(route, new NavRouteAction(navigator, 7));
                return UnitValue.INSTANCE;
            case 1:
                navigator.navigateUp();
                return UnitValue.INSTANCE;
            default:
                navigator.navigateUp();
                return UnitValue.INSTANCE;
        }
    }
}
