/*
 * Draws an expandable card: a clickable header with a tinted icon, the title and an indicator,
 * above body content that animates in and out with the expanded flag. The class holds only the
 * values it was built with. Expanding or collapsing therefore means the caller composes it again
 * with a new expanded value. Calling the instance inside a ColumnScope runs the invoke operator,
 * which lays everything out in its own Column.
 */
package app.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

internal class CourseCardContent(
    private val onClick: () -> Unit,
    private val expanded: Boolean,
    private val colorScheme: ColorScheme,
    private val title: String,
    private val icon: ImageVector,
    private val content: @Composable ColumnScope.() -> Unit
) {
    /**
     * Because this is a ColumnScope extension, it can only be called from inside a column, for
     * example as card() in a Column's content.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier.size(36.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(colorScheme.primaryContainer.copy(alpha = 0.5f)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        icon,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = colorScheme.primary
                    )
                }
                Spacer(Modifier.width(12.dp))

                // weight(1f) gives the title all leftover width, which pushes the indicator to the
                // row's end.
                Text(
                    title,
                    modifier = Modifier.weight(1f),
                    fontWeight = S0.E_2.s,
                    style = MaterialTheme.typography.titleSmall
                )

                AnimatedVisibility(visible = expanded) {
                    ExpandedIndicator(colorScheme)
                }

                // Collapsed cards show a static indicator instead of the animated one
                if (!expanded) {
                    // On collapse, the animated indicator plays its exit animation while this icon
                    // appears at once.
                    Icon(
                        app.ui.screens2.B_2.B(),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = colorScheme.onSurfaceVariant
                    )
                }
            }

            // content is composed only while the card is expanded or during its exit animation.
            AnimatedVisibility(visible = expanded) {
                ExpandedCardContent(colorScheme, content)
            }
        }
    }
}
