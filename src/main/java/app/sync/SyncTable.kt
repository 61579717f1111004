package app.sync

/** The synced tables; [value] is the table name both in Room and on the server. */
enum class SyncTable(val value: String) {
    SUBJECTS("subjects"),
    ROUTINES("routines"),
    DAY_PLANS("day_plans"),
    DAY_NOTES("day_notes"),
    ACADEMIC_TASKS("academic_tasks"),
    STUDY_SESSIONS("study_sessions"),
    REVIEW_SESSIONS("flashcard_review_sessions");

    val tableName: String get() = value

    companion object {
        val FLASHCARD_REVIEW_SESSIONS = REVIEW_SESSIONS
    }
}

/** How a push answer is treated; see SyncEngineV2.classify. */
enum class PushFailure { NONE, TRANSIENT, AUTH, PERMANENT }

/** Flags one sync run raises across its tables. */
class RestoreState {
    var retry = false
    var authFailed = false
}
