package app.sync

/** Result of a sync run across tables. */
data class SyncReport(
    val results: List<TableSyncResult>,
    val skipped: Boolean,
    val skipReason: String?
) {
    /**
     * True when any table result carries an error; an empty list gives false.
     */
    val hasErrors: Boolean get() = results.any { it.error != null }
}
