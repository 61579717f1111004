package app.achievements

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.ui.support.DigitFormatter
import com.solbetro.app.SolbeTroApp
import com.solbetro.app.appStartIntent
import com.solbetro.app.data.local.entity.StudySessionEntity
import com.solbetro.app.mainActivityRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Route profile from the app's start, offline: the points and achievements panel (points from the study done), an achievement opened, the VIP link to premium. */
@RunWith(RobolectricTestRunner::class)
class ProfileAchievementsPanelTest {
    @get:Rule
    val compose = mainActivityRule(appStartIntent("profile"))

    @Test
    fun panelShows_anAchievementOpens_andTheVipLinkOpensPremium() {
        compose.shows(DigitFormatter.format("امتیاز: 0"))
        compose.shows(DigitFormatter.format("سطح 1 • تازه‌کار"))
        // 50 minutes studied, written through the app's own database: the points are the achievements' XP.
        val now = System.currentTimeMillis()
        runBlocking { ApplicationProvider.getApplicationContext<SolbeTroApp>().database.studySessionDao()
            .insertSession(StudySessionEntity(0, "s50", null, now - 3_000_000, now, 3_000, true, false, "", now, now, null)) }
        compose.shows(DigitFormatter.format("امتیاز: 50"))
        // Points and level read as above before the first build too; the list comes with the build.
        compose.shows("اولین یادداشت")
        compose.onNodeWithText("اولین یادداشت").performScrollTo().performClick()
        assertEquals("📝 اولین یادداشت: یک یادداشت بنویس (0 از 1 یادداشت)", ShadowToast.getTextOfLatestToast())
        compose.onNodeWithText("⭐ اشتراک ویژه").performScrollTo().performClick()
        compose.shows("خرید اشتراک")
    }
}
