/*
 * Drives a two-tab leaderboard: kind 0 reloads whichever tab the state says is selected, kind 1
 * selects and loads the first tab, and any other kind selects and loads the second.
 */
package app.ui.screens;

import com.solbetro.app.presentation.viewmodel.LeaderboardViewModel;
import leaderboard.LeaderboardScreenKt;

public final class LeaderboardToggleAction implements l5.a_2 {
    public final int kind;
    public final LeaderboardViewModel viewModel;
    public final T.Z_2 state;

    public LeaderboardToggleAction(LeaderboardViewModel viewModel, T.Z_2 state, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    // reload the currently selected tab
                    int selectedTab = LeaderboardScreenKt.selectedTabIndex(state);
                    // Any index other than 0 loads the second tab, so an unexpected index such as
                    // 2 still ends in loadSecondTab.
                    if (selectedTab == 0) {
                        viewModel.loadFirstTab();
                    } else {
                        viewModel.loadSecondTab();
                    }
                    return X4.A_2.a;
                }
            case 1:
                {
                    Integer tab = 0;
                    // The tab index is written before the load call, the same order the default
                    // branch uses.
                    state.setValue(tab);
                    viewModel.loadFirstTab();
                    return X4.A_2.a;
                }
            default:
                {
                    Integer tab = 1;
                    state.setValue(tab);
                    viewModel.loadSecondTab();
                    return X4.A_2.a;
                }
        }
    }
}
