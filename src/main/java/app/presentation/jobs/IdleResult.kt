package app.presentation.jobs

/** The sync result before any run and after a finished one has been reported. */
object IdleResult : SyncResult
