package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Colours of the drawer's items and footer buttons.

/** Tints of the support and progress items (DrawerSectionContent). */
object DrawerIconColors {
    val faq = Color(0xFF0288D1)
    val bugReport = Color(0xFFE53935)
    val about = Color(0xFF546E7A)
    val profile = Color(0xFF5E35B1)

    fun achievements(): Color = Color(0xFFFFA000)
}

/** Tints of the competition, study-tool and consultant items, and of the stats cards' icons. */
object TimeSpanFormatter {
    @Composable
    fun iconTint(): Color = MaterialTheme.colorScheme.secondary

    val leaderboardColor = Color(0xFFF9A825)
    val roomsColor = Color(0xFF00897B)
    val notesColor = Color(0xFF6D4C41)
    val flashcardsColor = Color(0xFF3949AB)
    val aiConsultantColor = Color(0xFF8E24AA)
}

val LoginButtonColor = Color(0xFF2E7D32)
val ThemeToggleColor = Color(0xFF455A64)

@Composable
fun premiumCardColor(): Color = Color(0xFFFFF3E0)
