package com.solbetro.app.presentation.viewmodel

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultRegistry
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.solbetro.app.data.repository.RoomRepositoryImpl
import com.solbetro.app.data.repository.SubscriptionRepositoryImpl
import app.billing.BazaarBilling
import app.billing.BazaarPurchaseResult
import app.presentation.jobs.searchRooms
import app.presentation.jobs.submitRoom
import app.study.model.RoomPreview
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import app.presentation.jobs.PendingPaidCreate
import app.presentation.jobs.RoomCreateAction
import app.presentation.jobs.RoomStatus
import app.presentation.jobs.RoomStatusCoroutine
import app.presentation.jobs.clearActivityLogJob
import app.ui.screens.RoomTab
import app.presentation.jobs.loadPage
import app.presentation.jobs.periodicRoomRefresh
import app.presentation.jobs.roomDeleteJob
import app.presentation.jobs.runRoomJoin
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.study.model.RoomLeaderboardEntry
import app.study.model.MemberRole
import app.study.model.MemberStatus
import app.study.model.MyRoom
import app.study.model.Room
import app.study.model.RoomLogEntry
import app.study.model.RoomMember
import app.account.NotificationCreator
import app.data.RoomRepository
import app.data.SubscriptionRepository
import app.session.ErrorMessages

@HiltViewModel
class RoomViewModel @Inject constructor(
    internal val repository: RoomRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val notificationRepository: NotificationCreator,
    @ApplicationContext internal val appContext: Context
) : ViewModel() {

    private companion object {
        /** Shown instead of a failure's own message when that message isn't user-facing Persian text. */
        const val REQUEST_FAILED_FALLBACK =
            "انجام این کار ناموفق بود. اتصال اینترنت خود را بررسی کنید و دوباره تلاش کنید."

        /** Shown when the store reports no completed purchase (cancelled, failed or unpaid). */
        const val PURCHASE_FAILED = "خرید انجام نشد؛ پرداختی ثبت نشد."

        /** Dedup keys of notifications already sent in this session, shared by the rooms list's and the room page's view models. */
        private val firedReminderKeys = LinkedHashSet<String>()
    }

    /** Room the members / requests loads are currently scoped to. */
    private var currentRoomId: String? = null

    /** Set when a forced owner-requests refresh arrives while a load is still running. */
    private var refreshQueued = false

    private var refreshJob: Job? = null

    /** Track last observed MemberStatus so we can react to status transitions */
    internal var lastMemberStatus: MemberStatus? = null

    internal val _membership = MutableStateFlow<MyRoom?>(null)
    val membership: StateFlow<MyRoom?> = _membership.asStateFlow()

    internal val _rooms = MutableStateFlow<List<Room>>(emptyList())
    val rooms: StateFlow<List<Room>> = _rooms.asStateFlow()

    private val _myRooms = MutableStateFlow<List<Room>>(emptyList())
    val myRooms: StateFlow<List<Room>> = _myRooms.asStateFlow()

    internal val _page = MutableStateFlow(1)
    val page: StateFlow<Int> = _page.asStateFlow()

    /** Whether the last page of public rooms was full, so another may follow. */
    internal val _hasMore = MutableStateFlow(true)
    val hasMore: StateFlow<Boolean> = _hasMore.asStateFlow()

    internal val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    private val _query = MutableStateFlow("")
    val query: StateFlow<String> = _query.asStateFlow()
    val searchQuery: StateFlow<String> get() = query

    internal val mutableSearchResults = MutableStateFlow<List<Room>>(emptyList())
    val searchResults: StateFlow<List<Room>> = mutableSearchResults.asStateFlow()

    internal val mutableIsSearching = MutableStateFlow(false)
    val isSearching: StateFlow<Boolean> = mutableIsSearching.asStateFlow()
    internal val mutableErrorMessage get() = _actionMessage
    private var searchJob: Job? = null

    private val _joinPreview = MutableStateFlow<RoomPreview?>(null)
    val joinPreview: StateFlow<RoomPreview?> = _joinPreview.asStateFlow()

    private val _joinPreviewBoard = MutableStateFlow<List<RoomLeaderboardEntry>>(emptyList())
    val joinPreviewBoard: StateFlow<List<RoomLeaderboardEntry>> = _joinPreviewBoard.asStateFlow()

    private val _error = MutableStateFlow(false)
    val error: StateFlow<Boolean> = _error.asStateFlow()

    internal val _actionMessage = MutableStateFlow<String?>(null)
    val actionMessage: StateFlow<String?> = _actionMessage.asStateFlow()
    internal val errorEvent get() = _actionMessage

    internal val _roomDetails = MutableStateFlow<Room?>(null)
    val roomDetails: StateFlow<Room?> = _roomDetails.asStateFlow()

    private val _members = MutableStateFlow<List<RoomMember>>(emptyList())
    val members: StateFlow<List<RoomMember>> = _members.asStateFlow()

    internal val _ownerRequests = MutableStateFlow<List<RoomMember>>(emptyList())
    val ownerRequests: StateFlow<List<RoomMember>> = _ownerRequests.asStateFlow()

    internal val _joinRequests = MutableStateFlow<List<RoomLogEntry>>(emptyList())
    val joinRequests: StateFlow<List<RoomLogEntry>> = _joinRequests.asStateFlow()

    internal val _membersLoadState = MutableStateFlow(RoomStatus.IDLE)
    val membersLoadState: StateFlow<RoomStatus> = _membersLoadState.asStateFlow()

    private val _ownerLoadState = MutableStateFlow(RoomStatus.IDLE)
    val ownerLoadState: StateFlow<RoomStatus> = _ownerLoadState.asStateFlow()

    private val _requestsLoadState = MutableStateFlow(RoomStatus.IDLE)
    val requestsLoadState: StateFlow<RoomStatus> = _requestsLoadState.asStateFlow()

    internal val _successMessage = MutableStateFlow<String?>(null)
    val successMessage: MutableStateFlow<String?> get() = _successMessage

    internal val _inviteCode = MutableStateFlow<String?>(null)
    val inviteCode: StateFlow<String?> = _inviteCode.asStateFlow()

    private val _leaderboard = MutableStateFlow<List<RoomLeaderboardEntry>?>(null)
    val leaderboard: StateFlow<List<RoomLeaderboardEntry>?> = _leaderboard.asStateFlow()

    private val _leaderboardLoading = MutableStateFlow(false)
    val leaderboardLoading: StateFlow<Boolean> = _leaderboardLoading.asStateFlow()

    private val _hasLeaderboardError = MutableStateFlow(false)
    val hasLeaderboardError: StateFlow<Boolean> = _hasLeaderboardError.asStateFlow()

    /** Set while a room creation runs. */
    internal val actionInProgress = AtomicBoolean(false)
    internal val isLoading get() = actionInProgress
    internal val isCreating get() = _loading

    /** A room whose purchase was verified but whose creation failed, kept for a retry. */
    private val _pendingPaidCreate = MutableStateFlow<PendingPaidCreate?>(null)
    val pendingPaidCreate: StateFlow<PendingPaidCreate?> = _pendingPaidCreate.asStateFlow()
    internal val pendingRoom get() = _pendingPaidCreate

    /** Asked to close by the paid creation once it ends. */
    internal val showCreateSheet = MutableStateFlow(false)

    internal val roomRepository get() = repository
    internal val billingRepository get() = subscriptionRepository as SubscriptionRepositoryImpl

    /** The signed-in user's own row in the room shown, and whether the user was removed from it. */
    internal val user = MutableStateFlow<RoomMember?>(null)
    internal val kicked = MutableStateFlow(false)

    private val _joined = MutableStateFlow(false)
    val joined: StateFlow<Boolean> = _joined.asStateFlow()

    /** Keeps a second leaderboard request from starting while one is running. */
    private val leaderboardInFlight = AtomicBoolean(false)

    private val _createdRoom = MutableStateFlow<Room?>(null)
    val createdRoom: StateFlow<Room?> = _createdRoom.asStateFlow()

    private val _isVip = MutableStateFlow(false)

    internal val _joinError = MutableStateFlow<String?>(null)
    val joinError: StateFlow<String?> = _joinError.asStateFlow()

    private val _auditLog = MutableStateFlow<List<RoomLogEntry>>(emptyList())
    val auditLog: StateFlow<List<RoomLogEntry>> = _auditLog.asStateFlow()

    private val _auditLogLoading = MutableStateFlow(false)
    val auditLogLoading: StateFlow<Boolean> = _auditLogLoading.asStateFlow()

    // Set when admin approves a join request
    private val _approvalMessage = MutableStateFlow<String?>(null)
    val approvalMessage: StateFlow<String?> = _approvalMessage.asStateFlow()

    /**
     * Reads the user's room (again every 30 s, so membership changes are seen) and collects the VIP stream for the whole lifetime of the ViewModel.
     * It stands after every state it writes, since Main.immediate runs the collector at once.
     */
    init {
        viewModelScope.launch { reloadRooms() }
        viewModelScope.launch { periodicRoomRefresh() }
        viewModelScope.launch {
            subscriptionRepository.remoteStatus.collect { _isVip.value = it.isPremium }
        }
    }

    /** Cancel the expiry and VIP reminders scheduled for a room. */
    internal fun cancelRoomReminders(roomId: String) {
        val expiryKey = "room_expiry_$roomId"
        WorkManager.getInstance(appContext).cancelUniqueWork("reminder_$expiryKey")
        val vipKey = "room_vip_$roomId"
        WorkManager.getInstance(appContext).cancelUniqueWork("reminder_$vipKey")
    }

    /**
     * The message to surface for a failed room call. A message that is already Persian prose is
     * shown verbatim; anything else is logged and mapped to a Persian fallback.
     */
    internal fun errorMessageFor(error: Throwable?): String {
        // The original throwable is logged only when its message will not be shown to the user.
        val raw = error?.message.orEmpty()
        if (ErrorMessages.isPersianMessage(raw)) return raw
        Log.e("RoomViewModel", "raw room error", error)
        return REQUEST_FAILED_FALLBACK
    }

    /** Reads the user's room from the server, reacts to a change of membership and queues the room's reminders. */
    internal suspend fun reloadRooms() = RoomStatusCoroutine(true, this).invoke(viewModelScope)

    internal fun toErrorMessage(error: Throwable?) = errorMessageFor(error)
    internal fun describeError(error: Throwable) = errorMessageFor(error)
    internal val _isLoading get() = _loading
    internal val _errorMessage get() = _actionMessage

    internal suspend fun handleMembershipUpdate(previous: MyRoom?) = onMembershipChanged(previous)

    internal fun notifyOnce(title: String, body: String, dedupKey: String) = notify(title, body, dedupKey)

    /** Room-scoped loads follow the membership: those of a room the user is no longer in are dropped. */
    internal fun refreshDerivedState() {
        if (currentRoomId != null && currentRoomId != _membership.value?.roomId) resetRoomState()
    }

    internal suspend fun refreshRooms() = reloadRooms()
    internal suspend fun refresh() = reloadRooms()

    fun setJoined(joined: Boolean) {
        _joined.value = joined
    }

    /**
     * The room pass for [days] bought in the store: null unless the store reports it purchased.
     * Only 30, 90 and 180 days have their own products; any other count takes the yearly one.
     */
    private suspend fun buyRoomPass(registry: ActivityResultRegistry?, billing: BazaarBilling, days: Int): BazaarPurchaseResult? {
        val productId = when (days) {
            30 -> "com.solbetro.room.pass.monthly"
            90 -> "com.solbetro.room.pass.quarterly"
            180 -> "com.solbetro.room.pass.sixmonth"
            else -> "com.solbetro.room.pass.yearly"
        }
        return suspendCancellableCoroutine { cont ->
            billing.purchase(productId, registry) { purchased, result -> if (cont.isActive) cont.resume(result?.takeIf { purchased }) }
        }
    }

    /** Buys the room in the store; submitRoom then verifies the purchase and only then creates it. A second request while one runs is dropped. */
    suspend fun createRoom(activity: ComponentActivity, billing: BazaarBilling, name: String, description: String, isPrivate: Boolean, maxMembers: Int, days: Int, color: String) {
        if (!actionInProgress.compareAndSet(false, true)) return
        val purchase = buyRoomPass(activity.activityResultRegistry, billing, days)
        if (purchase == null) {
            actionInProgress.set(false)
            _actionMessage.value = PURCHASE_FAILED
            return
        }
        submitRoom(this, purchase, { _actionMessage.value = it }, name, description, isPrivate, maxMembers, days, color) {}
    }

    /** Creates again a room whose purchase was verified (the pending one); no other request is taken. */
    fun retryPendingCreate(request: PendingPaidCreate) {
        if (_pendingPaidCreate.value != request || !actionInProgress.compareAndSet(false, true)) return
        viewModelScope.launch { RoomCreateAction(this@RoomViewModel, request) { _pendingPaidCreate.value = null }() }
    }

    /** The owner renews [roomId] by [days]: the store purchase, verified on the server, then extend_room. */
    suspend fun renewRoom(context: Context, purchaseClient: BazaarBilling, roomId: String, days: Int) {
        if (!actionInProgress.compareAndSet(false, true)) return
        try {
            val purchase = buyRoomPass((context as? ComponentActivity)?.activityResultRegistry, purchaseClient, days)
            if (purchase == null) {
                _actionMessage.value = PURCHASE_FAILED
                return
            }
            val verified = billingRepository.verifyPurchase(
                purchase.purchaseToken, purchase.purchaseData, purchase.signature,
                purchase.packageName, purchase.orderId, purchase.productId
            )
            if (verified.isFailure) {
                _actionMessage.value = errorMessageFor(verified.exceptionOrNull())
                return
            }
            repository.extendRoom(roomId, days)
                .onSuccess {
                    _successMessage.value = "تمدید با موفقیت ثبت شد"
                    reloadRooms()
                }
                .onFailure { _actionMessage.value = errorMessageFor(it) }
        } finally {
            actionInProgress.set(false)
        }
    }

    /** Sets the search text; the public rooms are searched for it after a short pause. */
    fun setSearchQuery(text: String) {
        _query.value = text
        mutableIsSearching.value = text.isNotBlank()
        searchJob?.cancel()
        searchJob = viewModelScope.launch { searchRooms(text) }
    }

    /** Looks a ROOM- code up: the room's name and its board, shown before joining. */
    fun loadJoinPreview(code: String) {
        if (!code.startsWith("ROOM-", ignoreCase = true)) return
        viewModelScope.launch {
            repository.roomPreviewByCode(code)
                .onSuccess { _joinPreview.value = it }
                .onFailure {
                    _joinPreview.value = null
                    _joinPreviewBoard.value = emptyList()
                    _joinError.value = errorMessageFor(it)
                }
            if (_joinPreview.value != null) repository.roomPreviewLeaderboard(code, 10).onSuccess { _joinPreviewBoard.value = it }
        }
    }

    fun clearJoinPreview() {
        _joinPreview.value = null
        _joinPreviewBoard.value = emptyList()
        _joinError.value = null
    }

    /** Joins a room by its id or its ROOM- invite code. */
    fun joinRoom(input: String) {
        viewModelScope.launch { runRoomJoin(input) }
    }

    /** Loads one page of public rooms. */
    fun loadRooms(pageIndex: Int) {
        viewModelScope.launch { loadPage(pageIndex) }
    }

    fun deleteRoom(roomId: String, onFinished: () -> Unit) {
        viewModelScope.launch { roomDeleteJob(this@RoomViewModel, roomId, onFinished) }
    }

    /** Forget the current room and put every room-specific load back to idle. */
    internal fun resetRoomState() {
        currentRoomId = null
        refreshQueued = false
        _leaderboard.value = null
        _membersLoadState.value = RoomStatus.IDLE
        _ownerLoadState.value = RoomStatus.IDLE
        _requestsLoadState.value = RoomStatus.IDLE
    }

    fun removeMember(memberId: String, onDone: () -> Unit = {}) {
        viewModelScope.launch {
            repository.kickMember(memberId)
                .onSuccess {
                    loadMembers(true)
                    onDone()
                }
                .onFailure { _actionMessage.value = errorMessageFor(it) }
        }
    }

    /**
     * When force is false, a leaderboard that is already cached is kept as it is.
     */
    fun loadLeaderboard(force: Boolean = false) {
        viewModelScope.launch {
            if (!force && _leaderboard.value != null) return@launch
            // Only one caller can flip the flag from false to true, so a second request made
            // during a fetch is dropped, not queued.
            if (!leaderboardInFlight.compareAndSet(false, true)) return@launch
            _leaderboardLoading.value = true
            val id = resolveCurrentRoomId()
            if (id == null) {
                _leaderboardLoading.value = false
                leaderboardInFlight.set(false)
                return@launch
            }
            repository.roomLeaderboard(id)
                .onSuccess {
                    _leaderboard.value = it
                    _hasLeaderboardError.value = false
                }
                .onFailure {
                    _hasLeaderboardError.value = true
                    _actionMessage.value = errorMessageFor(it)
                }
            _leaderboardLoading.value = false
            // The flag is released after both success and failure, so a failed fetch does not
            // block later ones.
            leaderboardInFlight.set(false)
        }
    }

    /** Loads [roomId]'s board again (the retry after a failed load). */
    fun loadLeaderboard(roomId: String) {
        setCurrentRoomId(roomId)
        loadLeaderboard(true)
    }

    /** Owner: admits a pending member, then reloads the members. */
    fun approveMember(member: RoomMember) {
        viewModelScope.launch {
            repository.approveMember(member.memberId)
                .onSuccess { loadMembers(true) }
                .onFailure { _actionMessage.value = errorMessageFor(it) }
        }
    }

    /** Owner: turns a pending member away (the server drops the request, as for a kick). */
    fun rejectMember(member: RoomMember) = removeMember(member.memberId)

    /** Clears the room's activity log (owner only on the server). */
    fun clearActivityLog(roomId: String) {
        viewModelScope.launch { clearActivityLogJob(this@RoomViewModel, roomId) {} }
    }

    /** Loads what the room page's tab shows: the room board, or the members and (owners) the log. */
    fun onTabChanged(tab: RoomTab, isOwner: Boolean) {
        if (tab == RoomTab.LEADERBOARD) {
            loadLeaderboard(true)
        } else {
            loadMembers(true)
            loadJoinRequests(true)
        }
    }

    /** Show a notification + persistent inbox item */
    private fun notify(title: String, body: String, dedupKey: String?) {
        // A null key is never recorded, so those notifications are never suppressed. A non-null
        // key fires at most once for the life of the app's process.
        if (dedupKey != null && firedReminderKeys.contains(dedupKey)) return
        if (dedupKey != null) firedReminderKeys.add(dedupKey)
        viewModelScope.launch { notificationRepository.createNotification(title, body, "ROOM") }
    }

    /**
     * Reacts to a change of the observed membership: announces an approval, and when an active
     * membership disappears, tells the user why (expired, left, withdrawn or removed).
     */
    private suspend fun onMembershipChanged(previous: MyRoom?) {
        val current = _membership.value
        val status = current?.myStatus
        val lastStatus = lastMemberStatus
        // The status is recorded before the checks below, so each emission is compared with the
        // one just before it.
        lastMemberStatus = status
        // The approval notice fires only on a direct PENDING to APPROVED step, never when the
        // first observed status is already APPROVED.
        if (lastStatus == MemberStatus.PENDING && status == MemberStatus.APPROVED) {
            val roomName = current?.roomName ?: ""
            _approvalMessage.value = "🎉 عضویت شما در روم تأیید شد!"
            notify(
                "🎉 عضویت در روم «$roomName» تأیید شد",
                "حالا می\u200cتوانید در رقابت\u0650 این روم شرکت کنید.",
                null
            )
        }
        // The code below runs only when a membership that was live (known, and not LEFT or KICKED)
        // has just become null and the previous snapshot exists.
        if (lastStatus == null || lastStatus == MemberStatus.LEFT || lastStatus == MemberStatus.KICKED ||
            status != null || previous == null
        ) return
        val now = System.currentTimeMillis()
        val expiresAt = previous.expiresAt
        val roomName = previous.roomName
        // An expiresAt of 0 or below counts as "no expiry". For example, expiresAt = 1000 and now
        // = 2000 is reported as expired, while expiresAt = now is not.
        if (expiresAt in 1L until now) {
            notify(
                "⌛ روم «$roomName» منقضی شد",
                "مهلت\u0650 این روم تمام شد و عضویت شما پایان یافت. مدیر می\u200cتواند روم را تمدید کند.",
                null
            )
            return
        }
        // The injected repository must be a RoomRepositoryImpl or this cast throws. If the lookup
        // fails, getOrNull gives null, which falls into the removed/VIP-expired branch.
        val reason = (repository as RoomRepositoryImpl).myLastMembershipAction(previous.roomId).getOrNull()
        when (reason) {
            "LEFT" -> notify(
                "🚪 شما از روم «$roomName» خارج شدید",
                if (previous.isPrivate) {
                    "اگر نظرتان عوض شد، با کد دعوت می\u200cتوانید دوباره عضو شوید."
                } else {
                    "اگر نظرتان عوض شد، می\u200cتوانید از بخش روم\u200cها دوباره به آن بپیوندید."
                },
                null
            )
            "WITHDRAWN" -> notify(
                "↩\ufe0f درخواست عضویت شما لغو شد",
                "درخواست شما برای روم «$roomName» پس گرفته شد.",
                null
            )
            else -> notify(
                "🚪 عضویت شما در روم «$roomName» پایان یافت",
                "توسط مدیر اخراج شده\u200cاید، یا وی\u200cآی\u200cپی شما منقضی شده است (اخراج\u0650 خودکار). با تمدید\u0650 وی\u200cآی\u200cپی می\u200cتوانید دوباره عضو شوید.",
                null
            )
        }
    }

    fun loadSelectedRoomDetails() {
        // The room being viewed in details takes priority over the user's own membership. With
        // neither one present, nothing is loaded.
        val id = _roomDetails.value?.id
            ?: _membership.value?.roomId
            ?: return
        viewModelScope.launch {
            repository.getRoom(id)
                .onSuccess { _roomDetails.value = it }
                .onFailure { _actionMessage.value = errorMessageFor(it) }
        }
    }

    /** Clear the one-shot messages once shown, so they aren't replayed. */
    fun clearMessages() {
        _actionMessage.value = null
        _successMessage.value = null
        _approvalMessage.value = null
    }

    fun clearNotice() {
        _approvalMessage.value = null
    }

    fun loadMembers(force: Boolean) {
        val id = resolveCurrentRoomId() ?: return
        // Switching rooms here clears the previous room's lists before the new load starts.
        if (currentRoomId != id) setCurrentRoomId(id)
        // A load already in progress is never duplicated, even when forced. The refresh after
        // removeMember is skipped in that case.
        if (_membersLoadState.value == RoomStatus.LOADING) return
        if (!force && _membersLoadState.value == RoomStatus.LOADED) return
        _membersLoadState.value = RoomStatus.LOADING
        viewModelScope.launch {
            repository.roomMembers(id)
                .onSuccess {
                    // The result is discarded if the user moved to another room while the request
                    // was in flight.
                    if (currentRoomId == id) {
                        _members.value = it
                        _membersLoadState.value = RoomStatus.LOADED
                    }
                }
                .onFailure {
                    if (currentRoomId == id) {
                        // A failure goes back to IDLE rather than LOADED, so the next non-forced
                        // call tries again.
                        _membersLoadState.value = RoomStatus.IDLE
                        _actionMessage.value = errorMessageFor(it)
                    }
                }
        }
    }

    /** Owner-only: other members get an empty list instead of a request. */
    fun loadJoinRequests(force: Boolean) {
        // The role is checked before the room is resolved, so non-owners never trigger a request
        // and never switch currentRoomId.
        if (_membership.value?.myRole != MemberRole.OWNER) {
            _joinRequests.value = emptyList()
            return
        }
        val id = resolveCurrentRoomId() ?: return
        if (currentRoomId != id) setCurrentRoomId(id)
        if (_requestsLoadState.value == RoomStatus.LOADING) return
        if (!force && _requestsLoadState.value == RoomStatus.LOADED) return
        _requestsLoadState.value = RoomStatus.LOADING
        viewModelScope.launch {
            repository.roomLog(id, 30)
                .onSuccess {
                    if (currentRoomId == id) {
                        _joinRequests.value = it
                        _requestsLoadState.value = RoomStatus.LOADED
                    }
                }
                .onFailure {
                    if (currentRoomId == id) {
                        _requestsLoadState.value = RoomStatus.IDLE
                        _actionMessage.value = errorMessageFor(it)
                    }
                }
        }
    }

    fun loadOwnerRequests(force: Boolean) {
        val id = resolveCurrentRoomId() ?: return
        if (currentRoomId != id) setCurrentRoomId(id)
        if (_ownerLoadState.value == RoomStatus.LOADING) {
            // a forced refresh during a running load is replayed once that load finishes
            if (force) refreshQueued = true
            return
        }
        if (!force && _ownerLoadState.value == RoomStatus.LOADED) return
        // The load that starts here covers any refresh that was queued earlier.
        refreshQueued = false
        _ownerLoadState.value = RoomStatus.LOADING
        viewModelScope.launch {
            repository.roomMembers(id)
                .onSuccess {
                    if (currentRoomId == id) {
                        _ownerRequests.value = it
                        _ownerLoadState.value = RoomStatus.LOADED
                    }
                }
                .onFailure {
                    if (currentRoomId == id) {
                        _ownerLoadState.value = RoomStatus.IDLE
                        _actionMessage.value = errorMessageFor(it)
                    }
                }
            // Replays one queued forced refresh. The recursive call clears refreshQueued, so
            // several forced calls made during one load collapse into one extra load.
            if (refreshQueued && currentRoomId == id) loadOwnerRequests(true)
        }
    }

    fun leaveRoom(roomId: String, onLeft: (() -> Unit)?) {
        viewModelScope.launch {
            repository.leaveRoom()
                .onSuccess {
                    // Unique work names follow the pattern "reminder_room_expiry_<id>" and
                    // "reminder_room_vip_<id>". For example, roomId "r1" cancels
                    // "reminder_room_expiry_r1" and "reminder_room_vip_r1".
                    cancelRoomReminders(roomId)
                    // The lists are not cleared here. Because currentRoomId is now null, the next
                    // load treats whatever room it resolves as new and clears them then.
                    resetRoomState()
                    onLeft?.invoke()
                }
                .onFailure { _actionMessage.value = errorMessageFor(it) }
        }
    }

    /**
     * Switch the room-specific state to another room so the UI never renders one room's data
     * under another room's name.
     */
    private fun setCurrentRoomId(id: String) {
        // Re-selecting the same room keeps its loaded data and load states.
        if (currentRoomId == id) return
        currentRoomId = id
        refreshQueued = false
        _leaderboard.value = null
        _ownerRequests.value = emptyList()
        _members.value = emptyList()
        _joinRequests.value = emptyList()
        _membersLoadState.value = RoomStatus.IDLE
        _ownerLoadState.value = RoomStatus.IDLE
        _requestsLoadState.value = RoomStatus.IDLE
    }

    /**
     * A room already selected wins, then the room shown in details, then the user's membership.
     */
    private fun resolveCurrentRoomId(): String? =
        currentRoomId
            ?: _roomDetails.value?.id
            ?: _membership.value?.roomId
}
