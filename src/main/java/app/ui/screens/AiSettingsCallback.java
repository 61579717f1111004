/*
 * Backs three no-argument actions on AiSettingsViewModel, picked by the int given to the
 * constructor. Variant 0 starts ClearAiSettingsCoroutine, variant 1 checks the typed key and
 * starts SaveAiSettingsCoroutine, and any other value calls refresh(false). Both coroutines are
 * handed to F6.D_2.y together with a value derived from the view model.
 */
package app.ui.screens;

import app.presentation.jobs.AiSettingsUiState;
import app.presentation.jobs.ClearAiSettingsCoroutine;
import app.presentation.jobs.SaveAiSettingsCoroutine;
import com.solbetro.app.presentation.viewmodel.AiSettingsViewModel;

// Runs one of three AI settings actions on the view model, chosen by the variant.
public final class AiSettingsCallback implements l5.a_2 {
    public final int variant;
    public final AiSettingsViewModel $viewModel;

    public AiSettingsCallback(AiSettingsViewModel model, int i) {
        variant = i;
        $viewModel = model;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                AiSettingsViewModel aiSettingsViewModel = this.$viewModel;
                // Fails with a NullPointerException before anything is launched if the view model
                // is null.
                aiSettingsViewModel.getClass();
                F6.D_2.y(androidx.lifecycle.V_2.l(aiSettingsViewModel), null, null, new ClearAiSettingsCoroutine(aiSettingsViewModel, null), 3);
                return X4.A_2.a;
            case 1:
                I6.v0_2 mutableState = this.$viewModel.uiState;
                // The key is run through C6.l_2.J0 before the emptiness check, and that processed
                // string, not the raw keyInput, is what gets saved.
                String string = C6.l_2.J0(((AiSettingsUiState) mutableState.getValue()).keyInput).toString();
                // An empty key only sets an error message; otherwise the state is marked busy and the save is launched.
                if (string.length() == 0) {
                    mutableState.l(null, AiSettingsUiState.recordEvent((AiSettingsUiState) mutableState.getValue(), false, null, null, false, "کلید را وارد کنید.", null, null, false, false, null, 1007));
                } else {
                    // Both recordEvent calls start from the current state value. They differ in
                    // the fourth flag, the message slot and the trailing int, which are passed as
                    // literals.
                    mutableState.l(null, AiSettingsUiState.recordEvent((AiSettingsUiState) mutableState.getValue(), false, null, null, true, null, null, null, false, false, null, 967));
                    F6.D_2.y(androidx.lifecycle.V_2.l(this.$viewModel), null, null, new SaveAiSettingsCoroutine(this.$viewModel, string, null), 3);
                }
                return X4.A_2.a;
            default:
                this.$viewModel.refresh(false);
                return X4.A_2.a;
        }
    }
}
