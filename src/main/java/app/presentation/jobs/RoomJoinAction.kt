/*
 * Checks a billing purchase result with the subscription repository, then joins or extends the
 * room from the current membership via joinRoom. The membership's roomId is read before any
 * network call. Failures end up in different places: a failed verification goes to the callback,
 * while a missing room or a failed join is written to the view model's error state. Every exit
 * passes through finally, which clears loadingGuard and sets actionInProgress to false.
 */
package app.presentation.jobs

import app.billing.BazaarPurchaseResult
import com.solbetro.app.presentation.viewmodel.RoomViewModel

class RoomJoinAction(
    private val viewModel: RoomViewModel,
    private val request: BazaarPurchaseResult,
    private val callback: (String) -> Unit,
    private val roomId: Int,
    private val onSuccess: () -> Unit
) {
    suspend operator fun invoke() {
        try {
            val roomCode = viewModel.membershipState.value?.roomId
            viewModel.loadingGuard.value = true
            viewModel.error.value = null

            val verifyResult = viewModel.subscriptionRepository.verifyPurchase(
                purchaseToken = request.purchaseToken,
                purchaseData = request.purchaseData,
                signature = request.signature,
                productId = request.productId,
                developerPayload = request.orderId,
                packageName = request.packageName
            )
            if (verifyResult.isFailure) {
                // Verification failure stops here, so joinRoom is never called for an unverified
                // purchase; the message goes to the callback, not to error.
                callback(viewModel.errorMessageFor(verifyResult.exceptionOrNull()!!))
                return
            }
            val code = roomCode
            // Without a membership room code there is nothing to join, so an error is shown after
            // the purchase has already been verified.
            if (code == null) {
                viewModel.error.value = "روم شما پیدا نشد"
                return
            }
            viewModel.repository.joinRoom(code, roomId
            )
            .onSuccess {
                viewModel.actionMessageState.value = "تمدید با موفقیت ثبت شد"
                viewModel.reloadRooms()
                onSuccess()
            }
            .onFailure { e ->
                viewModel.error.value = viewModel.errorMessageFor(e)
                // A failed join also writes the roomId passed in to leaveState.
                viewModel.leaveState.value = roomId
            }
        } finally {
            viewModel.loadingGuard.value = false
            viewModel.actionInProgress.set(false)
        }
    }
}
