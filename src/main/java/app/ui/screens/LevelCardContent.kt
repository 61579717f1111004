/*
 * Draws the body of the level card: a header row with the level number in a 48 dp circle, a text
 * column with the level title and XP figures, and a 72 dp LevelStage, followed by a full-width
 * progress bar and the ProgressStats block. All figures come from the AchievementsUiState passed
 * in, but progress is a separate argument, so the bar shows whatever fraction the caller worked
 * out and is not derived from xp and xpToNext here. Each text shown in this card goes through
 * DigitFormatter.format before display.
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
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.achievements.LevelStage
import app.ui.achievements.ProgressStats
import app.ui.support.DigitFormatter
import com.solbetro.app.presentation.viewmodel.AchievementsViewModel.AchievementsUiState

/**
 * The ColumnScope receiver only limits where this can be called; the weight(1f) below belongs to
 * the enclosing Row's scope, not to this one.
 */
@Composable
fun ColumnScope.LevelCardContent(progress: Float, colors: ColorScheme, stats: AchievementsUiState) {
    Column(
        modifier = Modifier.padding(18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .background(colors.primary),
                contentAlignment = Alignment.Center
            ) {
                // The level number is drawn in onPrimary so it contrasts with the primary fill of
                // the clipped circle behind it.
                Text(
                    text = DigitFormatter.format(stats.level.toString()),
                    color = colors.onPrimary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge
                )
            }
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives this column the width left after the 48 dp badge, the two 12 dp
            // spacers and the 72 dp stage image, so a long title is cut off rather than pushing
            // LevelStage out of the row.
            Column(
                modifier = Modifier
                    .weight(1f)
            ) {
                // The title joins the prefix, the level, a bullet and levelName, so level 3 gives
                // "سطح 3 • " plus the name before digit formatting; maxLines = 1 with Ellipsis
                // keeps the header one line high.
                Text(
                    text = DigitFormatter.format("سطح " + stats.level + " • " + stats.levelName),
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium
                )
                // Shows current XP against the next-level target, so xp 120 and xpToNext 300 read
                // "120 / 300 XP" before digit formatting.
                Text(
                    text = DigitFormatter.format("" + stats.xp + " " + "/" + " " + stats.xpToNext + " " + "XP"),
                    color = colors.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            Spacer(Modifier.width(12.dp))
            LevelStage(stage = stats.levelStage, modifier = Modifier.size(72.dp))
        }
        Spacer(Modifier.height(12.dp))
        // progress goes straight to the indicator, which takes a fraction from 0 to 1; clipping to
        // CircleShape rounds the ends of the 8 dp bar.
        LinearProgressIndicator(
            progress = progress,
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .clip(CircleShape),
            color = colors.primary,
            trackColor = colors.surfaceVariant
        )
        Spacer(Modifier.height(14.dp))
        // ProgressStats gets the whole state object and sits 14 dp below the bar.
        ProgressStats(stats = stats)
    }
}
