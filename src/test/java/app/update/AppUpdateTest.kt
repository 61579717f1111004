package app.update

import android.app.Application
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.net.Uri
import android.provider.Settings
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import app.net.SERVER_PROPERTY
import app.sync.StubServerSupport
import com.solbetro.app.appStartIntent
import com.solbetro.app.mainActivityRule
import com.solbetro.app.waitUntilOnMainLooper
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowSigningInfo

/** The update from the app's start against the stand-in update host, with Robolectric's download manager finishing the download. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val apkBytes = ByteArray(4096) { it.toByte() }
    private val apk = File.createTempFile("update", ".apk").apply { writeBytes(apkBytes) }
    private val server = StubServerSupport("--apk", apk.path, "--apk-version", "2:1.1")

    @get:Rule
    val compose = mainActivityRule(appStartIntent())

    @After
    fun stop() = server.stop()

    private fun click(text: String) = compose.onNodeWithText(text).performClick().also { compose.waitForIdle() }
    private fun waitForText(text: String) = compose.waitUntilOnMainLooper(20_000) { compose.onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    /** The update offered, after an earlier download of another app (Robolectric's download manager numbers from 0, a real one from 1). */
    private fun offered() {
        app.getSystemService(DownloadManager::class.java)!!.enqueue(DownloadManager.Request(Uri.parse("http://127.0.0.1/other.zip")))
        waitForText("نسخه جدید 1.1")
    }

    /** The download the dialog enqueued, as the download manager's shadow holds it. */
    private fun download(): Pair<Long, ShadowDownloadManager.ShadowRequest> {
        val id = app.getSharedPreferences("app_update", 0).getLong("download_id", -1L)
        val manager: ShadowDownloadManager = Shadow.extract(app.getSystemService(DownloadManager::class.java))
        return id to Shadow.extract(manager.getRequest(id))
    }

    /** The dialog's download, which the download manager takes as pending (its shadow starts a request at status 0). */
    private fun startDownload(): ShadowDownloadManager.ShadowRequest {
        compose.onNodeWithText("دانلود").performClick()
        return download().second.apply { setStatus(DownloadManager.STATUS_PENDING) }
    }

    /** The download manager writes [bytes] to the request's destination, marks it successful and broadcasts its completion. */
    private fun finishDownload(bytes: ByteArray): File {
        val (id, request) = download()
        val file = File(request.destination.path!!).apply { parentFile!!.mkdirs(); writeBytes(bytes) }
        request.setBytesSoFar(bytes.size.toLong())
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL)
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        return file
    }

    private fun signed(info: PackageInfo) = info.apply {
        signingInfo = SigningInfo().also { Shadow.extract<ShadowSigningInfo>(it).setSignatures(arrayOf(Signature("0a0b0c"))) }
    }

    @Test
    fun downloadVerifiesThenInstallsAfterThePermission_andTheDownloadPageOpens() {
        offered()
        val request = startDownload()
        // Half the file is in: the poll shows the progress.
        request.setTotalSize(apkBytes.size.toLong())
        request.setBytesSoFar(2048)
        request.setStatus(DownloadManager.STATUS_RUNNING)
        compose.waitUntilOnMainLooper(10_000) {
            compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo(0.5f, 0f..1f))).fetchSemanticsNodes().isNotEmpty()
        }

        // The installed app and the downloaded file carry the same signature; the file is this app's version 2.
        val pm = shadowOf(app.packageManager)
        signed(pm.getInternalMutablePackageInfo(app.packageName))
        val file = File(request.destination.path!!)
        pm.setPackageArchiveInfo(file.path, signed(PackageInfo().apply { packageName = app.packageName; longVersionCode = 2 }))
        finishDownload(apkBytes)
        waitForText("نصب")

        // Installing unknown apps isn't allowed: the dialog's button opens that setting.
        click("نصب")
        click("تنظیمات")
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES to "package:${app.packageName}", settings.action to settings.dataString)

        // Allowed there; back in the app, the resume check sends the install intent.
        pm.setCanRequestPackageInstalls(true)
        compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        compose.waitForIdle()
        // The resumed activity also asks for the notification permission.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertTrue(started.any { it.action == Intent.ACTION_VIEW && it.type == "application/vnd.android.package-archive" })

        // With no installer to open, the dialog offers the download page, which opens the server's page.
        shadowOf(app).checkActivities(true)
        click("نصب")
        shadowOf(app).checkActivities(false)
        click("صفحهٔ دانلود")
        assertEquals(Uri.parse(System.getProperty(SERVER_PROPERTY) + "/app.html"), shadowOf(app).nextStartedActivity.data)
    }

    @Test
    fun fileWithAnotherHashIsRefusedAndRetryDownloadsAgain() {
        offered()
        startDownload()
        val file = finishDownload(ByteArray(apkBytes.size) { 7 })
        waitForText("اثر انگشت فایل با مانیفست یکسان نیست")
        assertEquals(false, file.exists())
        click("تلاش مجدد")
        val manager: ShadowDownloadManager = Shadow.extract(app.getSystemService(DownloadManager::class.java))
        assertEquals(3, manager.requestCount)
    }
}
