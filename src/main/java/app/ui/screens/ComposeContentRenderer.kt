/*
 * Composable content lambda that draws one of two layouts, chosen by caseIndex, and reads payload
 * as a different type in each case. Case 0 draws a title row with a trailing chevron. The chevron
 * turns from 0 to 180 degrees over 240 ms while the Boolean state in payload is true. Any other
 * case shows the ExplanationCard for one OnboardingPage taken from a list in payload.
 */
package app.ui.screens

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * caseIndex and payload are fixed when the object is built. payload must be a
 * MutableState<Boolean> for case 0 and a List<OnboardingPage> for any other case, or the casts
 * throw ClassCastException.
 */
internal class ComposeContentRenderer(private val caseIndex: Int, private val payload: Any) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any?, item: Any?) {
        when (caseIndex) {
            0 -> {
                // item carries the title. scope is never read.
                val title = item as String
                val chevron = payload as MutableState<Boolean>
                val centerVertically = Alignment.CenterVertically
                val base = Modifier
                Row(verticalAlignment = centerVertically) {
                    Text(text = title, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleLarge)
                    Spacer(modifier = base.width(4.dp))
                    val colors = typeColors
                    // animateFloatAsState animates toward a new target each time the state flips.
                    // The chevron turns up when the state becomes true and turns back down when it
                    // becomes false.
                    val rotation = animateFloatAsState(
                        targetValue = if (chevron.value) 180f else 0f,
                        animationSpec = tween(durationMillis = 240),
                        label = "chevronRotation",
                    )
                    val icon = Icons.Filled.KeyboardArrowDown
                    // The accessibility label follows the same state as the rotation. It uses one
                    // string while the state is true and the other while it is false.
                    val contentDesc = if (chevron.value) "بستن تقویم" else "باز کردن تقویم"
                    val tint = MaterialTheme.colorScheme.onSurfaceVariant
                    Icon(
                        imageVector = icon,
                        contentDescription = contentDesc,
                        modifier = base.size(20.dp).rotate(rotation.value),
                        tint = tint,
                    )
                }
            }
            else -> {
                // item is the page index. An index outside the list throws
                // IndexOutOfBoundsException.
                val page = item as Int
                ExplanationCard((payload as List<OnboardingPage>)[page])
            }
        }
    }
}
