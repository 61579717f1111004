package app.sync

/**
 * The synced tables; [value] is the table name both in Room and on the server, [displayNameFa] the
 * section's name as the app's screens call it.
 */
enum class SyncTable(val value: String, val displayNameFa: String) {
    SUBJECTS("subjects", "درس‌ها"),
    ROUTINES("routines", "روتین‌ها"),
    DAY_PLANS("day_plans", "برنامهٔ روزانه"),
    DAY_NOTES("day_notes", "یادداشت روزانه"),
    ACADEMIC_TASKS("academic_tasks", "امتحانات و ددلاین‌ها"),
    STUDY_SESSIONS("study_sessions", "جلسات مطالعه"),
    REVIEW_SESSIONS("flashcard_review_sessions", "جلسات مرور");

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
