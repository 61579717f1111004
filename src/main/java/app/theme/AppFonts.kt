package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.solbetro.app.R

object AppFonts {
    /** The app's bundled family (res/font), chosen by the font name "گندم", the settings default. */
    val alternateFontFamily = FontFamily(
        Font(R.font.vazirmatn_regular, FontWeight.Normal),
        Font(R.font.vazirmatn_bold, FontWeight.Bold)
    )
    val defaultFontFamily = FontFamily.Default
}
