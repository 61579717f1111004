/*
 * Refreshes the user's room membership, updating loading and error flows unless silent, then has
 * the view model recompute derived state and react using the membership held before the fetch. It
 * then reads the current room and, by room type, schedules a future reminder and posts countdown
 * notifications. A standard room works against expiresAt with a seven-day window. A VIP room works
 * against vipExpiresAt with a three-day window before expiry and a three-day grace after it, for
 * approved members only. Notification keys embed the room id and, for countdowns, the day count,
 * so each day value gets its own key.
 */
package app.presentation.jobs

import app.ui.support.DigitFormatter.scheduleReminder
import com.solbetro.app.presentation.viewmodel.RoomViewModel
import app.study.model.MemberStatus
import com.solbetro.app.study.model.RoomType
import kotlinx.coroutines.CoroutineScope

/**
 * One day in milliseconds; all windows and day counts below are multiples or ceilings of it.
 */
private const val DAY_MILLIS = 86_400_000L

/**
 * Reloads the user's room, then schedules and posts the expiry and VIP reminders for it.
 * With [silent] set, neither the loading state nor errors are shown.
 */
class RoomStatusCoroutine(
    private val silent: Boolean,
    private val viewModel: RoomViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // In silent mode the previous error message is also left in place.
        if (!silent) viewModel._isLoading.value = true
        if (!silent) viewModel._errorMessage.value = null
        // Captured before the fetch so handleMembershipUpdate receives the membership as it was
        // before the refresh.
        val currentMembership = viewModel._membership.value
        val result = viewModel.repository.getMyRoom()
        // On failure the previous membership stays, so the reminders below run against it.
        result.onSuccess { viewModel._membership.value = it }
        val error = result.exceptionOrNull()
        if (error != null && !silent) {
            viewModel._errorMessage.value = viewModel.describeError(error)
        }
        // Loading is cleared whether the call succeeded or failed.
        if (!silent) viewModel._isLoading.value = false
        viewModel.refreshDerivedState()
        // Called after refreshDerivedState and with the pre-fetch value even when the fetch
        // failed.
        viewModel.handleMembershipUpdate(currentMembership)

        // No room means nothing is scheduled or posted.
        val room = viewModel._membership.value ?: return
        val now = System.currentTimeMillis()
        val roomName = room.name
        val roomId = room.id
        when (room.type) {
            RoomType.STANDARD -> {
                val expiresAt = room.expiresAt
                if (expiresAt > now) {
                    val title = "\u0631\u0648\u0645 \u00ab${roomName}\u00bb \u062a\u0627 \u06f7 \u0631\u0648\u0632 \u062f\u06cc\u06af\u0631 \u0645\u0646\u0642\u0636\u06cc \u0645\u06cc\u200c\u0634\u0648\u062f"
                    // Trigger time is seven days before expiry; the reminder id is per room.
                    scheduleReminder(
                        viewModel.appContext,
                        "room_expiry_${roomId}",
                        title,
                        expiresAt - 7 * DAY_MILLIS,
                        "\u0628\u0631\u0627\u06cc \u0627\u062f\u0627\u0645\u0647\u0654 \u0631\u0642\u0627\u0628\u062a\u060c \u0631\u0648\u0645 \u0631\u0627 \u062a\u0645\u062f\u06cc\u062f \u06a9\u0646\u06cc\u062f.",
                        ""
                    )
                }
                if (expiresAt > now) {
                    val remaining = expiresAt - now
                    // Countdown only within the last seven days, rounded up: 2.5 days left gives
                    // (2.5 days + 1 day - 1 ms) / 1 day = 3.
                    if (remaining < 7 * DAY_MILLIS) {
                        // Remaining days, rounded up
                        val days = ((remaining + DAY_MILLIS - 1) / DAY_MILLIS).toInt()
                        viewModel.notifyOnce(
                            "\u231b \u0631\u0648\u0645 \u00ab${roomName}\u00bb \u062a\u0627 ${days} \u0631\u0648\u0632 \u062f\u06cc\u06af\u0631 \u0645\u0646\u0642\u0636\u06cc \u0645\u06cc\u200c\u0634\u0648\u062f",
                            "\u0628\u0639\u062f \u0627\u0632 \u0627\u0646\u0642\u0636\u0627\u060c \u0627\u0639\u0636\u0627 \u0631\u0648\u0645 \u0631\u0627 \u0646\u0645\u06cc\u200c\u0628\u06cc\u0646\u0646\u062f. \u0628\u0631\u0627\u06cc \u062a\u0645\u062f\u06cc\u062f \u0628\u0647 \u0635\u0641\u062d\u0647\u0654 \u0645\u062f\u06cc\u0631\u06cc\u062a \u0631\u0648\u0645 \u0628\u0631\u0648\u06cc\u062f.",
                            "expiry_${roomId}_${days}"
                        )
                    }
                }
                // Requiring expiresAt of at least 1 keeps a zero or negative expiry from counting
                // as expired; an expiry exactly equal to now matches none of these branches.
                if (1L <= expiresAt && expiresAt < now) {
                    viewModel.notifyOnce(
                        "\u231b \u0631\u0648\u0645 \u00ab${roomName}\u00bb \u0645\u0646\u0642\u0636\u06cc \u0634\u062f",
                        "\u0627\u0639\u0636\u0627 \u062f\u06cc\u06af\u0631 \u0628\u0647 \u0631\u0648\u0645 \u062f\u0633\u062a\u0631\u0633\u06cc \u0646\u062f\u0627\u0631\u0646\u062f. \u0628\u0627 \u062a\u0645\u062f\u06cc\u062f\u060c \u0647\u0645\u0647 \u0628\u0631\u0645\u06cc\u200c\u06af\u0631\u062f\u0646\u062f.",
                        "expired_${roomId}"
                    )
                }
            }
            RoomType.VIP -> {
                val vipStatus = room.vipStatus
                val vipExpiresAt = room.vipExpiresAt
                // Members whose vipStatus is not APPROVED get no VIP reminder or notification.
                if (vipStatus == MemberStatus.APPROVED && vipExpiresAt > now) {
                    val grace = 3 * DAY_MILLIS
                    val body = "\u067e\u0633 \u0627\u0632 \u067e\u0627\u06cc\u0627\u0646\u0650 \u0648\u06cc\u200c\u0622\u06cc\u200c\u067e\u06cc\u060c \u06f3 \u0631\u0648\u0632 \u0641\u0631\u0635\u062a\u0650 \u062a\u0645\u062f\u06cc\u062f \u062f\u0627\u0631\u06cc\u062f\u061b \u0648\u06af\u0631\u0646\u0647 \u0627\u0632 \u0631\u0648\u0645 \u00ab${roomName}\u00bb \u062e\u0627\u0631\u062c \u0645\u06cc\u200c\u0634\u0648\u06cc\u062f."
                    // Fires three days before the VIP expiry, under a per-room id.
                    scheduleReminder(
                        viewModel.appContext,
                        "room_vip_${roomId}",
                        "\u0648\u06cc\u200c\u0622\u06cc\u200c\u067e\u06cc \u0634\u0645\u0627 \u062a\u0627 \u06f3 \u0631\u0648\u0632 \u062f\u06cc\u06af\u0631 \u062a\u0645\u0627\u0645 \u0645\u06cc\u200c\u0634\u0648\u062f",
                        vipExpiresAt - grace,
                        body,
                        ""
                    )
                    val remaining = vipExpiresAt - now
                    // Same ceiling as the standard countdown: 0.4 days left shows 1.
                    if (remaining < grace) {
                        val days = ((remaining + DAY_MILLIS - 1) / DAY_MILLIS).toInt()
                        viewModel.notifyOnce(
                            "\u26a0\ufe0f \u0648\u06cc\u200c\u0622\u06cc\u200c\u067e\u06cc \u0634\u0645\u0627 \u062a\u0627 ${days} \u0631\u0648\u0632 \u062f\u06cc\u06af\u0631 \u062a\u0645\u0627\u0645 \u0645\u06cc\u200c\u0634\u0648\u062f",
                            "\u0627\u06af\u0631 \u062a\u0645\u062f\u06cc\u062f \u0646\u06a9\u0646\u06cc\u062f\u060c \u0627\u0632 \u0631\u0648\u0645 \u00ab${roomName}\u00bb \u0627\u062e\u0631\u0627\u062c \u062e\u0648\u062f\u06a9\u0627\u0631 \u0645\u06cc\u200c\u0634\u0648\u06cc\u062f.",
                            "vip_${roomId}_${days}"
                        )
                    }
                }
                // After expiry, only the first three days produce a notice; later runs post
                // nothing.
                if (vipStatus == MemberStatus.APPROVED && 1L <= vipExpiresAt && vipExpiresAt < now) {
                    // Grace period of three days after the VIP expired
                    val grace = 3 * DAY_MILLIS
                    if (now - vipExpiresAt < grace) {
                        // Days left until the grace period ends, rounded up: expired 1.2 days ago
                        // leaves 1.8 days, shown as 2.
                        val days = ((vipExpiresAt + grace - now + DAY_MILLIS - 1) / DAY_MILLIS).toInt()
                        viewModel.notifyOnce(
                            "\ud83d\udea8 \u0622\u062e\u0631\u06cc\u0646 \u0641\u0631\u0635\u062a: ${days} \u0631\u0648\u0632 \u062a\u0627 \u0627\u062e\u0631\u0627\u062c \u0627\u0632 \u0631\u0648\u0645",
                            "\u0648\u06cc\u200c\u0622\u06cc\u200c\u067e\u06cc \u0634\u0645\u0627 \u0645\u0646\u0642\u0636\u06cc \u0634\u062f\u0647 \u0627\u0633\u062a. \u062a\u0627 ${days} \u0631\u0648\u0632 \u062f\u06cc\u06af\u0631 \u0628\u0647\u200c\u0635\u0648\u0631\u062a \u062e\u0648\u062f\u06a9\u0627\u0631 \u0627\u0632 \u0631\u0648\u0645 \u00ab${roomName}\u00bb \u062e\u0627\u0631\u062c \u0645\u06cc\u200c\u0634\u0648\u06cc\u062f. \u0647\u0645\u06cc\u0646 \u062d\u0627\u0644\u0627 \u062a\u0645\u062f\u06cc\u062f \u06a9\u0646\u06cc\u062f.",
                            "vipgrace_${roomId}_${days}"
                        )
                    }
                }
            }
        }
    }
}
