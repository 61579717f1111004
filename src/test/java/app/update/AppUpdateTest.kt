package app.update

import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.account.UpdateChecker
import app.presentation.jobs.UpdateCheckAvailable
import app.presentation.jobs.UpdatePhase
import app.presentation.jobs.check
import app.presentation.jobs.verifyDownloadedApk
import app.sync.StubServerSupport
import com.solbetro.app.presentation.viewmodel.AppUpdateViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import update.DownloadStatus
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUpdateTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val apk = File.createTempFile("update", ".apk").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
    private val server = StubServerSupport("--apk", apk.path, "--apk-version", "2:1.1")
    private val vm = AppUpdateViewModel(
        UpdateChecker(),
        PendingUpdateStore(context.getSharedPreferences("app_update", Context.MODE_PRIVATE)),
        PackageInspector(context)
    )

    @After
    fun stop() = server.stop()

    @Test
    fun checkOffersNewerVersionAndWrongDigestIsRefused() {
        runBlocking { vm.check(vm.lastCheckId, true) }
        val offered = vm.uiState.value
        assertEquals(UpdatePhase.Available, offered.phase)
        assertEquals(UpdateCheckAvailable, vm.checkState.value)
        val info = offered.info!!
        assertEquals(2, info.versionCode)

        val downloaded = File(context.cacheDir, "SolbeTro-v1.1.apk").apply { writeBytes(URL(info.apkUrl).readBytes()) }
        val snapshot = DownloadSnapshot(DownloadStatus.Successful, downloaded.length(), downloaded.length(), Uri.fromFile(downloaded).toString())
        vm.verifyDownloadedApk(snapshot, info.copy(sha256 = "0".repeat(64)), false)
        repeat(100) { if (vm.uiState.value.phase != UpdatePhase.Error) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals(UpdatePhase.Error, vm.uiState.value.phase)
        assertEquals("اثر انگشت فایل با مانیفست یکسان نیست", vm.uiState.value.message)
        assertFalse(downloaded.exists())
    }
}
