/*
 * Fills a button's content from the scanned item list. Kind 0 shows an add icon with text that
 * changes once the list is non-empty, and any other kind shows only a count.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.support.DigitFormatter
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add

class ScanButtonContent(private val scannedItems: List<Any>, private val kind: Int) {
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                Icon(
                    imageVector = Icons.Filled.Add,
                    contentDescription = null,
                )
                Spacer(modifier = Modifier.width(6.dp))
                // An empty list asks the user to pick a screenshot; otherwise the text offers to
                // add another.
                Text(
                    text = if (scannedItems.isEmpty()) "انتخاب اسکرین‌شات"
                           else "افزودن اسکرین‌شات",
                )
            }
            else -> {
                // The size, for example 3, is passed through DigitFormatter.formatDigits and
                // wrapped in parentheses after the label.
                Text(
                    text = "افزودن (${DigitFormatter.formatDigits(value = scannedItems.size)})",
                )
            }
        }
    }
}
