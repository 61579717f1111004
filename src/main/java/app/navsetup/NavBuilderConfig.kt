package app.navsetup

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType

/**
 * Builder blocks of the nav graph, picked by caseIndex: 15 to 19 set up one route argument each
 * (AppNavGraphBuilder), 21 sets the options of the timer navigation (NavRouteAction case 2).
 */
class NavBuilderConfig(private val caseIndex: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (caseIndex) {
            15 -> {
                // "ids": comma-separated note ids, absent when none are passed.
                val argument = value as NavArgumentBuilder
                argument.type = NavType.StringType
                argument.nullable = true
                argument.defaultValue = null
            }
            16 -> {
                val argument = value as NavArgumentBuilder
                argument.type = NavType.BoolType
                argument.defaultValue = false
            }
            17 -> (value as NavArgumentBuilder).type = NavType.LongType
            18 -> {
                val argument = value as NavArgumentBuilder
                argument.type = NavType.IntType
                argument.defaultValue = 0
            }
            19 -> (value as NavArgumentBuilder).type = NavType.StringType
            else -> (value as NavOptionsBuilder).launchSingleTop = true
        }
    }
}
