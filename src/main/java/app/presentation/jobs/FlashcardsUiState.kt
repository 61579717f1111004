package app.presentation.jobs

/**
 * Every field is a val, so changes go through copy() to make a new snapshot.
 */
data class FlashcardsUiState(
    val items: List<ReviewItem>,
    val dueCount: Int,
    val totalCount: Int,
    val subjects: List<Subject>,
    val review: ReviewSessionState,
    val totalReviewSeconds: Int,
    val todayReviewSeconds: Int,
    val fullReviewDone: Boolean,
    val reviewedSubjectIds: Set<Long>,
    val reviewedDifficulties: Set<Int>,
    val subjectFilter: Long?,
    val difficultyFilter: Set<Int>,
    val dueCardSubjects: List<Long>,
    val isLoading: Boolean,
)
