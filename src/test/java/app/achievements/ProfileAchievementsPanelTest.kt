package app.achievements

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.ui.support.DigitFormatter
import com.solbetro.app.appStartIntent
import com.solbetro.app.mainActivityRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Route profile from the app's start, offline: the points and achievements panel, an achievement opened, the VIP link to premium. */
@RunWith(RobolectricTestRunner::class)
class ProfileAchievementsPanelTest {
    @get:Rule
    val compose = mainActivityRule(appStartIntent("profile"))

    @Test
    fun panelShows_anAchievementOpens_andTheVipLinkOpensPremium() {
        compose.shows(DigitFormatter.format("امتیاز: 0"))
        compose.shows(DigitFormatter.format("سطح 1 • تازه‌کار"))
        // Points and level read as above before the first build too; the list comes with the build.
        compose.shows("اولین یادداشت")
        compose.onNodeWithText("اولین یادداشت").performScrollTo().performClick()
        assertEquals("📝 اولین یادداشت: یک یادداشت بنویس (0 از 1 یادداشت)", ShadowToast.getTextOfLatestToast())
        compose.onNodeWithText("⭐ اشتراک ویژه").performScrollTo().performClick()
        compose.shows("خرید اشتراک")
    }
}
