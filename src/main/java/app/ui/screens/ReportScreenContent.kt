/*
 * Turns a set of numbered UI pieces for a Persian-language report and courses-and-routines screen
 * into ready-made composable lambdas. Each ReportScreenContent instance holds an index, and
 * calling it like a function runs invoke, which picks one text label, icon or icon-and-text row
 * for that index. The companion object creates one shared instance for each index from 0 to 29, so
 * callers can pass these values wherever a @Composable () -> Unit slot is expected without
 * building new lambdas. The only shared state is ScreenUtils.gridViewIcon, which the index-18
 * branch fills on first use and reuses afterwards.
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
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.AppHelpers
import app.notes.ui.NotesScreen
import app.ui.screens2.ScreenComposables
import app.ui.screens3.ScreenUtils
import app.ui.screens4.getDeleteIcon

/**
 * Because it implements the composable function type, an instance can be stored and passed as
 * content; screenIndex alone decides what it draws, so two instances with the same index render
 * the same thing.
 */
class ReportScreenContent(
    val screenIndex: Int
) : @Composable () -> Unit {

    companion object {
        /**
         * Each constant is created once when the companion is initialised and is shared by every
         * caller; index 29 reaches invoke only through its else branch.
         */
        val EmptyPlaceholder = ReportScreenContent(0)
        val PdfGenerationProgress = ReportScreenContent(1)
        val ReadingStatsTitle = ReportScreenContent(2)
        val PdfExportButton = ReportScreenContent(3)
        val SaveLocationNote = ReportScreenContent(4)
        val ArchiveIcon = ReportScreenContent(5)
        val ShareButtonLabel = ReportScreenContent(6)
        val SecondaryIcon = ReportScreenContent(7)
        val UnchangedNote = ReportScreenContent(8)
        val CoursesAndRoutinesTitle = ReportScreenContent(9)
        val DeleteLabel = ReportScreenContent(10)
        val DeleteRoutineButton = ReportScreenContent(11)
        val CourseNameLabel = ReportScreenContent(12)
        val RoutineTitleLabel = ReportScreenContent(13)
        val ExampleHintText = ReportScreenContent(14)
        val ConstantLabel = ReportScreenContent(15)
        val VariableLabel = ReportScreenContent(16)
        val DefaultDurationLabel = ReportScreenContent(17)
        val TemplatesTitle = ReportScreenContent(18)
        val ExampleThirtyHint = ReportScreenContent(19)
        val RoutineTemplatesTitle = ReportScreenContent(20)
        val ConfirmQuestion = ReportScreenContent(21)
        val AddLabel = ReportScreenContent(22)
        val DeleteCourseButton = ReportScreenContent(23)
        val DeleteRoutineLabel = ReportScreenContent(24)
        val ResetLabel = ReportScreenContent(25)
        val MinuteLabel = ReportScreenContent(26)
        val ExampleFortyFiveHint = ReportScreenContent(27)
        val SessionNotAllowedNote = ReportScreenContent(28)
        val NotificationsTitle = ReportScreenContent(29)
    }

    @Composable
    override fun invoke() {
        // Dispatch is purely by number: indexes 0 through 28 have their own branches, while 29 and
        // any other value, including negatives or numbers above 29, fall to else and show the bold
        // notifications title.
        when (screenIndex) {
            // Emits nothing, leaving the slot it is placed in without content.
            0 -> { /* empty placeholder */ }
            1 -> {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // No progress value is passed, so the spinner is indeterminate and keeps
                    // turning for as long as this item is shown; the 12 dp spacer separates it
                    // from the label.
                    CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 3.dp)
                    Spacer(Modifier.width(12.dp))
                    Text(text = "در حال ساخت گزارش PDF…", fontSize = 14.sp)
                }
            }
            2 -> Text(text = "آمار مطالعه", fontWeight = FontWeight.Bold)
            3 -> Icon(ScreenUtils.pictureAsPdfIcon(), "خروجی PDF", tint = MaterialTheme.colorScheme.onSurfaceVariant)
            4 -> Text(text = "ذخیره در محل دلخواه")
            // A null content description marks the icon as decorative, so accessibility services
            // skip it.
            5 -> Icon(ScreenComposables.saveIcon(), null)
            6 -> Text(text = "اشتراک\u200cگذاری")
            7 -> Icon(NotesScreen.getShareIcon(), null)
            // The explicit fontWeight and color override the ones in labelMedium, and the padding
            // adds 8 dp on the left and right and 4 dp above and below the text.
            8 -> Text(
                text = "بدون تغییر",
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelMedium
            )
            9 -> Text(text = "دروس و روتین\u200cها", fontWeight = FontWeight.Bold)
            // Two indexes share this branch, so both render the same 18 dp error-tinted delete
            // icon with a spoken description, and changing it changes both.
            10, 11 -> Icon(
                getDeleteIcon(),
                "حذف",
                modifier = Modifier.size(18.dp),
                tint = MaterialTheme.colorScheme.error
            )
            12 -> Text(text = "نام درس")
            13 -> Text(text = "عنوان روتین")
            14 -> Text(text = "مثلاً: خواب شب، ورزش صبح، ناهار")
            15 -> Text(text = "ثابت")
            16 -> Text(text = "متغیر")
            17 -> Text(text = "زمان پیش\u200cفرض (دقیقه)")
            18 -> {
                // The grid icon is built on first use and cached for later calls
                var gridView = ScreenUtils.gridViewIcon
                // The icon is built only when the shared field is null. Once it is stored, every
                // later recomposition of any index-18 instance reuses the same ImageVector, so
                // edits to the path below take effect only while the field is still null.
                if (gridView == null) {
                    gridView = ImageVector.Builder(
                        name = "Filled.GridView",
                        defaultWidth = 24.dp,
                        defaultHeight = 24.dp,
                        viewportWidth = 24f,
                        viewportHeight = 24f
                    ).path(fill = SolidColor(Color.Black)) {
                        // Draws four tiles in the 24-unit viewport. Each tile is an 8-unit square
                        // whose corner is at (3,3), (3,13), (13,3) or (13,13), followed by a
                        // 4-unit square inset by 2. For example, the first tile spans 3 to 11 on
                        // both axes and its inner square spans 5 to 9.
                        moveTo(3f, 3f)
                        verticalLineToRelative(8f)
                        horizontalLineToRelative(8f)
                        lineTo(11f, 3f)
                        lineTo(3f, 3f)
                        close()
                        moveTo(9f, 9f)
                        lineTo(5f, 9f)
                        lineTo(5f, 5f)
                        horizontalLineToRelative(4f)
                        verticalLineToRelative(4f)
                        close()
                        moveTo(3f, 13f)
                        verticalLineToRelative(8f)
                        horizontalLineToRelative(8f)
                        verticalLineToRelative(-8f)
                        lineTo(3f, 13f)
                        close()
                        moveTo(9f, 19f)
                        lineTo(5f, 19f)
                        verticalLineToRelative(-4f)
                        horizontalLineToRelative(4f)
                        verticalLineToRelative(4f)
                        close()
                        moveTo(13f, 3f)
                        verticalLineToRelative(8f)
                        horizontalLineToRelative(8f)
                        lineTo(21f, 3f)
                        horizontalLineToRelative(-8f)
                        close()
                        moveTo(19f, 9f)
                        horizontalLineToRelative(-4f)
                        lineTo(15f, 5f)
                        horizontalLineToRelative(4f)
                        verticalLineToRelative(4f)
                        close()
                        moveTo(13f, 13f)
                        verticalLineToRelative(8f)
                        horizontalLineToRelative(8f)
                        verticalLineToRelative(-8f)
                        horizontalLineToRelative(-8f)
                        close()
                        moveTo(19f, 19f)
                        horizontalLineToRelative(-4f)
                        verticalLineToRelative(-4f)
                        horizontalLineToRelative(4f)
                        verticalLineToRelative(4f)
                        close()
                    }.build()
                    // Storing the built vector means later invocations skip the builder entirely.
                    ScreenUtils.gridViewIcon = gridView
                }
                // Icon applies the primary tint over the shape, so the black fill in the path only
                // supplies the outline, not the colour shown.
                Icon(
                    gridView,
                    "قالب\u200cهای آماده",
                    tint = MaterialTheme.colorScheme.primary
                )
            }
            19 -> Text(text = "مثلاً ۳۰")
            20 -> Text(text = "قالب\u200cهای\u0650 آماده\u0654 روتین", fontWeight = FontWeight.Bold)
            21 -> Text(text = "مطمئنی؟")
            22 -> Icon(ScreenComposables.addIcon(), "افزودن")
            // Indexes 23 and 24 use the same row layout, with a 20 dp error-tinted icon, an 8 dp
            // gap and bold text, and differ only in the label. The icon has no description of its
            // own, while the text beside it is read out.
            23 -> Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(getDeleteIcon(), null, modifier = Modifier.size(20.dp), tint = MaterialTheme.colorScheme.error)
                Spacer(Modifier.width(8.dp))
                Text(text = "حذف درس", fontWeight = FontWeight.Bold)
            }
            24 -> Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(getDeleteIcon(), null, modifier = Modifier.size(20.dp), tint = MaterialTheme.colorScheme.error)
                Spacer(Modifier.width(8.dp))
                Text(text = "حذف روتین", fontWeight = FontWeight.Bold)
            }
            // Unlike the other icons apart from those at indexes 10, 11, 23 and 24, this one is
            // given an explicit size of 24 dp.
            25 -> Icon(AppHelpers.refreshIcon(), "بازنشانی", modifier = Modifier.size(24.dp))
            26 -> Text(text = "دقیقه")
            27 -> Text(text = "مثلاً ۴۵")
            28 -> Text(text = "ثبت جلسه ممکن نیست", fontWeight = FontWeight.Bold)
            else -> Text(text = "اعلان\u200cها", fontWeight = FontWeight.Bold)
        }
    }
}
