/*
 * Draws composable content whose layout depends on the secondary constructor that built it. Each
 * constructor fixes kind and stores its third argument in the padding field, so the cast in each
 * branch matches the type that constructor accepted. Kind 0 draws an image row with label and
 * value text. Kind 1 draws a progress indicator with percentage and remaining-time text. Kind 2
 * draws a label that turns bold when selected.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** Content chosen by [kind]: an info row, the download progress, or a selectable label. */
class UpdateContentLambda private constructor(
    val kind: Int,
    val state: String,
    val id: Int,
    val padding: Any?
) : @Composable () -> Unit {
    /**
     * Kind 2: padding is the MutableState holding the selected id, which is compared with id to
     * choose bold text.
     */
    constructor(id: Int, padding: MutableState<Int>, state: String) : this(2, state, id, padding)
    /**
     * Kind 1: padding is the progress fraction or null, and id is the remaining seconds, shown
     * only when above zero.
     */
    constructor(padding: Float?, id: Int, state: String) : this(1, state, id, padding)
    /**
     * Kind 0: state is the label and image description, id is the drawable resource, and padding
     * is the value text.
     */
    constructor(state: String, id: Int, padding: String) : this(0, state, id, padding)

    @Composable
    override fun invoke() {
        when (kind) {
            0 -> {
                Row(
                    Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id),
                        contentDescription = state,
                        modifier = Modifier.size(34.dp)
                    )
                    Spacer(Modifier.width(12.dp))
                    // The column takes the remaining width, so the trailing icon stays at the end
                    // of the row.
                    Column(Modifier.weight(1f)) {
                        Text(
                            text = state,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelMedium
                        )
                        // maxLines = 1 keeps a long value from making the row taller.
                        Text(
                            text = padding as String,
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 1,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    Icon(
                        imageVector = u2.c_2.c0(),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }

            1 -> {
                Column(
                    Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A null fraction, as produced when the total size is unknown, shows an
                    // indeterminate spinner instead of the bar and percentage text.
                    val p = padding as Float?
                    if (p == null) CircularProgressIndicator() else {
                        LinearProgressIndicator(
                            progress = { p }, modifier = Modifier.fillMaxWidth()
                        )
                        Spacer(Modifier.height(10.dp))
                        // Truncates toward zero, so 0.257 gives 25. The remaining-time clause is
                        // added only when id is positive.
                        val pct = (p * 100).toInt()
                        Text(
                            text = "${S0.x_2.c0(pct)}٪" + if (id > 0) " — حدود ${S0.x_2.c0(id)} ثانیه دیگر" else "",
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                    // This spacer and the state text are drawn in both the spinner and the bar
                    // cases.
                    Spacer(Modifier.height(10.dp))
                    Text(
                        text = state,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }

            else -> {
                // Compares the state's current value with id. Because the value is read during
                // composition, a change to it recomposes this text.
                val selected = (padding as State<*>).value == id
                Text(
                    text = state,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                )
            }
        }
    }
}
