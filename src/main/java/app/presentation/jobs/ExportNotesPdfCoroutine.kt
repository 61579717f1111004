/*
 * Renders grouped notes into a PDF in the cache directory and reports progress through the view
 * model's downloadSpeedState while it works. Fonts and logo bitmaps are loaded once into a
 * FontBundle. A PdfReportWriter then holds the current page, canvas and yPosition cursor, and
 * every drawing step advances that cursor. Each block reserves its height through ensureSpace
 * before drawing, and text is anchored at x=555. Output stops after 500 notes and ends with a line
 * counting the rest, and the PdfDocument is closed on every exit path.
 */
package app.presentation.jobs

import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.SystemClock
import androidx.core.content.res.ResourcesCompat
import app.billing.FontBundle
import app.billing.PdfReportWriter
import app.ui.support.DigitFormatter
import app.ui.support.PdfHelper
import summary.SubjectNoteGroup
import com.solbetro.app.R
import com.solbetro.app.presentation.viewmodel.NotesViewModel
import java.io.File

/** Renders the note groups into a PDF report under the cache directory and returns the file. */
suspend fun exportNotesPdfCoroutine(
    vm: NotesViewModel,
    reportTitle: String,
    filterLabel: String,
    groups: List<SubjectNoteGroup>
): File {
    // The start time and the last reported percent persist across updateSpeed calls, so both are
    // captured outside it.
    val start = SystemClock.elapsedRealtime()
    var lastPercent = -1f

    // Maps current/total to a 0–100 percent. The reported value is 0 at 0% and at 100%; otherwise
    // it is (25 + percent × 0.75) divided by elapsed seconds. For example, 40% after 2 s gives (25
    // + 30) / 2 = 27.5.
    fun updateSpeed(current: Int, total: Int) {
        val progress = if (total > 0) {
            (current * 100f / total).toInt()
        } else {
            0
        }.coerceIn(0, 100)
        // Elapsed time is clamped to at least 1 ms so the division never uses zero.
        val elapsed = (SystemClock.elapsedRealtime() - start).coerceAtLeast(1L).toFloat() / 1000f
        val speedMbps = if (progress <= 0 || progress >= 100) {
            0f
        } else {
            val totalMb = 25f + (progress.toFloat() / 100f) * 75f
            totalMb / elapsed
        }

        // The state is written only when the percent rises or the value changes by more than 0.01,
        // which avoids redundant emissions.
        if (progress > lastPercent || kotlin.math.abs(speedMbps - vm.downloadSpeedState.value) > 0.01f) {
            lastPercent = progress.toFloat()
            vm.downloadSpeedState.value = speedMbps
        }
    }

    val ctx = vm.appContext
    // Fonts that fail to load fall back to the default typeface. The bold face is derived from the
    // default.
    // FontBundle is Java, so its arguments go by position: body font, bold font, logo, wordmark.
    val fonts = FontBundle(
        runCatching { ResourcesCompat.getFont(ctx, R.font.vazirmatn_regular) }.getOrNull()
            ?: Typeface.DEFAULT,
        runCatching { ResourcesCompat.getFont(ctx, R.font.vazirmatn_bold) }.getOrNull()
            ?: Typeface.create(Typeface.DEFAULT, Typeface.BOLD),
        PdfHelper.loadBitmap(ctx, 72),
        PdfHelper.loadBitmap(ctx, 26)
    )
    // Counts every note, including those past the cap, so the truncation line can subtract written
    // from it.
    val totalNotes = groups.sumOf { it.notes.size }
    updateSpeed(0, totalNotes)

    val pdf = android.graphics.pdf.PdfDocument()
    // try/finally closes the PdfDocument even when drawing or writing the file throws.
    try {
    val writer = PdfReportWriter(pdf, fonts, filterLabel)
    var written = 0
    var truncated = false
    groupLoop@ for ((groupIndex, group) in groups.withIndex()) {
        // Fires when the previous group ended exactly at 500 notes, so no header is drawn for a
        // group that would get no notes.
        if (written >= 500) {
            truncated = true
            break
        }

        val groupTitle = group.name
        val groupHeaderPaint = writer.titlePaint
        // Reserves the title, its gaps and two body lines before the header is drawn.
        writer.ensureSpace(
            groupHeaderPaint.textSize + 12f +
                PdfHelper.lineHeight(writer.labelPaint) * 2
        )
        writer.yPosition += 6f
        writer.currentCanvas!!.drawText(
            "◼ $groupTitle (${DigitFormatter.format(group.notes.size)} نکته)",
            555f,
            writer.yPosition,
            groupHeaderPaint
        )
        writer.yPosition += groupHeaderPaint.textSize + 2f
        writer.currentCanvas!!.drawLine(
            40f,
            writer.yPosition,
            555f,
            writer.yPosition,
            writer.accentLinePaint
        )
        writer.yPosition += 12f

        for (note in group.notes) {
            // Stop the whole export once the item cap is reached
            if (written >= 500) {
                truncated = true
                break@groupLoop
            }

            // Blank titles get a fixed placeholder so every note shows a heading.
            val noteTitle = note.title.ifBlank { "بدون عنوان" }
            val nPaint = writer.sectionPaint
            val titleLines = PdfHelper.wrapText(nPaint, noteTitle)
            // The body is split on newlines first, so each paragraph wraps on its own.
            val bodyLines = note.body.split('\n').flatMap {
                PdfHelper.wrapText(writer.labelPaint, it)
            }
            val titleBlock = PdfHelper.lineHeight(nPaint) * titleLines.size
            val tagBlock = if (note.tags.isEmpty()) {
                0f
            } else {
                writer.footerPaint.textSize + 8f
            }
            // Reserves the title block, the tag line and only the first body line. The remaining
            // body lines reserve space one by one, so a long body can continue onto later pages.
            writer.ensureSpace(
                PdfHelper.lineHeight(writer.labelPaint) + titleBlock + tagBlock + 8f
            )
            titleLines.forEach {
                writer.yPosition += PdfHelper.lineHeight(nPaint)
                writer.currentCanvas!!.drawText(
                    it,
                    555f,
                    writer.yPosition,
                    nPaint
                )
            }

            if (note.tags.isNotEmpty()) {
                val tagPaint = writer.footerPaint
                writer.yPosition += tagPaint.textSize + 4f
                writer.currentCanvas!!.drawText(
                    "🏷 ${note.tags.joinToString("، ")}",
                    555f,
                    writer.yPosition,
                    tagPaint
                )
            }

            bodyLines.forEach {
                val lineHeight = PdfHelper.lineHeight(writer.labelPaint)
                writer.ensureSpace(lineHeight)
                writer.yPosition += lineHeight
                writer.currentCanvas!!.drawText(
                    it,
                    555f,
                    writer.yPosition,
                    writer.labelPaint
                )
            }

            note.imageFiles.forEach { imgFile ->
                if (!imgFile.exists()) return@forEach
                // Decoding takes two passes. The first reads only the bounds, then the sample size
                // doubles while both halved dimensions stay at least 1030. For example, 4000×3000
                // gives sample 2 (4000/4 = 1000 < 1030). Zero bounds or a decode exception yield
                // null, and the image is skipped.
                val bmp = try {
                    val bounds = BitmapFactory.Options().apply {
                        inJustDecodeBounds = true
                    }
                    BitmapFactory.decodeFile(imgFile.absolutePath, bounds)
                    if (bounds.outWidth > 0 && bounds.outHeight > 0) {
                        var sample = 1
                        while (bounds.outWidth / (sample * 2) >= 1030 &&
                            bounds.outHeight / (sample * 2) >= 1030
                        ) {
                            sample *= 2
                        }
                        BitmapFactory.decodeFile(
                            imgFile.absolutePath,
                            BitmapFactory.Options().apply {
                                inSampleSize = sample
                            }
                        )
                    } else {
                        null
                    }
                } catch (e: Exception) {
                    null
                }

                if (bmp != null) {
                    try {
                        // The image is fitted to a width of 515; if the height then exceeds 728,
                        // both sides shrink. For example, a 1000×2000 bitmap gives drawH 1030,
                        // which becomes 728 with drawW ≈ 364.
                        val maxHeight = 728f
                        var drawW = 515f
                        var drawH = drawW / bmp.width * bmp.height
                        if (drawH > maxHeight) {
                            drawW *= maxHeight / drawH
                            drawH = maxHeight
                        }
                        writer.ensureSpace(drawH + 8f)
                        writer.yPosition += 6f
                        val dst = android.graphics.RectF(
                            40f,
                            writer.yPosition,
                            40f + drawW,
                            writer.yPosition + drawH
                        )
                        writer.currentCanvas!!.drawBitmap(bmp, null, dst, null)
                        writer.currentCanvas!!.drawRect(dst, writer.borderPaint)
                        writer.yPosition += drawH
                    } finally {
                        // Recycling in finally releases bitmap memory even if drawing fails.
                        bmp.recycle()
                    }
                }
            }

            val sepTop = writer.yPosition + 8f
            // The divider is drawn only if it lands at or above y=780. Otherwise only the 10-point
            // gap below is added.
            if (sepTop <= 780f) {
                writer.yPosition = sepTop
                writer.currentCanvas!!.drawLine(
                    40f,
                    writer.yPosition,
                    555f,
                    writer.yPosition,
                    writer.dividerPaint
                )
            }
            writer.yPosition += 10f

            // Only notes that have been fully drawn count toward the cap and the progress.
            written++
            updateSpeed(written, totalNotes)
        }

        // Spacing is added between groups, not after the last one.
        if (groupIndex != groups.lastIndex) {
            writer.ensureSpace(6f)
            writer.yPosition += 6f
        }
    }

    if (truncated) {
        // A local grey 10-point paint with the bundle's primary typeface styles the truncation
        // notice.
        val truncPaint = android.graphics.Paint().apply {
            color = 0xFF6B7280.toInt()
            textSize = 10f
            isAntiAlias = true
            textAlign = android.graphics.Paint.Align.RIGHT
            typeface = writer.fonts.primaryTypeface
        }
        val lineHeight = PdfHelper.lineHeight(truncPaint)
        writer.ensureSpace(lineHeight * 2)
        writer.yPosition += lineHeight
        writer.currentCanvas!!.drawText(
            "…و ${DigitFormatter.format(totalNotes - written)} نکته\u0654 دیگر (خارج از سقف خروجی)",
            555f,
            writer.yPosition,
            truncPaint
        )
    }

    // When no page is open at this point, startCoverPage is called so finishPage receives a page.
    if (writer.currentCanvas == null) {
        writer.startCoverPage()
    }
    writer.drawFooter()
    pdf.finishPage(writer.currentPage!!)
    // The page and canvas references are cleared after finishPage so the finished page is not
    // drawn to again.
    writer.currentPage = null
    writer.currentCanvas = null

    val reportsDir = File(ctx.cacheDir, "reports").apply { mkdirs() }
    // The file name is reportTitle as given. An existing file with that name is overwritten.
    val target = File(reportsDir, "$reportTitle.pdf")
    target.outputStream().use { pdf.writeTo(it) }
    // Reporting 100% resets the shown value to 0.
    updateSpeed(totalNotes, totalNotes)
    return target
    } finally {
        pdf.close()
    }
}
