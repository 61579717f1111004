/*
 * Sends a fixed argument to the onNavigate callback, chosen by the variant set at construction.
 * Most variants pass a route string, and invoke returns Unit after the single call.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import navigation.Destinations;

public final class SettingsNavigationAction implements Function0<Unit> {
    public final int variant;
    public final Function1 onNavigate;

    public SettingsNavigationAction(int variant, Function1 onNavigate) {
        this.variant = variant;
        this.onNavigate = onNavigate;
    }

    @Override
    public final Unit invoke() {
        switch (this.variant) {
            case 0:
                // Variant 0 passes the boxed integer 0 rather than a string and variant 1 passes
                // null, so onNavigate must accept both.
                this.onNavigate.invoke(0);
                return Unit.INSTANCE;
            case 1:
                this.onNavigate.invoke(null);
                return Unit.INSTANCE;
            case 2:
                this.onNavigate.invoke("");
                return Unit.INSTANCE;
            case 3:
                // Variants 3, 4 and 6 all pass "premium", and variants 5 and 11 both pass
                // "profile".
                this.onNavigate.invoke("premium");
                return Unit.INSTANCE;
            case 4:
                this.onNavigate.invoke("premium");
                return Unit.INSTANCE;
            case 5:
                this.onNavigate.invoke("profile");
                return Unit.INSTANCE;
            case 6:
                this.onNavigate.invoke("premium");
                return Unit.INSTANCE;
            case 7:
                // Only variant 7 reads its route from Destinations at call time instead of using a
                // literal.
                this.onNavigate.invoke(Destinations.home.route);
                return Unit.INSTANCE;
            case 8:
                this.onNavigate.invoke("faq");
                return Unit.INSTANCE;
            case 9:
                this.onNavigate.invoke("bug_report");
                return Unit.INSTANCE;
            case 10:
                this.onNavigate.invoke("about");
                return Unit.INSTANCE;
            case 11:
                this.onNavigate.invoke("profile");
                return Unit.INSTANCE;
            // Any variant above 11, or any negative one, lands here and navigates to
            // "achievements".
            default:
                this.onNavigate.invoke("achievements");
                return Unit.INSTANCE;
        }
    }
}
