/*
 * Each instance is a composable function object whose invoke picks fixed UI content, such as a
 * Text, an Icon or a Row, from its integer index. No instance holds mutable state of its own. The
 * only shared state is two cached vectors: the branches for indexes 7 and 20 build an ImageVector
 * on first use and store it in a field on another object, and later invocations reuse it. The
 * companion creates one instance for each index from 0 to 29, so callers pass these objects where
 * a composable lambda is expected.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.edit.EditIcons
import app.ui.screens4.ColorSchemeFactory
import app.icons.DeleteIcons
import app.mirrored.ArrowIcons
import app.notes.ui.NotesScreen
import app.stats.ui.AppHelpers
import app.theme.TimeSpanFormatter
import app.ui2.AchievementProgressBars

// One small composable per index; the companion holds an instance for each.
class ScreenComposables(val index: Int) : @Composable () -> Unit {
    /**
     * invoke evaluates the when on index at every composition, so an instance always draws the
     * same content. Indexes 0 through 28 each have a branch, and any other value, negative ones
     * included, falls to the else branch.
     */
    @Composable
    override fun invoke() { when (index) {
        0 -> Text("درباره ما", fontWeight = FontWeight.Bold)
        1 -> Icon(AchievementProgressBars.arrowBackIcon(), "بازگشت")
        2 -> Text("دستاوردها", fontWeight = FontWeight.Bold)
        3 -> Icon(AchievementProgressBars.arrowBackIcon(), "بازگشت")
        // Vertical centering lines up the 20 dp icon with the bold title, and the 8 dp Spacer is
        // the only gap between them.
        4 -> Row(verticalAlignment = Alignment.CenterVertically) {
            // A null content description makes the icon decorative for accessibility services, so
            // only the following Text is announced.
            Icon(NotesScreen.getAutoAwesomeIcon(), null, Modifier.size(20.dp), TimeSpanFormatter.accentColor)
            Spacer(Modifier.width(8.dp))
            Text("مشاور هوش مصنوعی", fontWeight = FontWeight.Bold)
        }
        5 -> Icon(AppHelpers.getSendIcon(), "ارسال")
        6 -> Icon(AchievementProgressBars.arrowBackIcon(), "بازگشت")
        // The elvis operator reuses ColorSchemeFactory.deleteSweep when it is set. Only when the
        // field is null is the vector built and written back through also, so later compositions
        // skip the path work. Any other code that changes that field changes what this branch
        // draws. The tint argument replaces the black fill with onSurfaceVariant.
        7 -> Icon(
            ColorSchemeFactory.deleteSweep ?: ImageVector.Builder("Filled.DeleteSweep", 24.dp, 24.dp, 24f, 24f).addPath(
                PathBuilder().apply {
                    // Coordinates lie in the 24 by 24 viewport given to the builder. Each moveTo
                    // starts a new subpath, and these three lines close into separate bars.
                    moveTo(15f, 16f); horizontalLineToRelative(4f); verticalLineToRelative(2f); horizontalLineToRelative(-4f); close()
                    moveTo(15f, 8f); horizontalLineToRelative(7f); verticalLineToRelative(2f); horizontalLineToRelative(-7f); close()
                    moveTo(15f, 12f); horizontalLineToRelative(6f); verticalLineToRelative(2f); horizontalLineToRelative(-6f); close()
                    moveTo(3f, 18f); curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f); horizontalLineToRelative(6f); curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f); lineTo(13f, 8f); lineTo(3f, 8f); verticalLineToRelative(10f); close()
                    // This subpath runs across two lines and is closed only at the end of the next
                    // one.
                    moveTo(14f, 5f); horizontalLineToRelative(-3f); lineToRelative(-1f, -1f); lineTo(6f, 4f); lineTo(5f, 5f)
                    lineTo(2f, 5f); verticalLineToRelative(2f); horizontalLineToRelative(12f); close()
                }.nodes, fill = SolidColor(Color.Black)
            ).build().also { ColorSchemeFactory.deleteSweep = it }, "پاک\u200cکردن گفت\u200cوگو", tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
        // The padding sits on the Row itself, so this indicator row carries its own 14 by 12 dp
        // inset.
        8 -> Row(Modifier.padding(horizontal = 14.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            // With no progress value the indicator is indeterminate and keeps spinning. Its stroke
            // is 2 dp wide inside a 14 dp box.
            CircularProgressIndicator(Modifier.size(14.dp), TimeSpanFormatter.accentColor, 2.dp)
            Spacer(Modifier.width(10.dp)); Text("در حال نوشتن…", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
        9 -> Icon(AchievementProgressBars.stopIcon(), "پایان ضبط")
        // The emoji is drawn as text enlarged to 20 sp, so it has no separate content description.
        10 -> Text("😊", fontSize = 20.sp)
        11 -> Icon(AchievementProgressBars.stopIcon(), "توقف")
        12 -> Text("AIza…")
        13 -> Text("گزارش باگ و پیشنهاد", fontWeight = FontWeight.Bold)
        14 -> Icon(AchievementProgressBars.arrowBackIcon(), "بازگشت")
        15 -> Text("باگ 🐞")
        16 -> Text("پیشنهاد 💡")
        17 -> Text("عنوان (خلاصه\u0654 مشکل/ایده)")
        18 -> Text("توضیحات")
        19 -> Icon(DeleteIcons.getDeleteIcon(), "حذف اسکرین\u200cشات", tint = MaterialTheme.colorScheme.error)
        // This uses the same build-once cache as index 7, stored in ArrowIcons.keyboardArrowLeft.
        // autoMirror = true makes Compose flip the icon horizontally when the layout direction is
        // right to left.
        20 -> Icon(
            ArrowIcons.keyboardArrowLeft ?: ImageVector.Builder("AutoMirrored.Filled.KeyboardArrowLeft", 24.dp, 24.dp, 24f, 24f, autoMirror = true).addPath(
                PathBuilder().apply {
                    moveTo(15.41f, 16.59f); lineTo(10.83f, 12f); lineToRelative(4.58f, -4.59f); lineTo(14f, 6f)
                    lineToRelative(-6f, 6f); lineToRelative(6f, 6f); lineToRelative(1.41f, -1.41f); close()
                }.nodes, fill = SolidColor(Color.Black)
            ).build().also { ArrowIcons.keyboardArrowLeft = it }, "ماه قبل", Modifier.size(20.dp)
        )
        21 -> Text("حذف امتحان")
        22 -> Text("حذف یادداشت")
        23 -> Text("یادداشت این روز حذف شود؟")
        24 -> Text("دروس")
        25 -> Text("روتین\u200cها")
        26 -> Text("امتحانات")
        27 -> Text("یادداشت")
        28 -> Text("برو به امروز", style = MaterialTheme.typography.labelSmall)
        else -> Icon(EditIcons.getEditIcon(), "ویرایش ساعت هدف", Modifier.size(16.dp), MaterialTheme.colorScheme.onSurfaceVariant)
    } }

    /**
     * Each property is created once with the companion, so every caller receives the same object
     * for a given index rather than a new lambda.
     */
    companion object {
        val introNotice = ScreenComposables(0)
        val returnButtonA = ScreenComposables(1)
        val restoreNotice = ScreenComposables(2)
        val returnButtonB = ScreenComposables(3)
        val scheduleSection = ScreenComposables(4)
        val sendButton = ScreenComposables(5)
        val returnButtonC = ScreenComposables(6)
        val deleteSweepIcon = ScreenComposables(7)
        val reviewHeader = ScreenComposables(8)
        val reviewNotice = ScreenComposables(9)
        val stopButton = ScreenComposables(10)
        val stopNotice = ScreenComposables(11)
        val emojiNotice = ScreenComposables(12)
        val reportNotice = ScreenComposables(13)
        val titleNotice = ScreenComposables(14)
        val bugNotice = ScreenComposables(15)
        val ideaNotice = ScreenComposables(16)
        val titleHeader = ScreenComposables(17)
        val descriptionHeader = ScreenComposables(18)
        val deleteExamButton = ScreenComposables(19)
        val keyboardLeftIcon = ScreenComposables(20)
        val deleteExamNotice = ScreenComposables(21)
        val deleteMemoNotice = ScreenComposables(22)
        val deleteMemoConfirm = ScreenComposables(23)
        val droosNotice = ScreenComposables(24)
        val rotinsNotice = ScreenComposables(25)
        val examsNotice = ScreenComposables(26)
        val memoNotice = ScreenComposables(27)
        val tomorrowNotice = ScreenComposables(28)
        /**
         * Index 29 has no branch of its own, so it is drawn by the else branch as the 16 dp edit
         * icon tinted onSurfaceVariant.
         */
        val targetHourNotice = ScreenComposables(29)
    }
}
