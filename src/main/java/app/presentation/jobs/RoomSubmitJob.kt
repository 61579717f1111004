package app.presentation.jobs

import app.billing.BazaarPurchaseResult
import com.solbetro.app.presentation.viewmodel.RoomViewModel

/**
 * Verifies the room purchase, then creates the room.
 * The busy flags are always cleared afterwards; a failed creation
 * keeps the request so it can be retried.
 */
internal suspend fun submitRoom(
    vm: RoomViewModel,
    purchaseResult: BazaarPurchaseResult,
    onPurchaseError: (String) -> Unit,
    name: String,
    code: String,
    isPrivate: Boolean,
    maxMembers: Int,
    type: Int,
    description: String,
    onCreated: () -> Unit
) {

    try {

        // Set before verification so the UI is busy for both network steps.
        vm.isCreating.value = true

        vm.errorEvent.value = null

        // Step 1: Verify the purchase with backend
        val verifyResult = vm.billingRepository.verifyPurchase(
            purchaseToken = purchaseResult.purchaseToken,
            purchaseData = purchaseResult.purchaseData,
            signature = purchaseResult.signature,
            packageName = purchaseResult.packageName,
            orderId = purchaseResult.orderId,
            productId = purchaseResult.productId
        )

        // A failed verification returns without storing pendingRoom. The finally block still
        // clears the busy flags and closes the sheet.
        if (verifyResult.isFailure) {
            onPurchaseError(vm.toErrorMessage(verifyResult.exceptionOrNull()))
            return
        }

        // Step 2: Create the room
        val result = vm.roomRepository.createRoom(
            name,
            code,
            isPrivate,
            maxMembers,
            type,
            description
        )

        result.onSuccess {
            vm.successMessage.value = "روم «" + name + "» ساخته شد 🎉"
            vm.refreshRooms()
            onCreated()
        }

        // The sheet closes in every outcome, so pendingRoom is the only thing that keeps a failed
        // creation available for retry.
        result.exceptionOrNull()?.let { e ->
            vm.errorEvent.value = vm.toErrorMessage(e)
            // Keep the request so the user can retry
            vm.pendingRoom.value = PendingRoom(maxMembers, type, name, code, description, isPrivate)
        }

    } finally {

        // This runs on success, on an early return and on a thrown exception alike.
        vm.isCreating.value = false
        vm.isLoading.set(false)

        vm.showCreateSheet.value = false
    }
}
