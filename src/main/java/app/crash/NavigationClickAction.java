/*
 * Click action that either opens a fixed route or asks the user to unlock a feature, picked by
 * kind. Kinds 0 to 3 map to leaderboard, rooms, notes and flashcards, and every other kind maps to
 * ai_consultant. On each click, accessState is read at that moment, so a change in access after
 * construction takes effect on the next click. When access is denied, the shared featureTitle and
 * showPrompt states are written instead of navigating.
 */
package app.crash;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NavigationClickAction implements Function0<Unit> {
    // Selects which of the merged click actions this instance performs.
    public final int kind;
    public final Function1 navigate;
    public final State accessState;
    public final MutableState featureTitle;
    public final MutableState showPrompt;

    public NavigationClickAction(Function1 navigate, State accessState, MutableState featureTitle, MutableState showPrompt, int kind) {
        this.kind = kind;
        this.navigate = navigate;
        this.accessState = accessState;
        this.featureTitle = featureTitle;
        this.showPrompt = showPrompt;
    }

    // Opens the route when access is granted; otherwise stores the feature title and raises the prompt flag.
    @Override
    public final Unit invoke() {
        Unit unitValue = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // The state must hold a non-null Boolean: the cast value is unboxed for the test,
                // so a null would throw a NullPointerException.
                if ((Boolean) accessState.getValue()) {
                    navigate.invoke("leaderboard");
                } else {
                    // The title is a fixed string for this feature and is stored before the prompt
                    // flag is raised. By the time showPrompt turns true, featureTitle already
                    // names this feature.
                    featureTitle.setValue("رقابت آنلاین");
                    showPrompt.setValue(true);
                }
                return unitValue;
            case 1:
                if ((Boolean) accessState.getValue()) {
                    navigate.invoke("rooms");
                } else {
                    featureTitle.setValue("روم‌های رقابتی");
                    showPrompt.setValue(true);
                }
                return unitValue;
            case 2:
                if ((Boolean) accessState.getValue()) {
                    navigate.invoke("notes");
                } else {
                    featureTitle.setValue("نکات");
                    showPrompt.setValue(true);
                }
                return unitValue;
            case 3:
                if ((Boolean) accessState.getValue()) {
                    navigate.invoke("flashcards");
                } else {
                    featureTitle.setValue("فلش‌کارت‌ها");
                    showPrompt.setValue(true);
                }
                return unitValue;
            default:
                // Any kind other than 0 to 3, for example 4 or 12, uses the ai_consultant route
                // and its title.
                if ((Boolean) accessState.getValue()) {
                    navigate.invoke("ai_consultant");
                } else {
                    featureTitle.setValue("مشاور هوش مصنوعی");
                    showPrompt.setValue(true);
                }
                return unitValue;
        }
    }
}
