package update

/** A DownloadManager download's state, as AppUpdateViewModel reads it. */
enum class DownloadStatus { Pending, Running, Paused, Failed, Successful }
