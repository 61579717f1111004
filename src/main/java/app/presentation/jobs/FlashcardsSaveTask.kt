package app.presentation.jobs

import app.study.model.FlashcardReviewDay
import app.study.model.FlashcardReviewSession
import app.ui.support.DateKeys
import com.solbetro.app.presentation.viewmodel.FlashcardsViewModel

/**
 * Saves a finished flashcard review session and merges it into today's review day.
 *
 * @param session state of the session being saved.
 */
suspend fun saveFlashcardSession(
    session: ReviewSessionState,
    viewModel: FlashcardsViewModel,
) {
    // When the session recorded no time, fall back to wall-clock time since startedAt; for
    // example, 90,500 ms later gives 90 s.
    val elapsedSeconds = if (session.elapsedSeconds > 0) {
        session.elapsedSeconds
    } else {
        ((System.currentTimeMillis() - session.startedAt) / 1000L).toInt()
    }
    // Integer division floors the value to whole minutes: 119 s gives 1, and 59 s gives 0, so
    // sessions under a minute record no study time.
    val recordedMinutes = (elapsedSeconds.coerceAtLeast(1)) / 60
    // Only the minutes still left in the day's budget are counted as study time;
    // the user is told when the session was cut short.
    val effectiveMinutes = if (recordedMinutes > 0)
        viewModel.remainingMinutes(recordedMinutes)
    else
        0

    if (effectiveMinutes < recordedMinutes && recordedMinutes >= 1) {
        viewModel.infoMessage.value =
            "شبانه\u200cروز شما پر شده است؛ فقط $effectiveMinutes دقیقه از این مرور به\u200cعنوان ساعت ثبت شد."
    }

    // Only whole minutes are stored, so a 119 s session is saved as 60 s.
    val savedDurationSeconds = effectiveMinutes * 60

    viewModel.sessionRepo.insertSession(
        FlashcardReviewSession(
            durationSeconds = savedDurationSeconds,
            reviewedCount = session.reviewedCount,
            startedAt = session.startedAt,
            difficulty = session.difficulty.name,
        ),
    )

    // This is null when today has no record yet, so the merges below start from empty strings and
    // a total of 0.
    val existing = viewModel.dayRepo.getReviewDayByKey(DateKeys.todayKey())
    val now = System.currentTimeMillis()

    // Add the reviewed subject id to the day's comma-separated subject list.
    val subjectRef = session.reviewSubjectId
    var mergedSubjects: String
    if (subjectRef != null) {
        val currentIds = viewModel.parseLongList(existing?.reviewedSubjects ?: "")
        mergedSubjects = (currentIds + subjectRef).joinToString(",")
    } else {
        mergedSubjects = existing?.reviewedSubjects ?: ""
    }

    // Add this session's difficulties to the day's comma-separated difficulty list.
    val mergedDifficulties = if (session.reviewDifficulties.isNotEmpty()) {
        val currentDiffs = viewModel.parseDifficulties(existing?.reviewedDifficulties ?: "")
        val newDiffs = currentDiffs + session.reviewDifficulties
        newDiffs.joinToString(",") { it.name }
    } else {
        existing?.reviewedDifficulties ?: ""
    }

    // The day total adds the trimmed seconds, the same value stored on the session row.
    viewModel.dayRepo.upsertReviewDay(
        FlashcardReviewDay(
            date = DateKeys.todayKey(),
            fullReviewDone = existing?.fullReviewDone ?: false,
            reviewedSubjects = mergedSubjects,
            reviewedDifficulties = mergedDifficulties,
            totalDurationSeconds = (existing?.totalDurationSeconds ?: 0) + savedDurationSeconds,
            updatedAt = now,
        ),
    )

    viewModel.resetSession()
}
