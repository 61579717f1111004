/*
 * Triggers one of two actions on a ProfileViewModel by $switch: index 1 replaces profileState with
 * a copy whose second field is true, and every other index launches a ProfileLoadTask in the view
 * model's scope.
 */
package app.ui.screens;

import app.presentation.jobs.ProfileLoadTask;
import app.presentation.jobs.ProfileUiState;
import com.solbetro.app.presentation.viewmodel.ProfileViewModel;

public final class ProfileActionLambda implements l5.a_2 {
    public final int $switch;
    public final ProfileViewModel f$0;

    public ProfileActionLambda(ProfileViewModel profileViewModel, int switchIndex) {
        this.$switch = switchIndex;
        this.f$0 = profileViewModel;
    }

    @Override
    public final Object invoke() {
        ProfileViewModel profileViewModel = this.f$0;
        switch (this.$switch) {
            case 0:
                profileViewModel.getClass();
                F6.D_2.y(androidx.lifecycle.V_2.l(profileViewModel), null, null, new ProfileLoadTask(profileViewModel, null), 3);
                break;
            case 1:
                I6.v0_2 profileState = profileViewModel.profileState;
                // With mask 5, bits 0 and 2 are set and bit 1 is clear, so under Kotlin's
                // default-argument convention only the true argument is applied and the other
                // fields keep their current values.
                profileState.l(null, ProfileUiState.copy$default((ProfileUiState) profileState.getValue(), null, true, false, 5));
                break;
            default:
                profileViewModel.getClass();
                F6.D_2.y(androidx.lifecycle.V_2.l(profileViewModel), null, null, new ProfileLoadTask(profileViewModel, null), 3);
                break;
        }
        return X4.A_2.a;
    }
}
