/*
 * Supplies small composables for the navigation drawer, the auth dialog and the subscription card.
 * None of them hold state of their own: clicks go back through the lambdas or the MutableState
 * they receive, and displayed values are read from the State objects passed in.
 */
package app.sections

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.DrawerItem
import com.solbetro.app.ui.navigation.Screen

/** The drawer's application group: the plans and the settings. */
@Composable
fun ColumnScope.AppSectionItems(currentRoute: String, navigator: (String) -> Unit, isAuthenticatedState: State<Boolean>) {
    // The literal "premium" serves both as the key compared with currentRoute and as the
    // navigation target, so renaming that route means changing both arguments together.
    DrawerItem(Icons.Filled.WorkspacePremium, "\u0627\u0634\u062a\u0631\u0627\u06a9 \u0648\u06cc\u0698\u0647", "premium", currentRoute, { navigator("premium") }, Color(0xFFFFA000))
    // The settings item takes its route from Screen.Settings for both the comparison and the
    // navigation, so the two always agree.
    DrawerItem(Icons.Filled.Settings, "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a", Screen.Settings.route, currentRoute, { navigator(Screen.Settings.route) }, Color(0xFF546E7A))
}

/** The auth dialog's cancel button: closes the dialog. */
@Composable
fun AuthDismissButton(showDialog: MutableState<Boolean>) {
    // Dismissal works only through the shared state: writing false here makes whichever composable
    // reads showDialog recompose without the dialog.
    TextButton(onClick = { showDialog.value = false }) { Text("\u0627\u0646\u0635\u0631\u0627\u0641") }
}

/** The text of the card that tells how many days of the subscription are left. */
@Composable
fun RemainingDaysContent(badgeCount: State<Int>) {
    // Reading badgeCount.value during composition subscribes this Text to that state, so a new
    // count redraws it. The Int goes in through a string template, so it shows Western digits,
    // e.g. 12 appears as "12".
    Text(
        "${badgeCount.value} \u0631\u0648\u0632 \u062a\u0627 \u067e\u0627\u06cc\u0627\u0646 \u0627\u0634\u062a\u0631\u0627\u06a9",
        modifier = Modifier.padding(12.dp),
        style = MaterialTheme.typography.bodyMedium,
    )
}
