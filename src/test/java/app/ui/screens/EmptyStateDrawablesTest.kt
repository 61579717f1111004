/*
 * Loads two drawables by their numeric resource ids from the application context and fails if
 * either comes back null.
 */
package app.ui.screens

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** SubjectsRoutinesUiKt names its two empty-state pictures by number; both must load. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmptyStateDrawablesTest {
    @Test
    fun numberedDrawablesLoad() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        for (id in intArrayOf(0x7f070059, 0x7f07009f)) assertNotNull(context.getDrawable(id))
    }
}
