package app.lambdas

import androidx.compose.material3.DrawerState
import app.crash.OpenSessionAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * An action run in a coroutine scope, picked by kind. Kind 5 (the one used, by the dashboard's menu
 * button) opens the drawer.
 */
class ScopedAction(private val scope: CoroutineScope, private val kind: Int, private val drawerState: DrawerState) : () -> Unit {
    override fun invoke() {
        scope.launch(block = OpenSessionAction(drawerState))
    }
}
