/*
 * Every branch renders AppUtils.MaterialPlaceholder with a literal title, two remembered
 * NavigationLambda callbacks, the VIP flag, the onNavigate callback, one view-model property and a
 * content object. The branches differ only in their title, their callback numbers, which
 * view-model property they pass and which content object they build. Callbacks are remembered per
 * controller. Content objects are created fresh on each invoke.
 */
package app.crash

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.ui.support.AppUtils
import app.ui.content.NavigateContent
import com.solbetro.app.presentation.viewmodel.VipViewModel

/**
 * Renders one route body picked by routeIndex. Its invoke takes a destination's scope and entry, so
 * a destination's content lambda calls one instance as its screen.
 */
class VipRouteContent(
    private val navController: NavController,
    private val isVip: Boolean,
    private val onNavigate: () -> Unit,
    private val vipViewModel: VipViewModel,
    private val routeIndex: Int
) {
    /**
     * isVip and onNavigate are captured at construction, so a change in VIP status needs a new
     * instance; the view-model properties are read again on every invoke.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        // A routeIndex above 3 or below 0 falls to the last branch.
        when (routeIndex) {
            // The VipScreenContent object is built anew on each invoke, unlike the two callbacks,
            // which are remembered per controller.
            0 -> AppUtils.MaterialPlaceholder(
                "\u0645\u0634\u0627\u0648\u0631 \u0647\u0648\u0634 \u0645\u0635\u0646\u0648\u0639\u06cc",
                remember(navController) { NavigationLambda(navController, 4) },
                remember(navController) { NavigationLambda(navController, 5) },
                isVip,
                onNavigate,
                vipViewModel.planType,
                VipScreenContent(navController, 0)
            )
            // Only this branch passes NavigateContent, which also receives onNavigate, instead of
            // VipScreenContent.
            1 -> AppUtils.MaterialPlaceholder(
                "\u0631\u0642\u0627\u0628\u062a \u0622\u0646\u0644\u0627\u06cc\u0646",
                remember(navController) { NavigationLambda(navController, 12) },
                remember(navController) { NavigationLambda(navController, 13) },
                isVip,
                onNavigate,
                vipViewModel.planType,
                NavigateContent(navController, 17, onNavigate)
            )
            // This branch passes usageCount where every other branch passes planType.
            2 -> AppUtils.MaterialPlaceholder(
                "\u0631\u0648\u0645\u200c\u0647\u0627\u06cc \u0631\u0642\u0627\u0628\u062a\u06cc",
                remember(navController) { NavigationLambda(navController, 17) },
                remember(navController) { NavigationLambda(navController, 18) },
                isVip,
                onNavigate,
                vipViewModel.usageCount,
                VipScreenContent(navController, 1)
            )
            // VipScreenContent indexes run 0, 1, 2 and 3 across branches 0, 2, 3 and the fallback,
            // skipping branch 1.
            3 -> AppUtils.MaterialPlaceholder(
                "\u0646\u06a9\u0627\u062a",
                remember(navController) { NavigationLambda(navController, 22) },
                remember(navController) { NavigationLambda(navController, 23) },
                isVip,
                onNavigate,
                vipViewModel.planType,
                VipScreenContent(navController, 2)
            )
            else -> AppUtils.MaterialPlaceholder(
                "\u0641\u0644\u0634\u200c\u06a9\u0627\u0631\u062a\u200c\u0647\u0627",
                remember(navController) { NavigationLambda(navController, 27) },
                remember(navController) { NavigationLambda(navController, 28) },
                isVip,
                onNavigate,
                vipViewModel.planType,
                VipScreenContent(navController, 3)
            )
        }
    }
}
