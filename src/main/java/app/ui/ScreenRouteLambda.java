/*
 * Dispatches to one of ten static calls chosen by kind. Each call takes the single stored screen
 * object cast to its expected type, the s_2, and flags | 1 passed through d_2.e0.
 */
package app.ui;

import app.ui.screens.AiConsultantComposablesKt;
import app.ui.screens.FaqItem;
import app.ui.screens.OnboardingPage;
import app.ui.screens.RoomScreenComposables;
import app.ui.screens.SubscriptionScreenKt;
import T.d_2;
import T.s_2;
import X4.A_2;
import app.common.AppHelpers;
import app.data.VipStatus;
import app.presentation.jobs.AppUpdateUiState;
import app.study.model.RoomLeaderboardEntry;
import app.study.model.RoomLogEntry;
import app.study.model.RoutinePlanStats;
import app.ui.screens4.AppScreensKt;
import app.ui.screens4.ColorSchemeFactory;
import com.solbetro.app.presentation.viewmodel.AppUpdateViewModel;
import com.solbetro.app.presentation.viewmodel.StatsViewModel;
import l5.k_2;
import l5.n_2;

public final class ScreenRouteLambda implements n_2 {
    public final int kind;
    public final Object screen;
    public final int flags;

    /**
     * As in ParamLambda, the first int is flags and the second is kind, so new
     * ScreenRouteLambda(0, 3, item) calls AppScreensKt.FaqItem.
     */
    public ScreenRouteLambda(int i, int i2, Object obj) {
        this.kind = i2;
        screen = obj;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        Integer integer = (Integer) obj2;
        // Kinds 0 to 8 expect screen to be, in order, AppUpdateUiState, AppUpdateViewModel, k_2,
        // FaqItem, OnboardingPage, VipStatus, RoomLeaderboardEntry, RoomLogEntry and
        // RoutinePlanStats; a mismatch throws ClassCastException.
        switch (kind) {
            case 0:
                integer.intValue();
                AppScreensKt.DownloadStatus((AppUpdateUiState) screen, composer, d_2.e0(flags | 1));
                return A_2.a;
            case 1:
                integer.intValue();
                ColorSchemeFactory.AppUpdateHost((AppUpdateViewModel) screen, composer, d_2.e0(flags | 1));
                return A_2.a;
            case 2:
                integer.intValue();
                // Here screen is a k_2 rather than a data object.
                AiConsultantComposablesKt.EmojiPicker((k_2) screen, composer, d_2.e0(flags | 1));
                return A_2.a;
            case 3:
                integer.intValue();
                AppScreensKt.FaqItem((FaqItem) screen, composer, d_2.e0(flags | 1));
                return A_2.a;
            case 4:
                integer.intValue();
                AppHelpers.ExplanationCard((OnboardingPage) screen, composer, d_2.e0(flags | 1));
                return A_2.a;
            case 5:
                integer.intValue();
                SubscriptionScreenKt.SubscriptionStatus((VipStatus) screen, composer, d_2.e0(flags | 1));
                return A_2.a;
            case 6:
                integer.intValue();
                RoomScreenComposables.StatsRow((RoomLeaderboardEntry) screen, composer, d_2.e0(flags | 1));
                return A_2.a;
            case 7:
                integer.intValue();
                RoomScreenComposables.JoinRequestRow((RoomLogEntry) screen, composer, d_2.e0(flags | 1));
                return A_2.a;
            case 8:
                integer.intValue();
                // Kind 8 and the default use app.stats.ui.AppHelpers written out in full, because
                // the imported name AppHelpers refers to app.common.AppHelpers.
                app.stats.ui.AppHelpers.showRoutineItem((RoutinePlanStats) screen, composer, d_2.e0(flags | 1));
                return A_2.a;
            // The default serves kind 9 and any other value, casting screen to StatsViewModel. Its
            // getClass() call null-checks the Integer without unboxing it.
            default:
                integer.getClass();
                app.stats.ui.AppHelpers.StatsScreen((StatsViewModel) screen, composer, d_2.e0(flags | 1));
                return A_2.a;
        }
    }
}
