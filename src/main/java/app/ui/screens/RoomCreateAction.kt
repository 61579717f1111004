/*
 * Handles the result of a consent and purchase step for creating a room, then starts the room
 * submission. The instance is used as a two-argument function. Without consent it just clears
 * loading, and with no purchase it clears loading and shows a retry message. Otherwise it launches
 * RoomSubmitJob with the room fields it was built with.
 */
package app.ui.screens

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.billing.BazaarPurchaseResult
import com.solbetro.app.presentation.viewmodel.RoomViewModel
import app.presentation.jobs.RoomSubmitJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RoomCreateAction(
    private val viewModel: RoomViewModel,
    private val name: String,
    private val description: String,
    private val isPublic: Boolean,
    private val startHour: Int,
    private val endHour: Int,
    private val roomColor: String,
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val callback: SnackbarHostState
) : (Boolean, BazaarPurchaseResult?) -> Unit {

    override fun invoke(hasConsent: Boolean, purchaseResult: BazaarPurchaseResult?) {
        if (!hasConsent) {
            loadingState.value = false
            return
        }

        if (purchaseResult == null) {
            loadingState.value = false
            scope.launch {
                ShowRetryMessage(callback)
            }
            return
        }

        val onFailure = ToggleStateAction(errorState, loadingState, 11)
        val onSuccess = MessageHandler(scope, loadingState, callback, 1)

        // Only the call that flips the guard from false to true launches a submission. While the
        // guard is already true a call does nothing, and loadingState stays as it was.
        if (viewModel.loadingGuard.compareAndSet(false, true)) {
            viewModel.createState.value = true
            viewModel.inviteState.value = null
            // The job runs in viewModelScope, tied to the ViewModel's life, while the retry
            // message uses the scope passed in.
            viewModel.viewModelScope.launch {
                RoomSubmitJob(
                    viewModel = viewModel,
                    purchaseResult = purchaseResult,
                    onSuccess = onSuccess,
                    name = name,
                    description = description,
                    isPublic = isPublic,
                    startHour = startHour,
                    endHour = endHour,
                    color = roomColor,
                    onFailure = onFailure
                )
            }
        }
    }
}
