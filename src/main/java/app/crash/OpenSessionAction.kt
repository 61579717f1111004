/*
 * Opens the drawer when run as a suspend block, suspending until DrawerState.open finishes; the
 * scope goes unused.
 */
package app.crash

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

class OpenSessionAction(
    private val drawerState: DrawerState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        drawerState.open()
    }
}
