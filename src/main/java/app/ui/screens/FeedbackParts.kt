package app.ui.screens

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.screens3.ScreenUtils

/*
 * The parts FeedbackFormContent (the bug report form) names and no file holds. Their texts are
 * those of the form's compiled label lambdas (ScreenComposables 15 to 19, SectionRenderer 13 and
 * 14).
 */

/** The report type: 0 a bug, 1 a suggestion, as ShareReportAction reads the score. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SingleChoiceSegmentedButtonRowScope.ReportTypeOptions(reportType: MutableState<*>) {
    @Suppress("UNCHECKED_CAST")
    val type = reportType as MutableState<Int>
    SegmentedButton(
        selected = type.value == 0,
        onClick = { type.value = 0 },
        shape = SegmentedButtonDefaults.itemShape(0, 2),
    ) { Text("باگ 🐞") }
    SegmentedButton(
        selected = type.value == 1,
        onClick = { type.value = 1 },
        shape = SegmentedButtonDefaults.itemShape(1, 2),
    ) { Text("پیشنهاد 💡") }
}

object FeedbackScreenParts {
    val subjectLabel: @Composable () -> Unit = { Text("عنوان (خلاصه\u0654 مشکل/ایده)") }
    val descriptionLabel: @Composable () -> Unit = { Text("توضیحات") }
    val removeScreenshotIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Delete, "حذف اسکرین\u200cشات", tint = MaterialTheme.colorScheme.error)
    }
    val sendButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.Email, contentDescription = null)
        Spacer(modifier = Modifier.width(6.dp))
        Text("ایمیل")
    }
    val alternateSendButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.AutoMirrored.Filled.Send, contentDescription = null)
        Spacer(modifier = Modifier.width(6.dp))
        Text("تلگرام")
    }
}

/** The form's two send buttons: kind 0 by e-mail, any other kind by Telegram (ShareReportAction). */
class FeedbackSendAction(
    private val context: Context,
    private val screenshots: List<Uri>,
    private val reportType: MutableState<*>,
    private val subject: MutableState<String>,
    private val description: MutableState<String>,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val type = reportType as MutableState<Int>
        if (kind == 0) sendReportByEmail(context, screenshots, type, subject, description)
        else shareReportViaTelegram(context, screenshots, type, subject, description)
    }
}

/** The report's text: its type, title and description, then the app version and the device. */
fun ScreenUtils.buildFeedbackMessage(score: Int, context: Context, details: String, selectedSlide: String): String {
    val version = runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull()
    return "نوع: ${if (score == 0) "باگ" else "پیشنهاد"}\nعنوان: $details\n\n$selectedSlide\n\n" +
        "نسخه\u0654 اپ: $version\nاندروید: ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})\nدستگاه: ${Build.MANUFACTURER} ${Build.MODEL}"
}
