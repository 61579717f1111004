/*
 * Composable lambda that renders ScreenComposables.UserProfileCard with a stored label, action and
 * view model. It is invoked with a Composer and an Integer, and the Integer is cast and discarded.
 * Index 0 and every other index make the same call, with the flags given their lowest bit before
 * d_2.e0.
 */
package app.ui;

import T.Composer;
import T.d_2;

import app.ui.screens2.ScreenComposables;

import com.solbetro.app.presentation.viewmodel.UserProfileCardViewModel;

import l5.Function0;
import l5.Function2;

import X4.Unit;

public final class UserProfileCardLambda implements Function2 {
    public final int index;
    public final String label;
    public final Function0 action;
    public final UserProfileCardViewModel model;
    public final int flags;

    public UserProfileCardLambda(String label, Function0 action, UserProfileCardViewModel model, int flags, int index) {
        this.index = index;
        this.label = label;
        this.action = action;
        this.model = model;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (index) {
            case 0:
                // For example, flags 2 becomes 3 before it reaches e0.
                ScreenComposables.UserProfileCard(this.label, this.action, this.model, composer, d_2.e0(this.flags | 1));
                return Unit.INSTANCE;
            default:
                ScreenComposables.UserProfileCard(this.label, this.action, this.model, composer, d_2.e0(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
