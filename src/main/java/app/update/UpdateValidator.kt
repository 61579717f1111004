package app.update

import app.net.SERVER_PROPERTY
import app.study.model.AppUpdateInfo
import java.net.URI

/** Checks on the update manifest: digest format, trusted URLs, and whether an update is mandatory. */
object UpdateValidator {

    val sha256Regex = Regex("^[0-9a-fA-F]{64}$")

    /** HTTPS on the update host; with the server setting on, also the stand-in server's URLs. */
    fun isTrustedUrl(url: String): Boolean {
        val uri = runCatching { URI(url) }.getOrNull() ?: return false
        if (uri.scheme == "https" && uri.host == "release-host.example") return true
        val server = System.getProperty(SERVER_PROPERTY)?.trim()?.trimEnd('/')
        return !server.isNullOrEmpty() && url.startsWith("$server/")
    }

    /** The installed version is below the manifest's minimum supported one, so the update is mandatory. */
    fun isSizeBelow(info: AppUpdateInfo, installed: Long): Boolean = installed < info.minSupportedVersionCode
}
