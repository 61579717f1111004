/*
 * Checks run from cheap to costly and stop at the first failure, returning InvalidResult with a
 * user-facing message; only a file that passes every check is returned inside ValidResult. The
 * view model's install helper supplies the context, the package info and the installed version
 * code, and PackageInspector reduces package info to signing hashes.
 */
package app.presentation.jobs

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.solbetro.app.presentation.viewmodel.AppUpdateViewModel
import app.study.model.AppUpdateInfo
import app.update.InvalidResult
import app.update.PackageInspector
import app.update.ValidResult
import app.update.VerifyResult
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

/**
 * Fully-offline integrity check for a downloaded update file.
 *
 *  • Its size (when given) and SHA-256 match the manifest.
 *  • The archive parses as an APK and its package name is this app's.
 *  • Its versionCode is >= the manifest's and STRICTLY greater than the
 *    currently-installed version (no downgrades).
 *  • Its signing-certificate set exactly matches the installed app's.
 */
internal class ApkVerifyJob(
    private val viewModel: AppUpdateViewModel,
    private val file: File,
    private val info: AppUpdateInfo,
) {
    suspend fun verify(): VerifyResult {
        val helper = viewModel.installHelper
        if (!file.isFile || file.length() <= 0L) {
            return InvalidResult("فایل دانلودشده پیدا نشد")
        }
        // A non-positive manifest size means no size was given, so the length check is skipped;
        // with sizeBytes 0, any non-empty file passes here.
        if (info.sizeBytes > 0L && file.length() != info.sizeBytes) {
            return InvalidResult("حجم فایل با مانیفست یکسان نیست")
        }
        // sha256Hex yields null on any read or digest error, which is reported as a corrupt file.
        val digest = sha256Hex()
            ?: return InvalidResult("فایل دانلودشده خراب است")
        // The comparison ignores case because the computed digest is lowercase hex while the
        // manifest value may use either case.
        if (!digest.equals(info.sha256, ignoreCase = true)) {
            return InvalidResult("اثر انگشت فایل با مانیفست یکسان نیست")
        }

        val archive = helper.getArchivePackageInfo(file, 0)
            ?: return InvalidResult("فایل APK قابل خواندن نیست")

        // Must be this app's package.
        val ownPackage = helper.context.packageName
        if (archive.packageName != ownPackage) {
            return InvalidResult("بستهٔ فایل با این اپ یکسان نیست")
        }

        val archiveVersion = versionCodeOf(
            archive,
            Build.VERSION.SDK_INT
        )
        if (archiveVersion < info.versionCode) {
            return InvalidResult("نسخهٔ فایل با مانیفست یکسان نیست")
        }
        val installedVersion = helper.getInstalledVersionCode()
        // The file must be strictly newer than what is installed: with 43 installed, an archive of
        // 43 is rejected and 44 passes, even when the manifest asks for only 42.
        if (archiveVersion <= installedVersion) {
            return InvalidResult("این نسخه روی نسخهٔ فعلی قابل نصب نیست")
        }

        // Signing certificates of the file must match the installed app exactly.
        val sdk = Build.VERSION.SDK_INT
        val installedInfo = helper.getPackageInfo(ownPackage, signatureFlags(sdk))
            ?: return InvalidResult("امضای اپ نصب‌شده خوانده نشد")
        val installedHashes = PackageInspector.signingHashes(installedInfo)
            ?: return InvalidResult("امضای اپ نصب‌شده خوانده نشد")
        val fileInfo = helper.getArchivePackageInfo(file, signatureFlags(sdk))
            ?: return InvalidResult("امضای فایل خوانده نشد")
        val fileHashes = PackageInspector.signingHashes(fileInfo)
            ?: return InvalidResult("امضای فایل خوانده نشد")
        // Both hash results are read with identical flags, so any inequality means the file's
        // signing does not match the installed app and it is rejected.
        if (installedHashes != fileHashes) {
            return InvalidResult("امضای فایل با اپ نصب‌شده یکسان نیست")
        }

        return ValidResult(file)
    }

    /**
     * GET_SIGNING_CERTIFICATES exists only from API 28, so older devices request the legacy
     * signatures alone.
     */
    @Suppress("DEPRECATION")
    private fun signatureFlags(sdk: Int): Int =
        if (sdk >= 28) PackageManager.GET_SIGNING_CERTIFICATES or PackageManager.GET_SIGNATURES
        else PackageManager.GET_SIGNATURES

    private fun versionCodeOf(packageInfo: PackageInfo, sdk: Int): Long =
        if (sdk >= 28) packageInfo.longVersionCode
        else @Suppress("DEPRECATION") packageInfo.versionCode.toLong()

    /**
     * The file is streamed in 16 KiB chunks, so the whole APK is never held in memory, and
     * runCatching turns any exception into null.
     */
    private fun sha256Hex(): String? = runCatching {
        val md = MessageDigest.getInstance("SHA-256")
        FileInputStream(file).use { input ->
            val buffer = ByteArray(16 * 1024)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                md.update(buffer, 0, read)
            }
        }
        // Each byte becomes two lowercase hex digits, giving a 64-character string.
        md.digest().joinToString("") { "%02x".format(it) }
    }.getOrNull()
}
