/*
 * Models an app update manifest decoded from JSON.
 */
package com.solbetro.app.data.remote

import kotlinx.serialization.Serializable

/**
 * Defaults let absent keys decode as zero or empty instead of failing.
 */
@Serializable
data class AppUpdateManifestDto(
    val versionCode: Int = 0,
    val versionName: String = "",
    val apkUrl: String = "",
    val sha256: String = "",
    val sizeBytes: Long = 0,
    val notes: String = "",
    val minSupportedVersionCode: Int = 0,
    val publishedAt: String = ""
)
