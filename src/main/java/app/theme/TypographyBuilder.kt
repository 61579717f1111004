package app.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

object TypographyBuilder {
    val defaultTypography = Typography()

    /** Multiplies the style's font size and line height by fontScale. */
    fun scaled(style: TextStyle, fontScale: Float): TextStyle =
        style.copy(fontSize = style.fontSize * fontScale, lineHeight = style.lineHeight * fontScale)
}
