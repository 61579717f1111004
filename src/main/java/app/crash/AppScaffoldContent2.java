/*
 * Composable content that lays out a Scaffold. The navigation host state and navigator feed one
 * slot lambda. AppScaffoldContent receives the update and VIP view models, the dialog and loading
 * flags, the coroutine scope, the scaffold state, the dismiss callback and the two mutable states,
 * and renders the main content lambda. Everything is captured at construction, and invoke only
 * reads the stored fields.
 */
package app.crash;

import app.ui.material.Scaffold;
import app.ui.material.ScaffoldState;

import app.ui.functions.ActionCallback;
import app.ui.functions.ComposeContent;
import app.ui.lambda.ComposableLambda;
import app.ui.lambda.ComposableLambdaFactory;
import app.ui.ComposeContentLambda;
import app.ui.navigation.NavHostState;
import app.ui.navigation.Navigator;
import app.ui.runtime.Composer;
import app.ui.runtime.ComposeState;
import app.ui.runtime.MutableState;
import app.scope.CoroutineScope;
import app.scope.internal.CoroutineScopeImpl;
import app.values.UnitValue;

import com.solbetro.app.presentation.viewmodel.AppUpdateViewModel;
import com.solbetro.app.presentation.viewmodel.VipViewModel;

public final class AppScaffoldContent2 implements ComposeContent {
    public final boolean isLoading;
    /**
     * Declared as the interface, but it always holds the CoroutineScopeImpl the constructor takes,
     * which is why invoke can cast it back.
     */
    public final CoroutineScope coroutineScope;
    public final Navigator navigator;
    public final ActionCallback onDismiss;
    public final ScaffoldState scaffoldState;
    /**
     * Holds the first MutableState constructor argument; invoke casts it back to MutableState when
     * forwarding it.
     */
    public final ComposeState stateHolder;
    public final MutableState stateRecord;
    public final boolean showDialog;
    public final AppUpdateViewModel appUpdateViewModel;
    public final NavHostState navHost;
    public final VipViewModel vipViewModel;

    public AppScaffoldContent2(NavHostState navHostState, Navigator navigator, AppUpdateViewModel appUpdateViewModel, boolean showDialog, CoroutineScopeImpl coroutineScope, ScaffoldState scaffoldState, boolean isLoading, ActionCallback actionCallback, VipViewModel vipViewModel, MutableState mutableState, MutableState mutableState2) {
        this.navHost = navHostState;
        this.navigator = navigator;
        this.appUpdateViewModel = appUpdateViewModel;
        this.showDialog = showDialog;
        this.coroutineScope = coroutineScope;
        this.scaffoldState = scaffoldState;
        this.isLoading = isLoading;
        this.onDismiss = actionCallback;
        this.vipViewModel = vipViewModel;
        this.stateHolder = mutableState;
        this.stateRecord = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The body runs unless the low two bits of the changed flags equal 2 and the composer
        // reports it can skip. For example, flags 6 has low bits 2 and may skip, while flags 1 has
        // low bits 1 and always runs.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.isSkipping()) {
            NavHostState navHostState = this.navHost;
            Navigator navigator = this.navigator;
            ComposeContentLambda composeContentLambda = new ComposeContentLambda(navHostState, 16, navigator);
            ComposableLambda composableLambda = ComposableLambdaFactory.composableLambda(-387874942, composeContentLambda, composer);
            // Arguments to AppScaffoldContent are positional and must follow its constructor
            // order; stateHolder and stateRecord keep the order of the two MutableState
            // constructor arguments.
            Scaffold.render(null, null, composableLambda, null, null, 0, 0L, 0L, null, ComposableLambdaFactory.composableLambda(657024716, new AppScaffoldContent(this.appUpdateViewModel, this.showDialog, this.navigator, (CoroutineScopeImpl) this.coroutineScope, this.scaffoldState, this.isLoading, this.onDismiss, this.vipViewModel, (MutableState) this.stateHolder, this.stateRecord), composer), composer, 805306752, 507);
        } else {
            composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
