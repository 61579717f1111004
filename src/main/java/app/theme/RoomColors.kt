package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** Colours the room screens (RoomScreensKt) name from app.theme, which no file of the tree held. */
@Composable
fun isDarkPalette(): Boolean = isSystemInDarkTheme()

@Composable
fun primaryAccent(): Color = MaterialTheme.colorScheme.primary

@Composable
fun successColor(): Color = if (isDarkPalette()) Color(0xFF81C784) else Color(0xFF2E7D32)

/** The gold of the create-room card (RoomScreensKt's fixed gold, 0xFFD4AF37). */
fun goldGradient(): Brush = Brush.linearGradient(listOf(Color(0xFFD4AF37), Color(0xFFFFD970)))
