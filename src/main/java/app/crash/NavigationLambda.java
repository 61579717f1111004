package app.crash;

import app.navigation.AppNavigator;
import app.navigation.RouteCallback;
import app.ui.callbacks.ActionCallback;
import app.ui.model.AppRoutes;
import app.ui.model.AuthRoutes;
import app.util.UnitValue;

/**
 * One navigation action per kind. Kinds 3, 4, 6, 8, 9, 11, 12, 14 to 17, 19, 21, 22, 24, 25, 27,
 * and any kind above 28 or below 0 go back. Kinds 5, 10, 13, 18, 20, 23 and 28 open premium. Kinds
 * 7 and 26 open the app destination route.
 */
public final class NavigationLambda implements ActionCallback {
    // Selects which of the merged navigation actions this instance performs.
    public final int kind;
    public final AppNavigator navigator;

    public NavigationLambda(AppNavigator appNavigator, int i) {
        this.kind = i;
        this.navigator = appNavigator;
    }

    @Override // app.ui.callbacks.ActionCallback
    public final Object invoke() {
        AppNavigator appNavigator = this.navigator;
        switch (this.kind) {
            case 0: {
                // Kind 0 goes to the auth destination with a NavigationCallback. Only kinds 0, 1
                // and 2 pass a callback.
                String route = AuthRoutes.DESTINATION.route;
                appNavigator.navigateWithCallback(route, new NavigationCallback(appNavigator, 3));
                return UnitValue.INSTANCE;
            }
            case 1:
                appNavigator.navigateWithCallback("notifications", new RouteCallback(20));
                return UnitValue.INSTANCE;
            case 2:
                // Kind 2 opens premium through navigateWithCallback. The other premium kinds use
                // plain navigateTo.
                appNavigator.navigateWithCallback("premium", new RouteCallback(22));
                return UnitValue.INSTANCE;
            case 3:
                appNavigator.goBack();
                return UnitValue.INSTANCE;
            case 4:
                appNavigator.goBack();
                return UnitValue.INSTANCE;
            case 5:
                AppNavigator.navigateTo(appNavigator, "premium", null, 6);
                return UnitValue.INSTANCE;
            case 6:
                appNavigator.goBack();
                return UnitValue.INSTANCE;
            case 7: {
                String route = AppRoutes.DESTINATION.route;
                AppNavigator.navigateTo(appNavigator, route, null, 6);
                return UnitValue.INSTANCE;
            }
            case 8:
                appNavigator.goBack();
                return UnitValue.INSTANCE;
            case 9:
                appNavigator.goBack();
                return UnitValue.INSTANCE;
            case 10:
                AppNavigator.navigateTo(appNavigator, "premium", null, 6);
                return UnitValue.INSTANCE;
            case 11:
                appNavigator.goBack();
                return UnitValue.INSTANCE;
            case 12:
                appNavigator.goBack();
                return UnitValue.INSTANCE;
            case 13:
                AppNavigator.navigateTo(appNavigator, "premium", null, 6);
                return UnitValue.INSTANCE;
            case 14:
                appNavigator.goBack();
                return UnitValue.INSTANCE;
            case 15:
                appNavigator.goBack();
                return UnitValue.INSTANCE;
            case 16:
                appNavigator.goBack();
                return UnitValue.INSTANCE;
            case 17:
                appNavigator.goBack();
                return UnitValue.INSTANCE;
            case 18:
                AppNavigator.navigateTo(appNavigator, "premium", null, 6);
                return UnitValue.INSTANCE;
            case 19:
                appNavigator.goBack();
                return UnitValue.INSTANCE;
            case 20:
                AppNavigator.navigateTo(appNavigator, "premium", null, 6);
                return UnitValue.INSTANCE;
            case 21:
                appNavigator.goBack();
                return UnitValue.INSTANCE;
            case 22:
                appNavigator.goBack();
                return UnitValue.INSTANCE;
            case 23:
                AppNavigator.navigateTo(appNavigator, "premium", null, 6);
                return UnitValue.INSTANCE;
            case 24:
                appNavigator.goBack();
                return UnitValue.INSTANCE;
            case 25:
                appNavigator.goBack();
                return UnitValue.INSTANCE;
            case 26: {
                String route = AppRoutes.DESTINATION.route;
                AppNavigator.navigateTo(appNavigator, route, null, 6);
                return UnitValue.INSTANCE;
            }
            case 27:
                appNavigator.goBack();
                return UnitValue.INSTANCE;
            case 28:
                AppNavigator.navigateTo(appNavigator, "premium", null, 6);
                return UnitValue.INSTANCE;
            // Kind 29, used by the flashcards screen, lands here along with any unknown kind, so
            // every unlisted value goes back.
            default:
                appNavigator.goBack();
                return UnitValue.INSTANCE;
        }
    }
}
