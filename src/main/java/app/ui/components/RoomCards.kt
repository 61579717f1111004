package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/** Parts the room screens (RoomScreensKt, RoomScreenComposables) name from app.ui.components, which no file of the tree held. */

/** A rounded card filled with the room's colour, or with brush when one is given. */
@Composable
fun ThemedCard(color: Color, modifier: Modifier, brush: Brush? = null, content: @Composable () -> Unit) {
    Box(
        modifier.clip(RoundedCornerShape(16.dp)).background(brush ?: SolidColor(color)).padding(16.dp)
    ) { content() }
}

/** The avatar image at url; without one, the name's first letter in a circle. */
@Composable
fun UserAvatar(url: String?, name: String, size: Dp) {
    val modifier = Modifier.size(size).clip(CircleShape)
    if (!url.isNullOrBlank()) {
        AsyncImage(model = url, contentDescription = name, modifier = modifier)
    } else {
        Box(modifier.background(Color.White.copy(alpha = 0.3f)), contentAlignment = Alignment.Center) {
            Text(name.take(1), color = Color.White, fontWeight = FontWeight.Bold)
        }
    }
}

/** The room colour, darkened when it is too light to read as text on a light dialog. */
fun readableAccent(color: Color): Color =
    if (color.luminance() > 0.6f) Color(color.red * 0.6f, color.green * 0.6f, color.blue * 0.6f) else color

/** The room header's colour: the room colour a quarter of the way to black. */
fun darkerShade(color: Color): Color = lerp(color, Color.Black, 0.25f)

/** A dialog with message and a close button; nothing while message is null. */
@Composable
fun MessageDialog(message: String?, onDismiss: () -> Unit) {
    if (message == null) return
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("بستن") } },
        text = { Text(message) },
    )
}
