package app.study.model

/** Version details of an app update and its APK. */
data class AppUpdateInfo(
    val versionCode: Int,
    val versionName: String,
    val apkUrl: String,
    val sha256: String,
    val sizeBytes: Long,
    val notes: String,
    val minSupportedVersionCode: Int,
    val publishedAt: String,
)
