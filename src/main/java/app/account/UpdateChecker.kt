/*
 * Fetches the update manifest over HTTP on the IO dispatcher, reads it with a size cap, decodes it
 * into a DTO, copies that into an AppUpdateInfo and validates the fields before returning it. The
 * manifest address is checked with UpdateValidator.isTrustedUrl before any connection is opened.
 * Every thrown check, HTTP or parse error inside checkForUpdate becomes a Result.failure instead
 * of propagating.
 */
package app.account

import app.net.serverUrl
import app.study.model.AppUpdateInfo
import app.update.UpdateValidator
import com.solbetro.app.data.remote.AppUpdateManifestDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import java.net.HttpURLConnection
import java.net.URL

/**
 * Self-hosted update checker.
 *
 * Downloads `latest.json`, validates it (no redirects, 64 KB size cap,
 * 5 s timeouts, SHA-256 format and URL checks), and returns a validated AppUpdateInfo.
 *
 * All network IO runs on [Dispatchers.IO].
 */
class UpdateChecker {

    /**
     * Unknown keys in the manifest are skipped, so extra fields do not make decoding fail.
     */
    private val json: Json = Json { ignoreUnknownKeys = true }

    /**
     * Fetches and validates `latest.json`. Returns [app.study.model.AppUpdateInfo] on success.
     * Returns [Result.failure] on any error.
     */
    suspend fun checkForUpdate(): Result<AppUpdateInfo> = withContext(Dispatchers.IO) {
        // The require, check and size-cap exceptions below all end up as the failure value of this
        // Result.
        runCatching {
            // Cache-bust by appending a time-based query param.
            val cacheBust = (System.currentTimeMillis() / 1000).toString()
            val url = URL(serverUrl("https://release-host.example/updates/latest.json?t=$cacheBust"))
            // The check runs on the string returned by serverUrl, the same address that is then
            // opened.
            require(UpdateValidator.isTrustedUrl(url.toString())) { "آدرس مانیفست مجاز نیست" }
            val connection = (url.openConnection() as HttpURLConnection).apply {
                // Don't follow redirects.
                instanceFollowRedirects = false
                connectTimeout = 5_000
                readTimeout = 5_000
                requestMethod = "GET"
                setRequestProperty("Accept", "application/json")
                setRequestProperty("Cache-Control", "no-cache")
            }
            try {
                val code = connection.responseCode
                // Any status other than 200 fails, and with redirects off this includes 3xx
                // responses.
                check(code == HttpURLConnection.HTTP_OK) { "HTTP $code" }
                val body = connection.inputStream.bufferedReader().use { reader ->
                    val buf = StringBuilder()
                    val tmp = CharArray(8 * 1024)
                    while (true) {
                        val n = reader.read(tmp)
                        if (n < 0) break
                        buf.append(tmp, 0, n)
                        // The cap counts chars after each append. Eight full reads of 8192 give
                        // exactly 65,536 and pass, but any further chars throw.
                        if (buf.length > 65_536) {
                            throw IllegalArgumentException("مانیفست بیش از حد بزرگ است")
                        }
                    }
                    buf.toString()
                }
                val dto = json.decodeFromString(AppUpdateManifestDto.serializer(), body)
                val info = AppUpdateInfo(
                    versionCode = dto.versionCode,
                    versionName = dto.versionName,
                    apkUrl = dto.apkUrl,
                    sha256 = dto.sha256,
                    sizeBytes = dto.sizeBytes,
                    notes = dto.notes,
                    minSupportedVersionCode = dto.minSupportedVersionCode,
                    publishedAt = dto.publishedAt,
                )
                // Validation runs after the full copy, so a bad manifest never reaches the caller
                // as a success.
                validateManifest(info)
                info
            } finally {
                // Runs on success and on every exception after the connection object exists.
                connection.disconnect()
            }
        }
    }

    private fun validateManifest(info: AppUpdateInfo) {
        require(info.versionCode > 0) { "versionCode نامعتبر" }
        require(info.versionName.isNotBlank()) { "versionName نامعتبر" }
        require(UpdateValidator.sha256Regex.matches(info.sha256)) { "sha256 نامعتبر" }
        require(UpdateValidator.isTrustedUrl(info.apkUrl)) { "apkUrl مجاز نیست" }
        require(info.sizeBytes >= 0) { "sizeBytes نامعتبر" }
        require(info.minSupportedVersionCode >= 0) { "minSupportedVersionCode نامعتبر" }
        // For example, a manifest with minSupportedVersionCode 12 and versionCode 10 is rejected,
        // while 10 and 10 passes.
        require(info.minSupportedVersionCode <= info.versionCode) {
            "minSupportedVersionCode از versionCode بزرگ‌تر است"
        }
    }
}
