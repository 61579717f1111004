package app.sync

/**
 * Per-table sync outcome. Counts default to zero, and error stays null unless set.
 */
data class TableSyncResult(
    val table: SyncTable,
    val pushedUpserts: Int = 0,
    val pushedDeletes: Int = 0,
    val pulled: Int = 0,
    val purged: Int = 0,
    val error: String? = null
) {
    /** [table] under the name the sync card's message reads it by. */
    val module: SyncTable get() = table
}
