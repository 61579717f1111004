/*
 * Lays out a column for choosing routines. It has a header, an optional line in the error colour,
 * a list capped in height, and a footer that shows a count. While showProgress is true and a
 * progress pair is present, the header becomes a spinner, a first/second counter and a bar.
 * Otherwise the header is a fixed text. The rows come from RoutineSelectionItems, which receives
 * the routines, the selected set, the mutable selection list and the progress flag, so row
 * selection is handled there.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.text.formatNumber

class RoutinePurchaseScreen(
    val showProgress: Boolean,
    val progress: Pair<Int, Int>?,
    val showHint: Boolean,
    val routines: List<*>,
    val selectedRoutines: Set<*>,
    val selectedCount: Int,
    val selectionState: SnapshotStateList<*>,
) {
    @Composable
    operator fun invoke() {
        Column(Modifier.fillMaxWidth()) {
            // The local copy lets the null check below smart-cast the pair, and gives the counter
            // and bar lambda a non-null value to capture.
            val progress = this@RoutinePurchaseScreen.progress
            if (showProgress && progress != null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = MaterialTheme.colorScheme.primary,
                        strokeWidth = 2.dp,
                    )
                    Spacer(Modifier.width(10.dp))
                    // For example, Pair(3, 10) shows formatNumber(3), then "/", then
                    // formatNumber(10) after the fixed prefix.
                    Text(
                        "\u062f\u0631 \u062d\u0627\u0644 \u0627\u0641\u0632\u0648\u062f\u0646\u2026 " +
                            formatNumber(progress.first) + "/" + formatNumber(progress.second),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                // A zero total gives 0f rather than dividing by zero; Pair(3, 10) gives 0.3.
                LinearProgressIndicator(
                    // Share of routines added so far
                    progress = {
                        if (progress.second > 0) progress.first.toFloat() / progress.second else 0f
                    },
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                )
                Spacer(Modifier.height(10.dp))
            } else {
                Text(
                    "\u0631\u0648\u062a\u06cc\u0646\u200c\u0647\u0627\u06cc\u0650 \u067e\u0631\u06a9\u0627\u0631\u0628\u0631\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f \u062a\u0627 \u06cc\u06a9\u200c\u062c\u0627 \u0627\u0636\u0627\u0641\u0647 \u0634\u0648\u0646\u062f\u061b \u0628\u0639\u062f\u0627\u064b \u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u06cc\u062f \u0648\u06cc\u0631\u0627\u06cc\u0634\u0634\u0627\u0646 \u06a9\u0646\u06cc\u062f.",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
                Spacer(Modifier.height(8.dp))
            }
            // This checks only showProgress, not progress. When showProgress is true but progress
            // is null, the header falls back to the fixed text above, yet this line still stays
            // hidden.
            if (showHint && !showProgress) {
                Text(
                    "\u0647\u0645\u0647\u0654 \u0627\u06cc\u0646 \u0631\u0648\u062a\u06cc\u0646\u200c\u0647\u0627 \u0631\u0627 \u0627\u0632\u200c\u0642\u0628\u0644 \u062f\u0627\u0631\u06cc\u062f.",
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // heightIn caps the list at 380 dp, so a long list scrolls within that height and the
            // footer below stays in the column.
            LazyColumn(
                modifier = Modifier.heightIn(max = 380.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                content = remember(routines, selectedRoutines, showProgress) {
                    RoutineSelectionItems(routines, selectedRoutines, selectionState, showProgress)
                },
            )
            Spacer(Modifier.height(6.dp))
            // selectedCount is shown exactly as passed. It is not counted from selectedRoutines or
            // selectionState here, so the caller must keep it in step with them.
            Text(
                "\u0631\u0648\u062a\u06cc\u0646\u0650 \u062b\u0627\u0628\u062a \u0628\u0631\u0627\u06cc \u06cc\u06a9 \u0633\u0627\u0644\u0650 \u0622\u06cc\u0646\u062f\u0647 \u0628\u0631\u0646\u0627\u0645\u0647\u0654 \u0631\u0648\u0632\u0627\u0646\u0647 \u0645\u06cc\u200c\u0633\u0627\u0632\u062f (" +
                    formatNumber(selectedCount) + " \u0627\u0646\u062a\u062e\u0627\u0628\u200c\u0634\u062f\u0647).",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
