package app.ui.achievements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import app.ui.screens.FillWidthItem
import app.ui.support.DigitFormatter
import com.solbetro.app.presentation.viewmodel.AchievementsViewModel.AchievementsUiState
import app.study.model.LevelStage as Stage

/** The level card's stage picture, in a circle. */
@Composable
fun LevelStage(stage: Stage, modifier: Modifier = Modifier) {
    val scrollState = rememberScrollState()
    val picture = remember(scrollState) { FillWidthItem(scrollState, 0.5f) }
    Box(modifier.clip(CircleShape)) { picture(stage) }
}

/** The level card's figures: study hours, current and longest streak, unlocked achievements. */
@Composable
fun ProgressStats(stats: AchievementsUiState) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        listOf(
            "ساعت مطالعه" to "${stats.totalHours}",
            "پیوستگی" to "${stats.currentStreakDays} روز",
            "بیشترین پیوستگی" to "${stats.longestStreakDays} روز",
            "دستاورد" to "${stats.unlockedCount}/${stats.totalCount}",
        ).forEach { (label, value) ->
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(DigitFormatter.format(value), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
                Text(label, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}
