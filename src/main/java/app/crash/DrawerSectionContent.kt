/*
 * Renders one of two fixed groups of three drawer entries into the enclosing Column, chosen by the
 * integer type given at construction. Each entry hands DrawerItem an icon, a label, its route
 * string, the currently selected route, a click action and a tint, so DrawerItem can mark the
 * entry whose route matches selectedRoute. Content can only be called where a ColumnScope receiver
 * is available.
 */
package app.crash

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Help
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.theme.DrawerIconColors
import app.theme.TimeSpanFormatter
import app.ui.DrawerItem
import app.ui.SettingsNavigationAction

/**
 * محتوای سکشن‌های دراور؛ با استفاده از when داخلی، آیتم‌های مربوطه را بر اساس نوع سکشن رندر می‌کند.
 */
internal class DrawerSectionContent(
    private val type: Int,
    private val selectedRoute: String,
    private val onNavigate: (String) -> Unit,
) {

    /**
     * Declared as an extension on ColumnScope, so it needs a ColumnScope receiver in scope.
     */
    @Composable
    fun ColumnScope.Content() {
        // Only 0 selects the first group; every other value, including negatives, falls to else,
        // so type 5 renders the profile, achievements and stats entries.
        when (type) {
            0 -> { // FAQ, Bug report, About
                // The action is remembered with onNavigate as key, so recomposition reuses the
                // same SettingsNavigationAction until a different onNavigate instance arrives,
                // which builds a new one.
                DrawerItem(
                    Icons.Filled.Help,
                    "\u0633\u0648\u0627\u0644\u0627\u062a \u0645\u062a\u062f\u0627\u0648\u0644",
                    "faq",
                    selectedRoute,
                    remember(onNavigate) { SettingsNavigationAction(8, onNavigate) },
                    DrawerIconColors.faq,
                )
                DrawerItem(
                    Icons.Filled.BugReport,
                    "\u06af\u0632\u0627\u0631\u0634 \u0628\u0627\u06af",
                    "bug_report",
                    selectedRoute,
                    remember(onNavigate) { SettingsNavigationAction(9, onNavigate) },
                    DrawerIconColors.bugReport,
                )
                DrawerItem(
                    Icons.Filled.Info,
                    "\u062f\u0631\u0628\u0627\u0631\u0647 \u0645\u0627",
                    "about",
                    selectedRoute,
                    remember(onNavigate) { SettingsNavigationAction(10, onNavigate) },
                    DrawerIconColors.about,
                )
            }

            else -> { // Profile, Achievements, Stats
                // This branch continues the numbering passed to SettingsNavigationAction at 11 and
                // 12.
                DrawerItem(
                    Icons.Filled.Person,
                    "\u067e\u0631\u0648\u0641\u0627\u06cc\u0644",
                    "profile",
                    selectedRoute,
                    remember(onNavigate) { SettingsNavigationAction(11, onNavigate) },
                    DrawerIconColors.profile,
                )
                // Unlike the other tints, this one comes from a function call, evaluated again on
                // each composition.
                DrawerItem(
                    Icons.Filled.EmojiEvents,
                    "\u062f\u0633\u062a\u0627\u0648\u0631\u062f\u0647\u0627",
                    "achievements",
                    selectedRoute,
                    remember(onNavigate) { SettingsNavigationAction(12, onNavigate) },
                    DrawerIconColors.achievements(),
                )
                // This click action is neither remembered nor wrapped in SettingsNavigationAction;
                // a new lambda calls onNavigate with "stats" directly on every composition.
                DrawerItem(
                    Icons.Filled.BarChart,
                    "\u0622\u0645\u0627\u0631",
                    "stats",
                    selectedRoute,
                    { onNavigate("stats") },
                    TimeSpanFormatter.iconTint(),
                )
            }
        }
    }

}
