/*
 * Draws a loading-skeleton list row in which every shape is filled with the single colour passed
 * in. Content is an extension on ColumnScope, so it can only be called inside a Column. The row
 * holds a small rounded badge, a 56 dp circle, two text-like bars and two pills aligned to the
 * end.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Skeleton placeholder row drawn with a single colour. */
class AccentCardContent(private val color: Color) {
    @Composable
    fun ColumnScope.Content() {
        Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.width(30.dp).height(20.dp).clip(RoundedCornerShape(6.dp)).background(color))
            Spacer(Modifier.width(8.dp))
            Box(Modifier.size(56.dp).clip(CircleShape).background(color))
            Spacer(Modifier.width(10.dp))
            // Weight 1 makes this column take whatever width the fixed boxes leave. The 50% and
            // 30% bars are therefore fractions of that leftover width, not of the whole row.
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Box(Modifier.fillMaxWidth(0.5f).height(10.dp).clip(RoundedCornerShape(5.dp)).background(color))
                Box(Modifier.fillMaxWidth(0.3f).height(8.dp).clip(RoundedCornerShape(4.dp)).background(color))
            }
            Spacer(Modifier.width(10.dp))
            // This column has no weight, so it is only as wide as its widest pill (52 dp) and sits
            // at the row's end.
            Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.End) {
                Box(Modifier.width(52.dp).height(10.dp).clip(CircleShape).background(color))
                Box(Modifier.width(40.dp).height(8.dp).clip(CircleShape).background(color))
            }
        }
    }
}
