package com.solbetro.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.core.content.FileProvider
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.rendering.PDFRenderer
import com.solbetro.app.data.local.AppDatabase
import com.solbetro.app.data.local.GeminiKeyStore
import com.solbetro.app.data.local.entity.SubjectEntity
import java.time.Duration
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** The compose rule over MainActivity started by [intent]; the intent is made with the rule, before the test's own steps. */
fun mainActivityRule(intent: Intent): AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
    AndroidComposeTestRule(ActivityScenarioRule<MainActivity>(intent)) { rule ->
        var activity: MainActivity? = null
        rule.scenario.onActivity { activity = it }
        activity!!
    }

/** Onboarding done and, when [offline], past the account step (AuthGate) as after "continue without an account". */
fun pastOnboarding(offline: Boolean = true) {
    val context = ApplicationProvider.getApplicationContext<Context>()
    context.getSharedPreferences("onboarding_prefs", 0).edit().putBoolean("done", true).commit()
    if (offline) context.getSharedPreferences("auth_prefs", 0).edit().putBoolean("offline_mode", true).commit()
}

/** A new WorkManager for the app's queued work (the manifest's startup initializer does not run here), by default on a single-thread task executor. */
fun initWorkManager(configuration: Configuration = Configuration.Builder().setTaskExecutor(Executors.newSingleThreadExecutor()).build()) {
    WorkManagerImpl.setDelegate(null)
    WorkManager.initialize(ApplicationProvider.getApplicationContext(), configuration)
}

/**
 * MainActivity's intent, opened at [route] (a route as the graph names it) when given, by the navigation library's own
 * deep-link extras: the ids from the root graph (id 0) to the destination, whose id is the hash of its route's link,
 * and [args] its arguments.
 */
fun mainActivityIntent(route: String? = null, args: Bundle? = null): Intent {
    val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
    if (route != null) intent.putExtra("android-support-nav:controller:deepLinkIds", intArrayOf(0, "android-app://androidx.navigation/$route".hashCode()))
    if (args != null) intent.putExtra("android-support-nav:controller:deepLinkExtras", args)
    return intent
}

/** The start of a later launch: [pastOnboarding] ([offline]), then [initWorkManager] when [workManager], and [mainActivityIntent] at [route] with [args]. */
fun appStartIntent(route: String? = null, offline: Boolean = true, workManager: Boolean = false, args: Bundle? = null): Intent {
    pastOnboarding(offline)
    if (workManager) initWorkManager()
    return mainActivityIntent(route, args)
}

/** The app's database file, opened beside the app's own connection for [block] and closed after it. */
fun <T> withAppDatabase(block: suspend (AppDatabase) -> T): T {
    val db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase::class.java, "solbetro.db").build()
    return try { runBlocking { block(db) } } finally { db.close() }
}

/** An active blue subject [name] under [id], with no study yet; its row id. */
suspend fun AppDatabase.addSubject(id: String, name: String, targetHours: Int = 2, createdAt: Long = 1L) =
    subjectDao().upsert(SubjectEntity(0, id, name, color = 0xFF2196F3, targetHours = targetHours,
        totalStudyMinutes = 0, sessionCount = 0, isActive = true, createdAt = createdAt, sortOrder = 0))

/** A Gemini key of the form the app accepts, saved as the user's own. */
fun saveGeminiKey() = GeminiKeyStore(ApplicationProvider.getApplicationContext()).saveKey("AIza" + "k".repeat(35))

/**
 * The rule's effect dispatcher is unconfined, so a screen coroutine resumes after its
 * withContext(Dispatchers.IO) on the IO thread (on a device, on the main thread) and its toast
 * needs a looper there: every IO worker gets one.
 */
fun loopersOnIoThreads() = runBlocking {
    List(64) { launch(Dispatchers.IO) { if (Looper.myLooper() == null) Looper.prepare(); Thread.sleep(100) } }.joinAll()
}

/** Waits for [condition] while moving the main looper's clock on by 100 ms a step, so that debounced and delayed work runs. */
fun ComposeTestRule.waitUntilMainClockMoves(timeoutMillis: Long, condition: () -> Boolean) = waitUntil(timeoutMillis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    condition()
}

/** Waits for [condition] while running the main looper, where view-model coroutines resume between their reads and writes. */
fun ComposeTestRule.waitUntilOnMainLooper(timeoutMillis: Long = 10_000, condition: () -> Boolean) = waitUntil(timeoutMillis) {
    shadowOf(Looper.getMainLooper()).idle()
    condition()
}

/**
 * The PDF that [export] makes the app share (a chooser over ACTION_SEND), read back through its content URI: its page
 * count, and whether its first page, rendered, shows anything on the white. Needs native graphics mode. FileProvider
 * keeps each authority's folders in a static cache, which here outlives the test that filled it; it is emptied first.
 */
fun ComposeTestRule.sharedPdf(export: () -> Unit): Pair<Int, Boolean> {
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    export()
    val context = ApplicationProvider.getApplicationContext<Context>()
    val started = shadowOf(context as android.app.Application)
    var chooser: Intent? = null
    waitUntilOnMainLooper(15_000) {
        chooser = generateSequence { started.nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
        chooser != null
    }
    @Suppress("DEPRECATION")
    val uri = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
    PDFBoxResourceLoader.init(context)
    return context.contentResolver.openInputStream(uri)!!.use { input ->
        PDDocument.load(input).use { pdf ->
            val page = PDFRenderer(pdf).renderImage(0)
            val drawn = (0 until page.height step 4).any { y -> (0 until page.width step 4).any { x -> page.getPixel(x, y) != Color.WHITE } }
            pdf.numberOfPages to drawn
        }
    }
}
