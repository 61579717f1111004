/*
 * Builds the action that runs when invoke is called with no arguments. It first passes errorState
 * to AiConsultantComposablesKt.clearFlag. It then calls fetchAIAnalysis on the view model with a
 * fixed string and a new coroutine object that holds the same view model. The kind chosen at
 * construction decides which string and which coroutine class are used, and both branches return
 * A_2.a.
 */
package app.ui.screens;

import app.presentation.jobs.AiConsultantFetchCoroutine;
import app.presentation.jobs.AiConsultantLoadCoroutine;
import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel;
import T.Z_2;
import X4.A_2;
import l5.a_2;

public final class AiConsultantActionLambda implements a_2 {

    public final int kind;
    public final AiConsultantViewModel viewModel;
    public final Z_2 errorState;

    public AiConsultantActionLambda(AiConsultantViewModel model, Z_2 errorState, int kind) {
        this.kind = kind;
        this.viewModel = model;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke() {
        // Kind 0 uses AiConsultantLoadCoroutine. Any other value, not just 1, falls to the default
        // branch and uses AiConsultantFetchCoroutine.
        switch (this.kind) {
            case 0: {
                AiConsultantComposablesKt.clearFlag(this.errorState);
                // clearFlag runs before the fetch in both branches, so the error state is reset
                // before the new request starts.
                viewModel.fetchAIAnalysis("\u0622\u0645\u0627\u0631", new AiConsultantLoadCoroutine(viewModel, null));
                A_2 unitValue = A_2.a;
                return unitValue;
            }
            default: {
                AiConsultantComposablesKt.clearFlag(this.errorState);
                viewModel.fetchAIAnalysis("\u0628\u0631\u0646\u0627\u0645\u0647\u0654 \u0647\u0641\u062a\u06af\u06cc",
                        new AiConsultantFetchCoroutine(viewModel, null));
                A_2 unitValue2 = A_2.a;
                return unitValue2;
            }
        }
    }
}
