package com.solbetro.app

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start: launches MainActivity through the real SolbeTroApp, saves what the screen shows to
 * target/screen.png and target/screen.txt. `-Dsolbetro.route=ROUTE` (a route as the graph names it,
 * such as `timer/{subjectId}`) with `-Dsolbetro.args=subjectId=1L` opens that destination.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    private val route: String? = System.getProperty("solbetro.route")

    @get:Rule
    val compose = mainActivityRule(startIntent())

    // A route is opened past onboarding, as on a later start, with its arguments.
    private fun startIntent(): Intent = route?.let { appStartIntent(it, args = routeArguments()) } ?: mainActivityIntent()

    /** `-Dsolbetro.args=name=value,…`: a value ending in L is a Long, digits an Int, else a String. */
    private fun routeArguments() = Bundle().apply {
        System.getProperty("solbetro.args").orEmpty().split(',').filter { '=' in it }.forEach { pair ->
            val (name, value) = pair.split('=', limit = 2)
            when {
                value.matches(Regex("-?\\d+L")) -> putLong(name, value.dropLast(1).toLong())
                value.matches(Regex("-?\\d+")) -> putInt(name, value.toInt())
                else -> putString(name, value)
            }
        }
    }

    @Test
    fun startShowsFirstScreen() {
        compose.waitForIdle()
        val view = compose.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        compose.runOnUiThread { view.draw(Canvas(bitmap)) }
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File("target/screen.txt").writeText(compose.onRoot(useUnmergedTree = true).printToString(Int.MAX_VALUE))
        // A first start opens on onboarding, whose first page has the next button.
        if (route == null) compose.onNodeWithText("بعدی").assertExists()
    }
}
