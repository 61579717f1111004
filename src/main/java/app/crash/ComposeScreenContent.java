/*
 * Composable content that renders one of four screens for an AppNavigator, picked by kind: 0 the
 * AI consultant screen, 1 the room screen, 2 the notes screen, and any other value the flashcards
 * screen. Each branch first builds the screen's navigation callbacks from the navigator and
 * remembers them in the composer. That way the same callback objects are reused across passes
 * until the navigator changes. The callbacks are then passed straight to the screen function. No
 * state is held besides the kind and the navigator, so one instance can be invoked repeatedly.
 */
package app.crash;

import app.navigation.AppNavigator;
import app.notes.ui.NotesScreen;
import app.ui.callbacks.ActionCallback;
import app.ui.callbacks.ComposeContent;
import app.ui.runtime.ComposerEmpty;
import app.ui.runtime.Composer;
import app.ui.runtime.EmptyValue;
import app.ui.screens.AiConsultantComposablesKt;
import app.ui.screens.FlashcardsComponents;
import app.ui.screens.RoomScreensKt;
import app.url.UrlNavigationLambda;
import app.util.UnitValue;

public final class ComposeScreenContent implements ComposeContent {
    // Selects which of the merged screens this instance renders.
    public final int kind;
    public final AppNavigator navigator;

    public ComposeScreenContent(AppNavigator appNavigator, int i) {
        this.kind = i;
        this.navigator = appNavigator;
    }

    @Override // app.ui.callbacks.ComposeContent
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                // The screen is skipped only when the flags masked with 3 equal 2 and the composer
                // reports skipping. For example, flags 2 with a skipping composer jump to the
                // group end, while flags 0 always render.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.isSkipping()) {
                    // Each remembered callback sits in its own replaceable group with a fixed key.
                    // The callback is rebuilt and stored only when composer.changed reports a
                    // different navigator or the slot still holds ComposerEmpty.EMPTY; otherwise
                    // the stored instance is reused. Every start call must stay paired with its
                    // end call.
                    composer.startReplaceableGroup(-1305549893);
                    boolean changed = composer.changed(this.navigator);
                    Object objRememberedValue = composer.rememberedValue();
                    EmptyValue empty = ComposerEmpty.EMPTY;
                    if (changed || objRememberedValue == empty) {
                        AppNavigator appNavigator = this.navigator;
                        // NavigationLambda kind 6 pops the back stack when invoked.
                        objRememberedValue = new NavigationLambda(appNavigator, 6);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    ActionCallback actionCallback = (ActionCallback) objRememberedValue;
                    composer.endReplaceableGroup(false);
                    composer.startReplaceableGroup(-1305547348);
                    boolean changed2 = composer.changed(this.navigator);
                    Object objRememberedValue2 = composer.rememberedValue();
                    if (changed2 || objRememberedValue2 == empty) {
                        AppNavigator appNavigator2 = this.navigator;
                        // NavigationLambda kind 7 navigates to AppRoutes.DESTINATION.route.
                        objRememberedValue2 = new NavigationLambda(appNavigator2, 7);
                        composer.updateRememberedValue(objRememberedValue2);
                    }
                    composer.endReplaceableGroup(false);
                    // The pop callback goes first and the AppRoutes navigation second; swapping
                    // them would swap what the two screen actions do.
                    AiConsultantComposablesKt.AiConsultantScreen(actionCallback, (ActionCallback) objRememberedValue2, null, composer, 0);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 1:
                // The same skip rule as kind 0 guards the room screen.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.isSkipping()) {
                    composer.startReplaceableGroup(-1305370629);
                    boolean changed3 = composer.changed(this.navigator);
                    Object objRememberedValue3 = composer.rememberedValue();
                    EmptyValue empty2 = ComposerEmpty.EMPTY;
                    if (changed3 || objRememberedValue3 == empty2) {
                        AppNavigator appNavigator3 = this.navigator;
                        // NavigationLambda kind 19 pops the back stack.
                        objRememberedValue3 = new NavigationLambda(appNavigator3, 19);
                        composer.updateRememberedValue(objRememberedValue3);
                    }
                    ActionCallback actionCallback2 = (ActionCallback) objRememberedValue3;
                    composer.endReplaceableGroup(false);
                    composer.startReplaceableGroup(-1305368192);
                    boolean changed4 = composer.changed(this.navigator);
                    Object objRememberedValue4 = composer.rememberedValue();
                    if (changed4 || objRememberedValue4 == empty2) {
                        AppNavigator appNavigator4 = this.navigator;
                        // NavigationLambda kind 20 navigates to the premium route without options.
                        objRememberedValue4 = new NavigationLambda(appNavigator4, 20);
                        composer.updateRememberedValue(objRememberedValue4);
                    }
                    ActionCallback actionCallback3 = (ActionCallback) objRememberedValue4;
                    composer.endReplaceableGroup(false);
                    composer.startReplaceableGroup(-1305365245);
                    boolean changed5 = composer.changed(this.navigator);
                    Object objRememberedValue5 = composer.rememberedValue();
                    if (changed5 || objRememberedValue5 == empty2) {
                        AppNavigator appNavigator5 = this.navigator;
                        // The third callback is a NavigationCallback with kind 6, remembered like
                        // the others but cast to Function1 because RoomScreen takes it as a
                        // one-argument callback.
                        objRememberedValue5 = new NavigationCallback(appNavigator5, 6);
                        composer.updateRememberedValue(objRememberedValue5);
                    }
                    app.ui.callbacks.Function1 function1 = (app.ui.callbacks.Function1) objRememberedValue5;
                    composer.endReplaceableGroup(false);
                    // The room screen receives three remembered callbacks, each rebuilt only when
                    // the navigator changes.
                    RoomScreensKt.RoomScreen(actionCallback2, actionCallback3, function1, null, composer, 0);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 2:
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.isSkipping()) {
                    composer.startReplaceableGroup(-1305697669);
                    boolean changed6 = composer.changed(this.navigator);
                    Object objRememberedValue6 = composer.rememberedValue();
                    EmptyValue empty3 = ComposerEmpty.EMPTY;
                    if (changed6 || objRememberedValue6 == empty3) {
                        AppNavigator appNavigator6 = this.navigator;
                        // NavigationLambda kind 24 pops the back stack.
                        objRememberedValue6 = new NavigationLambda(appNavigator6, 24);
                        composer.updateRememberedValue(objRememberedValue6);
                    }
                    ActionCallback actionCallback4 = (ActionCallback) objRememberedValue6;
                    composer.endReplaceableGroup(false);
                    composer.startReplaceableGroup(-1305694814);
                    boolean changed7 = composer.changed(this.navigator);
                    Object objRememberedValue7 = composer.rememberedValue();
                    if (changed7 || objRememberedValue7 == empty3) {
                        AppNavigator appNavigator7 = this.navigator;
                        // UrlNavigationLambda takes its kind first and the navigator second, the
                        // reverse order of NavigationLambda. Its stored value is used as
                        // ComposeContent, not as an ActionCallback.
                        objRememberedValue7 = new UrlNavigationLambda(5, appNavigator7);
                        composer.updateRememberedValue(objRememberedValue7);
                    }
                    ComposeContent composeContent = (ComposeContent) objRememberedValue7;
                    composer.endReplaceableGroup(false);
                    // The notes screen gets the pop action and the remembered content callback.
                    NotesScreen.showNotesScreen(actionCallback4, composeContent, null, composer, 0);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            default:
                // Every kind outside 0 to 2 reaches this branch. For example, kind 3 and kind 9
                // both render the flashcards screen.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.isSkipping()) {
                    composer.startReplaceableGroup(-1305625093);
                    boolean changed8 = composer.changed(this.navigator);
                    Object objRememberedValue8 = composer.rememberedValue();
                    EmptyValue empty4 = ComposerEmpty.EMPTY;
                    if (changed8 || objRememberedValue8 == empty4) {
                        AppNavigator appNavigator8 = this.navigator;
                        // NavigationLambda has no case for 29, so this falls to its default
                        // branch, which pops the back stack.
                        objRememberedValue8 = new NavigationLambda(appNavigator8, 29);
                        composer.updateRememberedValue(objRememberedValue8);
                    }
                    ActionCallback actionCallback5 = (ActionCallback) objRememberedValue8;
                    composer.endReplaceableGroup(false);
                    composer.startReplaceableGroup(-1305621551);
                    boolean changed9 = composer.changed(this.navigator);
                    Object objRememberedValue9 = composer.rememberedValue();
                    if (changed9 || objRememberedValue9 == empty4) {
                        AppNavigator appNavigator9 = this.navigator;
                        // TabNavigationAction with kind 0 supplies the second callback, remembered
                        // under its own group key.
                        objRememberedValue9 = new TabNavigationAction(appNavigator9, 0);
                        composer.updateRememberedValue(objRememberedValue9);
                    }
                    ActionCallback actionCallback6 = (ActionCallback) objRememberedValue9;
                    composer.endReplaceableGroup(false);
                    FlashcardsComponents.FlashcardsScreen(actionCallback5, actionCallback6, null, composer, 0);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
        }
        // UnitValue is returned for every kind, whether the screen was rendered or skipped.
        return UnitValue.INSTANCE;
    }
}
