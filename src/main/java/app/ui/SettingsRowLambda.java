/*
 * Captures nine arguments for ScreenComposables.SocialLinksSection and replays them when invoked
 * as a composable lambda with a Composer and an Integer. The Integer is cast but not used. The
 * flags are forced odd with | 1 (for example, 4 becomes 5) and passed through d_2.e0 before the
 * call, which returns Unit.
 */
package app.ui;

import T.Composer;
import T.d_2;

import app.ui.screens2.ScreenComposables;

import l5.Function2;

import X4.Unit;

public final class SettingsRowLambda implements Function2 {
    public final int id;
    public final String title;
    public final String subtitle;
    public final String iconName;
    public final String iconColor;
    public final String badge;
    public final String hint;
    /**
     * Handed on to SocialLinksSection unchanged; this class never calls it itself.
     */
    public final Function2 onClick;
    public final int flags;

    public SettingsRowLambda(int id, String title, String subtitle, String iconName, String iconColor, String badge, String hint, Function2 onClick, int flags) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.iconName = iconName;
        this.iconColor = iconColor;
        this.badge = badge;
        this.hint = hint;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ScreenComposables.SocialLinksSection(this.id, this.title, this.subtitle, this.iconName, this.iconColor, this.badge, this.hint, this.onClick, composer, d_2.e0(this.flags | 1));
        return Unit.INSTANCE;
    }
}
