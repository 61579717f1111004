/*
 * Chooses one of nine single-callback screen functions by a stored index and calls it with the
 * stored block, the composer from invoke's first argument and the stored changed flags with bit 0
 * set through T.d_2.e0. Each branch returns X4.A_2.a right after its call, so exactly one target
 * runs per invoke.
 */
package app.ui.screens;

import app.notes.ui.NotesScreen;
import app.ui.screens3.ScreenUtils;
import app.ui.screens4.AppScreensKt;

public final class ComposeDispatchLambda implements l5.n_2 {
    public final int $switch;
    public final l5.a_2 $block;
    public final int $statMenuIndex;

    /**
     * The argument order differs from the field layout: changed comes first but is kept in
     * $statMenuIndex, while switchIndex alone picks the target in invoke.
     */
    public ComposeDispatchLambda(int changed, int switchIndex, l5.a_2 block) {
        this.$switch = switchIndex;
        this.$block = block;
        this.$statMenuIndex = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int switchIndex = this.$switch;
        T.s_2 composer = (T.s_2) p0;
        ((Integer) p1).intValue();
        l5.a_2 block = this.$block;
        int changed = this.$statMenuIndex;
        // Indices 0 to 7 each map to one named function; any other value, for example 8 or -1,
        // falls to RoomScreensKt.BackgroundSurface, so a new target needs its own case ahead of
        // default.
        switch (switchIndex) {
            case 0:
                AiScreensKt.ApiKeyNote(block, composer, T.d_2.e0(changed | 1));
                return X4.A_2.a;
            case 1:
                NotesScreen.showError(block, composer, T.d_2.e0(changed | 1));
                return X4.A_2.a;
            case 2:
                DashboardComposablesKt.DashboardHeader(block, composer, T.d_2.e0(changed | 1));
                return X4.A_2.a;
            case 3:
                AppScreensKt.FaqScreen(block, composer, T.d_2.e0(changed | 1));
                return X4.A_2.a;
            case 4:
                FlashcardsComponents.showFinishedState(block, composer, T.d_2.e0(changed | 1));
                return X4.A_2.a;
            case 5:
                ScreenUtils.appTopBar(block, composer, T.d_2.e0(changed | 1));
                return X4.A_2.a;
            case 6:
                com.solbetro.app.ui.CommonKt.OnboardingScreen(block, composer, T.d_2.e0(changed | 1));
                return X4.A_2.a;
            case 7:
                ScreenComposables.RetryErrorState(block, composer, T.d_2.e0(changed | 1));
                return X4.A_2.a;
            default:
                RoomScreensKt.BackgroundSurface(block, composer, T.d_2.e0(changed | 1));
                return X4.A_2.a;
        }
    }
}
