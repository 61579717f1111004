package app.update

import update.DownloadStatus

/** One DownloadManager row: its state, sizes and the local file URI once written. */
data class DownloadSnapshot(
    val state: DownloadStatus,
    val downloadedBytes: Long,
    val totalBytes: Long,
    val localUri: String?
)
