package app.ui.screens

/** 멤버 행 콜백. kind 0은 멤버 불러오기, 그 외는 멤버 리마인더 취소. */
private class RoomMemberAction(
    private val viewModel: com.solbetro.app.presentation.viewmodel.RoomViewModel,
    private val member: app.study.model.RoomMember,
    private val kind: Int
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    /**
     * Any kind other than 0, including negatives, cancels the member's reminders.
     */
    override fun invoke(): kotlin.Unit = when (kind) {
        0 -> viewModel.loadMember(member.memberId)
        else -> viewModel.cancelRoomReminders(member.memberId)
    }
}
