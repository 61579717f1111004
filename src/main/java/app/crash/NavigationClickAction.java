package app.crash;

import app.ui.callbacks.ActionCallback;
import app.ui.callbacks.Function1;
import app.ui.runtime.ComposeState;
import app.ui.runtime.MutableState;
import app.ui.support.AppUtils;
import app.util.UnitValue;

/**
 * Kinds 0 to 3 pick leaderboard, rooms, notes and flashcards. Any other value, negatives included,
 * picks ai_consultant.
 */
public final class NavigationClickAction implements ActionCallback {
    // Selects which of the merged click actions this instance performs.
    public final int kind;
    public final Function1 navigate;
    public final ComposeState accessState;
    public final MutableState featureTitle;
    public final MutableState showPrompt;

    public NavigationClickAction(Function1 navigate, MutableState accessState, MutableState featureTitle, MutableState showPrompt, int i) {
        this.kind = i;
        this.navigate = navigate;
        this.accessState = accessState;
        this.featureTitle = featureTitle;
        this.showPrompt = showPrompt;
    }

    // Opens the route when access is granted; otherwise stores the feature title and raises the prompt flag.
    @Override // app.ui.callbacks.ActionCallback
    public final Object invoke() {
        UnitValue unitValue = UnitValue.INSTANCE;
        MutableState showPrompt = this.showPrompt;
        MutableState featureTitle = this.featureTitle;
        Function1 navigate = this.navigate;
        ComposeState accessState = this.accessState;
        switch (this.kind) {
            case 0:
                // Navigation happens only when accessState reads true. Otherwise featureTitle is
                // set before showPrompt is raised, so the new title is in place when the flag
                // turns true.
                if (AppUtils.isStateTrue(accessState)) {
                    navigate.invoke("leaderboard");
                } else {
                    featureTitle.setValue("رقابت آنلاین");
                    AppUtils.setBooleanState(showPrompt, true);
                }
                return unitValue;
            case 1:
                if (AppUtils.isStateTrue(accessState)) {
                    navigate.invoke("rooms");
                } else {
                    featureTitle.setValue("روم‌های رقابتی");
                    AppUtils.setBooleanState(showPrompt, true);
                }
                return unitValue;
            case 2:
                if (AppUtils.isStateTrue(accessState)) {
                    navigate.invoke("notes");
                } else {
                    featureTitle.setValue("نکات");
                    AppUtils.setBooleanState(showPrompt, true);
                }
                return unitValue;
            case 3:
                if (AppUtils.isStateTrue(accessState)) {
                    navigate.invoke("flashcards");
                } else {
                    featureTitle.setValue("فلش‌کارت‌ها");
                    AppUtils.setBooleanState(showPrompt, true);
                }
                return unitValue;
            // Out-of-range kinds also land here, so a bad kind opens the AI consultant instead of
            // failing.
            default:
                if (AppUtils.isStateTrue(accessState)) {
                    navigate.invoke("ai_consultant");
                } else {
                    featureTitle.setValue("مشاور هوش مصنوعی");
                    AppUtils.setBooleanState(showPrompt, true);
                }
                return unitValue;
        }
    }
}
