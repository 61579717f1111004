/*
 * Navigation action over a NavController whose behaviour is picked by kind. Kinds 0, 1 and 2
 * navigate with an extra argument, and several kinds navigate to premium or to
 * AppRoutes.DESTINATION.route. The remaining kinds, including any value not listed, pop the back
 * stack. Each kind has its own case even where the action matches another kind's, so one case can
 * be edited without changing the others. invoke always returns Unit.INSTANCE.
 */
package app.crash;

import androidx.navigation.NavController;
import app.navsetup.NavBuilderConfig;
import app.ui.model.AppRoutes;
import app.ui.model.AuthRoutes;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationLambda implements Function0<Unit> {
    // Selects which of the merged navigation actions this instance performs.
    public final int kind;
    public final NavController navigator;

    public NavigationLambda(NavController appNavigator, int kind) {
        this.kind = kind;
        this.navigator = appNavigator;
    }

    @Override
    public final Unit invoke() {
        NavController appNavigator = this.navigator;
        switch (this.kind) {
            case 0: {
                // Kind 0 goes to the auth destination with a NavRouteAction. Only kinds 0, 1
                // and 2 pass a callback.
                String route = AuthRoutes.DESTINATION.route;
                appNavigator.navigate(route, new NavRouteAction(appNavigator, 3));
                return Unit.INSTANCE;
            }
            case 1:
                // Kind 1 opens notifications with a NavBuilderConfig built from 20.
                appNavigator.navigate("notifications", new NavBuilderConfig(20));
                return Unit.INSTANCE;
            case 2:
                // Kind 2 opens premium with navigate options. The other premium kinds navigate
                // without options.
                appNavigator.navigate("premium", new NavBuilderConfig(22));
                return Unit.INSTANCE;
            // Kinds 3, 4, 6, 8, 9, 11, 12, 14 to 17, 19, 21, 22, 24, 25 and 27 all pop the back
            // stack. The boolean that popBackStack returns is not checked, so invoke returns Unit
            // even when nothing was popped.
            case 3:
                appNavigator.popBackStack();
                return Unit.INSTANCE;
            case 4:
                appNavigator.popBackStack();
                return Unit.INSTANCE;
            // Kinds 5, 10, 13, 18, 20, 23 and 28 navigate to premium with no options or callback.
            case 5:
                appNavigator.navigate("premium");
                return Unit.INSTANCE;
            case 6:
                appNavigator.popBackStack();
                return Unit.INSTANCE;
            case 7: {
                // Kinds 7 and 26 both navigate to AppRoutes.DESTINATION.route without options.
                appNavigator.navigate(AppRoutes.DESTINATION.route);
                return Unit.INSTANCE;
            }
            case 8:
                appNavigator.popBackStack();
                return Unit.INSTANCE;
            case 9:
                appNavigator.popBackStack();
                return Unit.INSTANCE;
            case 10:
                appNavigator.navigate("premium");
                return Unit.INSTANCE;
            case 11:
                appNavigator.popBackStack();
                return Unit.INSTANCE;
            case 12:
                appNavigator.popBackStack();
                return Unit.INSTANCE;
            case 13:
                appNavigator.navigate("premium");
                return Unit.INSTANCE;
            case 14:
                appNavigator.popBackStack();
                return Unit.INSTANCE;
            case 15:
                appNavigator.popBackStack();
                return Unit.INSTANCE;
            case 16:
                appNavigator.popBackStack();
                return Unit.INSTANCE;
            case 17:
                appNavigator.popBackStack();
                return Unit.INSTANCE;
            case 18:
                appNavigator.navigate("premium");
                return Unit.INSTANCE;
            case 19:
                appNavigator.popBackStack();
                return Unit.INSTANCE;
            case 20:
                appNavigator.navigate("premium");
                return Unit.INSTANCE;
            case 21:
                appNavigator.popBackStack();
                return Unit.INSTANCE;
            case 22:
                appNavigator.popBackStack();
                return Unit.INSTANCE;
            case 23:
                appNavigator.navigate("premium");
                return Unit.INSTANCE;
            case 24:
                appNavigator.popBackStack();
                return Unit.INSTANCE;
            case 25:
                appNavigator.popBackStack();
                return Unit.INSTANCE;
            case 26: {
                appNavigator.navigate(AppRoutes.DESTINATION.route);
                return Unit.INSTANCE;
            }
            case 27:
                appNavigator.popBackStack();
                return Unit.INSTANCE;
            case 28:
                appNavigator.navigate("premium");
                return Unit.INSTANCE;
            // Kind 29 and every value outside 0 to 28, negatives included, land here. For example,
            // kind 29 or -1 pops the back stack.
            default:
                appNavigator.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
