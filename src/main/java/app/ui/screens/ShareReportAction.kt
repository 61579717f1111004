/*
 * Sends a feedback report, with any screenshot Uris, either by email through a chooser or straight
 * to the Telegram app. Both functions read the current score, details and selected-slide state
 * values once and build the body with ScreenUtils.buildFeedbackMessage. They attach screenshots
 * both as EXTRA_STREAM and as ClipData and add FLAG_GRANT_READ_URI_PERMISSION, so the receiving
 * app can read them. A failure to start an activity ends in a Toast with the support contact, and
 * the Telegram path tries a web link first.
 */
package app.ui.screens

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.ui.screens3.ScreenUtils

/**
 * A score of 0 tags the subject as a bug report and any other score as a suggestion; the subject
 * is that tag in brackets followed by details.
 */
fun sendReportByEmail(context: Context, reportState: List<Uri>, scoreState: MutableState<Int>, detailsState: MutableState<String>, screenshotState: MutableState<String>) {
    val score = scoreState.value
    val details = detailsState.value
    val selectedSlide = screenshotState.value
    val screenshots = reportState.toList()
    val fullMessage = ScreenUtils.buildFeedbackMessage(score = score, context = context, details = details, selectedSlide = selectedSlide)
    val subject = "[${if (score == 0) "باگ" else "پیشنهاد"}] $details"
    val itemCount = screenshots.size
    // One screenshot uses ACTION_SEND with a single Uri extra, two or more use
    // ACTION_SEND_MULTIPLE with an ArrayList, which is the form each action reads for
    // EXTRA_STREAM; with none the intent is plain text.
    val action = if (itemCount > 1) Intent.ACTION_SEND_MULTIPLE else Intent.ACTION_SEND
    val intent = Intent(action).apply {
        type = if (screenshots.isEmpty()) "text/plain" else "image/*"
        putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
        putExtra(Intent.EXTRA_SUBJECT, subject)
        putExtra(Intent.EXTRA_TEXT, fullMessage)
        if (screenshots.isNotEmpty()) {
            if (screenshots.size > 1) {
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(screenshots))
            } else {
                putExtra(Intent.EXTRA_STREAM, screenshots.first())
            }
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The read grant applies to the Uris held in clipData, so every screenshot is added:
            // the first one creates the clip, then the loop adds indices 1 to size-1, so with 3
            // screenshots it adds items 1 and 2.
            val clip = ClipData.newUri(context.contentResolver, "Screenshot", screenshots.first())
            for (i in 1 until screenshots.size) {
                clip.addItem(ClipData.Item(screenshots[i]))
            }
            clipData = clip
        }
    }
    try {
        // Any exception from starting the chooser is caught and shown as a short Toast naming the
        // support contact.
        context.startActivity(Intent.createChooser(intent, "ارسال گزارش با:"))
    } catch (e: Exception) {
        Toast.makeText(context, "برنامه ایمیلی یافت نشد. می‌توانید به support@app.example ایمیل بزنید.", Toast.LENGTH_SHORT).show()
    }
}

/**
 * Unlike the email path, this always uses ACTION_SEND, even for several screenshots, and puts them
 * in an ArrayList extra; the channel handle is added after two newlines.
 */
fun shareReportViaTelegram(context: Context, reportState: List<Uri>, scoreState: MutableState<Int>, detailsState: MutableState<String>, screenshotState: MutableState<String>) {
    val score = scoreState.value
    val details = detailsState.value
    val selectedSlide = screenshotState.value
    val screenshots = reportState.toList()
    val text = ScreenUtils.buildFeedbackMessage(
        score = score,
        context = context,
        details = details,
        selectedSlide = selectedSlide
    ) + "\n\n@support_channel"
    val intent = Intent(Intent.ACTION_SEND).apply {
        if (screenshots.isNotEmpty()) {
            type = "image/*"
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(screenshots))
            val clip = ClipData.newUri(context.contentResolver, "screenshot_0", screenshots.first())
            screenshots.drop(1).forEach { clip.addItem(ClipData.Item(it)) }
            clipData = clip
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            type = "text/plain"
        }
        putExtra(Intent.EXTRA_TEXT, text)
        // setPackage limits the intent to the Telegram app, so startActivity throws when that app
        // is missing and control moves to the web fallback.
        setPackage("org.telegram.messenger")
    }
    try {
        context.startActivity(intent)
    } catch (e: Exception) {
        // Fall back to the web link when the Telegram app is not installed.
        try {
            // The web link carries only the text, URL-encoded with Uri.encode; screenshots are not
            // passed on this path.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://t.me/support_channel?text=${Uri.encode(text)}")
                )
            )
        } catch (e: Exception) {
            // This is reached only when both the app intent and the web link fail to start.
            Toast.makeText(context, "تلگرام نصب نیست. ایمیل پشتیبانی ما: support@app.example", Toast.LENGTH_SHORT).show()
        }
    }
}
