package app.presentation.jobs

/** Phases of the update flow; AppUpdateCheck and the dialog's dismiss branch on these ordinals. */
enum class UpdatePhase { Idle, Available, Downloading, Verifying, ReadyToInstall, NeedsPermission, Error }

/** What a retry from the Error phase does. */
enum class RetryAction { Download, Install }

/** Result of an update check, shown on the about screen. */
sealed interface UpdateCheckStatus

data object UpdateCheckIdle : UpdateCheckStatus

data object UpdateCheckChecking : UpdateCheckStatus

data object UpdateCheckAvailable : UpdateCheckStatus

data object UpdateCheckUpToDate : UpdateCheckStatus

class UpdateCheckFailed : UpdateCheckStatus
