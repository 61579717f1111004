/*
 * Draws the inside of a membership button as a horizontal gradient from startColor to endColor,
 * with a centred row holding a label and an arrow. It is an extension on RowScope, so it can only
 * be called inside a Row, although it uses no RowScope members itself.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Content of the membership button: a gradient background with a label that depends on
 * whether the user is an admin, followed by an arrow icon.
 */
@Composable
internal fun RowScope.MembershipButtonContent(
    startColor: Color,
    endColor: Color,
    isAdmin: Boolean
) {
    // fillMaxSize makes the gradient cover all the space the parent offers, not just the area
    // behind the text.
    Box(
        Modifier.fillMaxSize().background(
            Brush.horizontalGradient(
                listOf(
                    startColor,
                    endColor
                )
            )
        ),
        contentAlignment = Alignment.Center
    ) {

        Row(verticalAlignment = Alignment.CenterVertically) {

            // The text sets no colour, so it takes the current content colour from the surrounding
            // button.
            Text(
                if (isAdmin) "مدیریت روم" else "مشاهده روم",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall
            )

            Spacer(Modifier.width(6.dp))

            // A null content description marks the arrow as decorative, so accessibility services
            // read only the label.
            Icon(
                arrowForwardIcon(),
                null,
                Modifier.size(18.dp)
            )
        }
    }
}
