package app.actions

import app.presentation.jobs.startCheck
import com.solbetro.app.presentation.viewmodel.AppUpdateViewModel

/**
 * An action on a view model, picked by kind. Kind 15 (the one used, by the about page) is the update
 * check the user starts; app/account/ActionDispatcher.kt's AppUpdateViewModel branch is its compiled
 * form.
 */
class ViewModelAction(private val kind: Int, private val viewModel: AppUpdateViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.startCheck(true)
    }
}
