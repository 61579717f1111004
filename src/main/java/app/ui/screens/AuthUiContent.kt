/*
 * Renders one small piece of authentication-screen UI, chosen once by a fixed case index, from a
 * single shared MutableState whose value type depends on that case. Cases 0 and 1 read the value
 * as a number: case 0 builds an updater for the AI consultant content, and case 1 draws a
 * two-option segmented row. Cases 9 and above 9 read other types: case 9 reads a String message,
 * and the rest read a busy flag. Each busy case swaps its idle label for a busy label or a
 * spinner. The caller must pass a state holding the type its case expects.
 */
package app.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.auth.BooleanStates
import app.ui.screens2.ScreenComposables
import app.ui.StateSetterAction
import app.ui.StateUpdater

/**
 * One instance serves one case for its whole life, so the same state and index are read on every
 * recomposition.
 */
class AuthUiContent(
    val state: MutableState<*>,
    val caseIndex: Int,
) {
    @Composable
    operator fun invoke(scope: Any) {
        val m = this.state
        when (this.caseIndex) {
            0 -> {
                // With no keys, remember keeps the first updater while this call stays in
                // composition, so a later state object passed to this instance is not seen here.
                val k = remember { StateUpdater(m, 4) }
                AiConsultantContent(k)
            }

            1 -> {
                // The cast throws if the caller invokes case 1 outside a single-choice segmented
                // row.
                val rowScope = scope as SingleChoiceSegmentedButtonRowScope
                // The selected button is chosen by the numeric value: 0 selects the first, 1
                // selects the second. For example, a value of 2 selects neither. A non-numeric
                // value throws on the cast.
                val z = (m.value as Number).toInt() == 0
                // Keyed on the state, so the click handler is rebuilt only when a different state
                // object arrives, not on every recomposition.
                val onFirstClick = remember(m) { StateSetterAction(m, 7) }
                // itemShape with index 0 of count 2 gives this button the leading-edge shape; the
                // second button uses index 1 to get the trailing shape.
                rowScope.SegmentedButton(
                    selected = z,
                    onClick = onFirstClick,
                    shape = SegmentedButtonDefaults.itemShape(index = 0, count = 2),
                    label = SegmentLabels.first,
                )
                val z1 = (m.value as Number).toInt() == 1
                val onSecondClick = remember(m) { StateSetterAction(m, 8) }
                rowScope.SegmentedButton(
                    selected = z1,
                    onClick = onSecondClick,
                    shape = SegmentedButtonDefaults.itemShape(index = 1, count = 2),
                    label = SegmentLabels.second,
                )
            }

            2 -> {
                val plans = subscriptionPlans
                // The value must be a Boolean here. True shows the busy label and false shows the
                // idle action label.
                val text = if (m.value as Boolean)
                    "\u062f\u0631 \u062d\u0627\u0644 \u067e\u0631\u062f\u0627\u062e\u062a..."
                else
                    "\u067e\u0631\u062f\u0627\u062e\u062a \u0648 \u062a\u0645\u062f\u06cc\u062f"
                Text(text = text, fontWeight = FontWeight.s)
            }

            3 -> {
                // Busyness is decided by ScreenComposables.isBusy rather than a direct Boolean
                // cast, so this case accepts whatever state type that helper reads.
                val text = if (ScreenComposables.isBusy(m))
                    "\u062f\u0631 \u062d\u0627\u0644 \u0627\u0631\u0633\u0627\u0644\u2026"
                else
                    "\u0627\u0631\u0633\u0627\u0644 \u06a9\u062f"
                Text(
                    text = text,
                    color = MaterialTheme.colorScheme.w,
                    fontWeight = FontWeight.s
                )
            }

            4 -> {
                val text = if (ScreenComposables.isBusy(m))
                    "\u062f\u0631 \u062d\u0627\u0644 \u062d\u0630\u0641\u2026"
                else
                    "\u062d\u0630\u0641 \u0642\u0637\u0639\u06cc"
                Text(
                    text = text,
                    color = MaterialTheme.colorScheme.w,
                    fontWeight = FontWeight.s
                )
            }

            5 -> {
                // While the flag read through BooleanStates is set, an 18 dp spinner takes the
                // label's place inside the caller's button.
                if (BooleanStates.read(m)) {
                    CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                } else {
                    val text = "\u062a\u0623\u06cc\u06cc\u062f \u0648 \u0648\u0631\u0648\u062f"
                    Text(text = text, fontWeight = FontWeight.s)
                }
            }

            6 -> {
                if (m.value as Boolean) {
                    CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                } else {
                    val text = "\u0627\u0631\u0633\u0627\u0644 \u06a9\u062f"
                    Text(text = text, fontWeight = FontWeight.s)
                }
            }

            // This case and the ones after it use a 22 dp spinner, larger than the 18 dp one in
            // cases 5 and 6.
            7 -> {
                if (m.value as Boolean) {
                    CircularProgressIndicator(modifier = Modifier.size(22.dp), strokeWidth = 2.dp)
                } else {
                    val text = "\u062a\u0646\u0638\u06cc\u0645 \u0631\u0645\u0632 \u062c\u062f\u06cc\u062f"
                    Text(
                        text = text,
                        style = MaterialTheme.typography.h
                    )
                }
            }

            8 -> {
                if (m.value as Boolean) {
                    CircularProgressIndicator(modifier = Modifier.size(22.dp), strokeWidth = 2.dp)
                } else {
                    val text = "\u062a\u0623\u06cc\u06cc\u062f \u0648 \u0648\u0631\u0648\u062f"
                    Text(text = text, fontWeight = FontWeight.s)
                }
            }

            9 -> {
                // The state must hold a non-null String here; the message is shown with 12 dp
                // padding on every side.
                val vpMessage = m.value as String
                val l = MaterialTheme.typography.l
                val z = MaterialTheme.colorScheme.z
                Text(
                    text = vpMessage,
                    modifier = Modifier.padding(12.dp),
                    color = z,
                    style = l,
                )
            }

            else -> {
                // This branch also handles any index not matched above, negative ones included,
                // and reads the value as a Boolean busy flag.
                if (m.value as Boolean) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(22.dp),
                        color = MaterialTheme.colorScheme.b,
                        strokeWidth = 2.dp,
                    )
                } else {
                    val text =
                        "\u0634\u0631\u0648\u0639 \u06a9\u0646!"
                    Text(
                        text = text,
                        style = MaterialTheme.typography.h
                    )
                }
            }
        }
    }
}
