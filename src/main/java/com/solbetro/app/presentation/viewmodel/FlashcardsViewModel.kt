/*
 * Drives the flashcard screen: it merges stored cards, subjects, review time and today's review
 * record with the list filters into one UI state, and runs spaced-repetition review sessions. The
 * session lives in reviewSessionState. answerCard grades the current card, writes its new schedule
 * and moves to the next card. When the queue ends, the session's time is credited, stored as a
 * session and merged into today's review-day row; loadNextIfNeeded records an unfinished session
 * the same way before resetting. Credited time is capped so that today's review, study sessions
 * and plans fit in 1440 minutes, taking back up to 30 minutes from plans and sessions.
 */
package com.solbetro.app.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.DayPlanRepository
import app.account.FlashcardDao
import app.account.FlashcardSessionRepository
import app.account.ReviewDayDao
import app.account.StudySessionRepository
import app.account.UserRepository
import app.billing.FlashcardDifficulty
import app.data.ApiSuccess
import app.data.GeminiRepository
import app.presentation.jobs.FlashcardsUiState
import app.presentation.jobs.ListFilters
import app.presentation.jobs.ReviewSessionState
import app.presentation.jobs.RoutineSlot
import app.presentation.jobs.StudySlot
import app.session.PersianDate
import app.study.model.Flashcard
import app.study.model.FlashcardReviewDay
import app.study.model.FlashcardReviewSession
import app.study.model.FlashcardStatus
import app.study.model.nextEaseFactor
import app.ui.support.todayKey
import app.presentation.jobs.filterFlashcardsCoroutine
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The opt-in is needed for transformLatest, which follows today's review-day row below;
 * subjectRepository is a plain constructor parameter because only the uiState initializer reads
 * it.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class FlashcardsViewModel @Inject constructor(
    internal val flashcardRepository: FlashcardDao,
    subjectRepository: UserRepository,
    private val reviewSessionRepository: FlashcardSessionRepository,
    private val reviewDayRepository: ReviewDayDao,
    private val studySessionRepository: StudySessionRepository,
    private val dayPlanRepository: DayPlanRepository,
    internal val geminiRepository: GeminiRepository
) : ViewModel() {

    /**
     * Holds the running review: its queue, the current index, whether the back is shown, the
     * grading difficulty, elapsed seconds and whether the session has been stored.
     */
    internal val reviewSessionState = MutableStateFlow(ReviewSessionState())
    /**
     * Holds one pending message for the screen; a new one replaces the old, and clearMessage sets
     * it back to null.
     */
    private val mutableMessages = MutableStateFlow<String?>(null)
    /**
     * With selectedDifficulties, these are the list filters; null and an empty set each mean no
     * filter.
     */
    private val selectedSubjectId = MutableStateFlow<Long?>(null)
    private val selectedDifficulties = MutableStateFlow<Set<FlashcardDifficulty>>(emptySet())
    val messages: StateFlow<String?> = mutableMessages.asStateFlow()

    val uiState: StateFlow<FlashcardsUiState> = run {
        val flashcards = flashcardRepository.observeFlashcards()
        val flashcardCount = flashcardRepository.dao.observeFlashcardCount()
        // The triple is (all cards, the count the DAO reports, cards due now). The due count uses
        // the clock at the moment either source emits, so it is only recomputed when cards or the
        // count change.
        val cardStats = combine(flashcards, flashcardCount) { cards, count ->
            val now = System.currentTimeMillis()
            Triple(cards, count, cards.count { it.dueAt <= now })
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), Triple(emptyList(), 0, 0))

        // This is the total over all stored review sessions, in whole minutes by integer division;
        // for example, 150 seconds gives 2.
        val reviewMinutes = reviewSessionRepository.reviewDao.observeTotalDurationSeconds()
            .map { (it / 60).toInt() }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0)

        // Today's key is read once when this flow starts; that day's row is then followed, so a
        // saved review shows at once.
        val todayReviewDay = flow { emit(todayKey()) }
            .transformLatest { dayKey -> emitAll(reviewDayRepository.observeReviewDayByKey(dayKey)) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)
        // Pairs all-time review minutes with today's review-day row, which is null until a row
        // exists.
        val reviewStats = combine(reviewMinutes, todayReviewDay) { minutes, reviewDay -> minutes to reviewDay }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), 0 to null)

        // Both filter flows are folded into one ListFilters, so the final combine keeps within its
        // five-argument form.
        val filters = combine(selectedSubjectId, selectedDifficulties) { subjectId, difficulties ->
            ListFilters(subjectId, difficulties)
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), ListFilters(null, emptySet()))

        // Any change in cards, subjects, the session, review stats or filters rebuilds the whole
        // state.
        combine(
            cardStats,
            subjectRepository.observeSubjects(),
            reviewSessionState.asStateFlow(),
            reviewStats,
            filters
        ) { cards, subjects, review, stats, filter ->
            val reviewDay = stats.second
            // Only this list is filtered; the total, count and due numbers passed alongside always
            // describe every card. An empty difficulty set lets every difficulty through.
            val visibleCards = cards.first.filter {
                (filter.subjectId == null || it.subjectId == filter.subjectId) &&
                    (filter.difficulties.isEmpty() || difficultyOf(it) in filter.difficulties)
            }
            // Today's minutes come from the review-day row by integer division, and its comma
            // lists are parsed back into sets. The last argument is false here and true only in
            // the initial value, so the two cases can be told apart.
            FlashcardsUiState(
                cards.first,
                cards.second,
                cards.third,
                subjects,
                review,
                stats.first,
                (reviewDay?.totalDurationSeconds ?: 0) / 60,
                reviewDay?.fullReviewDone ?: false,
                parseLongList(reviewDay?.reviewedSubjects.orEmpty()),
                parseDifficulties(reviewDay?.reviewedDifficulties.orEmpty()),
                filter.subjectId,
                filter.difficulties,
                visibleCards,
                false
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            FlashcardsUiState(
                emptyList(), 0, 0, emptyList(), ReviewSessionState(), 0, 0, false,
                emptySet(), emptySet(), null, emptySet(), emptyList(), true
            )
        )
    }
    /**
     * Set before the launch and cleared once processAnswer returns, so a second answer during that
     * time is ignored.
     */
    private var isAnswering = false

    /**
     * Takes the session snapshot and current card before launching; past the end of the queue
     * nothing happens.
     */
    fun answerCard(elapsedSeconds: Int, success: Boolean) {
        if (isAnswering) return
        val state = reviewSessionState.value
        val card = state.queue.getOrNull(state.currentIndex) ?: return
        isAnswering = true
        viewModelScope.launch {
            processAnswer(state, card, success, elapsedSeconds)
            isAnswering = false
        }
    }

    /**
     * Grades one card, then advances the session. On the last card it also stores the session and
     * today's review day.
     */
    private suspend fun processAnswer(
        state: ReviewSessionState,
        card: Flashcard,
        success: Boolean,
        elapsedSeconds: Int
    ) {
        val now = System.currentTimeMillis()
        val difficulty = state.difficulty
        val reviewCount = card.reviewCount + 1
        // A miss puts the card back into LEARNING with a zero-day interval, due again within
        // minutes. On HARD it is due in 15 minutes, and an ease of 1.4 drops to max(1.3, 1.15) =
        // 1.3.
        val updated = if (!success) {
            val (delay, easeDelta) = when (difficulty) {
                FlashcardDifficulty.EASY -> 5 to 0.15
                FlashcardDifficulty.MEDIUM -> 10 to .20
                FlashcardDifficulty.HARD -> 15 to .25
            }
            card.copy(
                status = FlashcardStatus.LEARNING,
                easeFactor = max(1.3, card.easeFactor - easeDelta),
                intervalDays = 0,
                dueAt = now + delay * 60_000L, reviewCount = reviewCount,
                lastReviewedAt = now, updatedAt = now
            )
        } else {
            // A success moves NEW to LEARNING with one day, then LEARNING to REVIEW with 4, 3 or 2
            // days by difficulty.
            val (status, interval) = when (card.status) {
                FlashcardStatus.NEW -> FlashcardStatus.LEARNING to 1
                FlashcardStatus.LEARNING -> FlashcardStatus.REVIEW to when (difficulty) {
                    FlashcardDifficulty.EASY -> 4
                    FlashcardDifficulty.MEDIUM -> 3
                    FlashcardDifficulty.HARD -> 2
                }
                FlashcardStatus.REVIEW -> {
                    // With a 10-day interval and ease 2.5, base is 10 × 2.6 = 26, giving 33 on
                    // EASY, 26 on MEDIUM and 18 on HARD. A 0-day interval gives 0, which the floor
                    // below raises to 1.
                    val base = card.intervalDays * (card.easeFactor + 0.1)
                    val scaled = when (difficulty) {
                        FlashcardDifficulty.EASY -> (base * 1.3).toInt()
                        FlashcardDifficulty.MEDIUM -> base.toInt()
                        FlashcardDifficulty.HARD -> (base * 0.7).toInt()
                    }
                    // A review interval always grows by at least one day.
                    FlashcardStatus.REVIEW to scaled.coerceAtLeast(card.intervalDays + 1)
                }
            }
            // The due time is the interval in whole days from now; ease for a success comes from
            // nextEaseFactor with the grading difficulty.
            card.copy(
                status = status,
                easeFactor = nextEaseFactor(card.easeFactor, difficulty),
                intervalDays = interval,
                dueAt = now + interval * 86_400_000L, reviewCount = reviewCount,
                lastReviewedAt = now, updatedAt = now
            )
        }
        // The grading difficulty is stored on the card, so the card keeps it for later sessions.
        // The known and missed tallies rise by one for each answer.
        flashcardRepository.insertFlashcard(
            updated.copy(difficulty = difficulty.name,
                knownCount = card.knownCount + if (success) 1 else 0,
                missedCount = card.missedCount + if (!success) 1 else 0
            )
        )

        val nextIndex = state.currentIndex + 1
        val cards = state.queue
        val finished = nextIndex >= cards.size
        // The larger of the stored and passed seconds is kept, with a floor of 1 second.
        val elapsed = max(state.elapsedSeconds, elapsedSeconds).coerceAtLeast(1)
        // The next card's own difficulty becomes the grading default; on the last card the current
        // one is kept.
        val nextDifficulty = if (!finished) {
            cards.getOrNull(nextIndex)?.let { difficultyOf(it) } ?: FlashcardDifficulty.MEDIUM
        } else {
            state.difficulty
        }
        reviewSessionState.value = state.copy(
            currentIndex = nextIndex,
            revealed = false,
            reviewedCount = state.reviewedCount + 1,
            difficulty = nextDifficulty,
            elapsedSeconds = elapsed
        )
        // Until the queue is used up, only the state above changes.
        if (!finished) return

        // Only whole minutes are credited; 119 seconds gives 1 minute and 59 seconds gives 0,
        // which skips the credit step.
        val requestedMinutes = elapsed / 60
        val creditedMinutes = if (requestedMinutes > 0) creditAvailableMinutes(requestedMinutes) else requestedMinutes
        // A message including creditedMinutes is shown only when fewer minutes were credited than
        // the session ran.
        if (creditedMinutes < requestedMinutes && requestedMinutes >= 1) {
            mutableMessages.value =
                "\u0634\u0628\u0627\u0646\u0647\u200c\u0631\u0648\u0632 \u0634\u0645\u0627 \u067e\u0631 \u0634\u062f\u0647 \u0627\u0633\u062a\u061b \u0641\u0642\u0637 $creditedMinutes \u062f\u0642\u06cc\u0642\u0647 \u0627\u0632 \u0627\u06cc\u0646 \u0645\u0631\u0648\u0631 \u0628\u0647\u200c\u0639\u0646\u0648\u0627\u0646 \u0633\u0627\u0639\u062a \u062b\u0628\u062a \u0634\u062f."
        }
        val durationSeconds = creditedMinutes * 60
        reviewSessionRepository.insertSession(
            FlashcardReviewSession(durationSeconds, state.reviewedCount + 1, state.startedAt, state.difficulty.name)
        )
        // The session counts as complete when it reviewed at least as many cards as were due when
        // it began.
        val completedAll = state.reviewedCount + 1 >= state.totalDueAtStart
        val reviewDay = mergeReviewDay(
            todayKey(),
            durationSeconds,
            state.reviewSubjectId,
            state.reviewDifficulties,
            completedAll
        )
        reviewDayRepository.upsertReviewDay(reviewDay)
        // The flag is set on the newest state, not the snapshot, so the advance written above is
        // kept. loadNextIfNeeded then just resets instead of storing the session twice.
        reviewSessionState.value = reviewSessionState.value.copy(sessionRecorded = true)
    }

    /**
     * Stores an unfinished session that has at least one answer and has not been stored yet, then
     * resets. In every other case it only resets.
     */
    fun loadNextIfNeeded() {
        val state = reviewSessionState.value
        if (!state.hasQueue || state.reviewedCount == 0 || state.sessionRecorded) {
            resetSession()
            return
        }
        viewModelScope.launch {
            // Seconds are floored to whole minutes and pass through the same daily cap as a
            // finished session.
            val creditedMinutes = creditAvailableMinutes(state.elapsedSeconds / 60)
            val durationSeconds = creditedMinutes * 60
            reviewSessionRepository.insertSession(
                FlashcardReviewSession(durationSeconds, state.reviewedCount, state.startedAt, state.difficulty.name)
            )
            // An unfinished session never marks today's full review as done, though one already
            // set stays set.
            reviewDayRepository.upsertReviewDay(
                mergeReviewDay(
                    todayKey(),
                    durationSeconds,
                    state.reviewSubjectId,
                    state.reviewDifficulties,
                    false
                )
            )
            // Runs only after both writes, so the state the screen shows stays in place until they
            // finish.
            resetSession()
        }
    }

    fun resetSession() {
        reviewSessionState.value = ReviewSessionState()
    }

    fun clearMessage() {
        mutableMessages.value = null
    }

    /** Shows the back of the current card; past the last card nothing changes. */
    fun reveal() {
        val state = reviewSessionState.value
        if (state.queue.isNotEmpty() && state.currentIndex < state.queue.size) {
            reviewSessionState.value = state.copy(revealed = true)
        }
    }

    /** The difficulty the current answer is graded with. */
    fun setDifficulty(difficulty: FlashcardDifficulty) {
        reviewSessionState.value = reviewSessionState.value.copy(difficulty = difficulty)
    }

    fun setSubjectFilter(subjectId: Long?) {
        selectedSubjectId.value = subjectId
    }

    fun toggleDifficultyFilter(difficulty: FlashcardDifficulty) {
        val selected = selectedDifficulties.value
        // Adds the difficulty if absent and removes it if present.
        selectedDifficulties.value = if (difficulty in selected) selected - difficulty else selected + difficulty
    }

    fun clearFilters() {
        selectedSubjectId.value = null
        selectedDifficulties.value = emptySet()
    }

    fun deleteCard(card: Flashcard) {
        viewModelScope.launch { flashcardRepository.dao.deleteFlashcardById(card.id) }
    }

    /** Queues the due cards that match the filters; the screen's review scope dialog calls it. */
    fun startReview(subjectId: Long?, difficulties: Set<FlashcardDifficulty>) {
        // This view model itself is handed to filterFlashcardsCoroutine, where the queue is built.
        viewModelScope.launch { filterFlashcardsCoroutine(this@FlashcardsViewModel, difficulties, subjectId) }
    }

    /** The editor's save: a new card when [card] is null, else the edited card with its review state kept. */
    fun saveCard(card: Flashcard?, front: String, back: String, subjectId: Long?, difficulty: FlashcardDifficulty) {
        val now = System.currentTimeMillis()
        // Editing copies the card, so its status, ease, interval, due time and counts stay as they
        // were.
        val saved = card?.copy(front = front, back = back, subjectId = subjectId, difficulty = difficulty.name, updatedAt = now)
            ?: Flashcard(subjectId = subjectId, front = front, back = back, difficulty = difficulty.name)
        viewModelScope.launch { flashcardRepository.insertFlashcard(saved) }
    }

    /**
     * Makes room for [minutes] of review time within today by trimming today's plans and
     * completed study sessions, and returns how many minutes can be credited.
     */
    private suspend fun creditAvailableMinutes(minutes: Int): Int {
        // Zero or negative minutes are returned as given, with no reads or writes.
        if (minutes <= 0) return minutes
        val todayStart = PersianDate.startOfTodayMillis()
        // Only completed sessions that started today count; each source is read once through
        // first().
        val todaySessions = studySessionRepository.observeSessions().first()
            .filter { it.isCompleted && it.startTime >= todayStart }
        // Only today's plans tied to a subject count, and only those with positive target minutes
        // become slots. Largest first, so trimming takes from the biggest entries.
        val todayPlans = dayPlanRepository.observeDayPlans().first()
            .filter { it.date == todayStart && it.subjectId != null }
        val planSlots = todayPlans
            .mapNotNull { plan -> plan.targetMinutes.takeIf { it > 0 }?.let { RoutineSlot(plan.id, it) } }
            .sortedByDescending { it.minutes }
        // Sessions under a minute become no slot, and a slot holds whole minutes.
        val sessionSlots = todaySessions
            .mapNotNull { session -> session.durationSeconds.takeIf { it >= 60 }?.let { StudySlot(session, it / 60) } }
            .sortedByDescending { it.minutes }
        val sessionMinutes = todaySessions.sumOf { it.durationSeconds.toLong() / 60 }
        val planMinutes = planSlots.sumOf { it.minutes.toLong() }
        val usedMinutes = sessionMinutes + planMinutes
        val reviewDay = reviewDayRepository.getReviewDayByKey(todayKey())
        val reviewedMinutes = (reviewDay?.totalDurationSeconds?.toLong() ?: 0L) / 60
        // Minutes that would go beyond a full day of 1440 minutes.
        val overflow = (reviewedMinutes + usedMinutes + minutes - 1440L).toInt().coerceAtLeast(0)
        // When everything fits, the full request is credited and nothing is changed.
        if (overflow <= 0) return minutes

        // At most 30 minutes are taken back from other entries.
        var remaining = min(overflow, 30)
        var reclaimed = 0
        // Plans are trimmed first, each down to at most zero target minutes, until the allowance
        // is spent.
        for (slot in planSlots) {
            if (remaining <= 0) break
            // A slot whose plan is not in today's list is skipped.
            val plan = todayPlans.firstOrNull { it.id == slot.planId } ?: continue
            val taken = min(remaining, slot.minutes)
            dayPlanRepository.updateDayPlan(plan.copy(targetMinutes = slot.minutes - taken))
            remaining -= taken
            reclaimed += taken
        }
        // Sessions are trimmed next, with their duration rewritten in whole minutes.
        for (slot in sessionSlots) {
            if (remaining <= 0) break
            val taken = min(remaining, slot.minutes)
            val remainingSeconds = (slot.minutes - taken).coerceAtLeast(0) * 60
            studySessionRepository.updateSession(slot.session.copy(durationSeconds = remainingSeconds))
            remaining -= taken
            reclaimed += taken
        }
        // The overflow that could not be taken back is removed from the request. With overflow 50,
        // only 30 can be reclaimed, so a 30-minute request yields 30 − 20 = 10. The result stays
        // between 0 and the request.
        return (minutes - (overflow - reclaimed)).coerceIn(0, minutes)
    }

    /**
     * Builds today's review-day row from the stored one plus this session; the caller writes it.
     */
    private suspend fun mergeReviewDay(
        dayKey: String,
        addedSeconds: Int,
        subjectId: Long?,
        difficulties: Set<FlashcardDifficulty>,
        completedAll: Boolean
    ): FlashcardReviewDay {
        val existing = reviewDayRepository.getReviewDayByKey(dayKey)
        val now = System.currentTimeMillis()
        // A full review only counts when no subject or difficulty filter was active.
        val unfiltered = subjectId == null && difficulties.isEmpty()
        // The subject joins the stored comma list with duplicates removed; for example, "3,5" plus
        // 5 stays "3,5".
        val subjects = if (subjectId != null) {
            (parseLongList(existing?.reviewedSubjects.orEmpty()) + subjectId).joinToString(",")
        } else {
            existing?.reviewedSubjects.orEmpty()
        }
        val reviewedDifficulties = if (difficulties.isNotEmpty()) {
            (parseDifficulties(existing?.reviewedDifficulties.orEmpty()) + difficulties)
                .joinToString(",") { it.name }
        } else {
            existing?.reviewedDifficulties.orEmpty()
        }
        // Once the full review is marked done it stays done, and the seconds are added to the
        // stored total.
        return FlashcardReviewDay(
            dayKey,
            existing?.fullReviewDone == true || (unfiltered && completedAll),
            subjects,
            reviewedDifficulties,
            (existing?.totalDurationSeconds ?: 0) + addedSeconds,
            now
        )
    }

    /**
     * A difficulty name that matches no constant falls back to MEDIUM.
     */
    internal fun difficultyOf(card: Flashcard): FlashcardDifficulty =
        FlashcardDifficulty.values().firstOrNull { it.name == card.difficulty } ?: FlashcardDifficulty.MEDIUM

    /**
     * Entries matching no difficulty name, blank ones included, are dropped.
     */
    private fun parseDifficulties(value: String): Set<FlashcardDifficulty> =
        value.split(",").mapNotNull { item -> FlashcardDifficulty.values().firstOrNull { it.name == item.trim() } }
            .toSet()

    /**
     * Entries that are not numbers are dropped; repeats collapse in the set.
     */
    private fun parseLongList(value: String): Set<Long> =
        value.split(",").mapNotNull { it.trim().toLongOrNull() }.toSet()

    /** Answers can be generated once a Gemini key is stored. */
    suspend fun isAnswerGenerationAvailable(): Boolean = geminiRepository.hasApiKey()

    /** Asks Gemini for the answer to a card's front [question]; null when no answer came back. */
    suspend fun generateAnswer(question: String): String? {
        // Sends the trimmed question, a fixed instruction and a schema that requires a string
        // field named answer.
        val result = geminiRepository.generateJson(
            "پرسش: ${question.trim()}",
            "به پرسشِ این فلش‌کارت، کوتاه و دقیق و به زبانِ خودِ پرسش جواب بده.",
            """{"type":"OBJECT","properties":{"answer":{"type":"STRING"}},"required":["answer"]}"""
        )
        // Gives null for a failed call, JSON without an answer string, or a blank answer.
        return (result as? ApiSuccess)?.let { runCatching { JSONObject(it.json).getString("answer") }.getOrNull() }?.takeIf { it.isNotBlank() }
    }
}
