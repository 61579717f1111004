/*
 * writeReportPdf fixes the report's section order, hands each input to one ReportPages call, then
 * writes the file. ReportPages owns a single PdfDocument, the open page and a y cursor measured
 * from the page top. Every drawing method first asks canvas() for the height it needs, and
 * canvas() finishes the page and starts a new one when that height would pass the bottom margin.
 * Two shared Paint objects are reconfigured for each draw, and finish must come last.
 */
package app.ui.support

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import app.billing.BarData
import app.billing.HeatCell
import java.io.File

/**
 * The stats report as an A4 PDF in the cache folder (shared through the FileProvider's cache
 * path): title, then each section's rows, bars, trends and the month's heat grid, right to left,
 * a new page when one is full.
 */
internal fun writeReportPdf(
    context: Context,
    fileName: String,
    title: String,
    overviewRows: List<Pair<String, String>>,
    weekDayBars: List<BarData>,
    extraRows: List<Pair<String, String>>,
    routineRows: List<Pair<String, String>>,
    activityRow: Pair<String, String>?,
    subjectRows: List<Pair<String, String>>,
    periodBars: List<BarData>,
    dailyLabels: List<String>,
    dailyValues: List<Float>,
    dailySummary: String,
    subjectPercentages: List<Int>,
    monthlyRows: List<Pair<String, String>>,
    monthLabel: String,
    heatCells: List<HeatCell>,
    heatRows: Int,
    weekday30Bars: List<BarData>,
    reviewLabels: List<String>,
    reviewValues: List<Float>,
    reviewSummary: String,
    reviewDayBars: List<BarData>,
): File {
    // Calls run in page order and each one moves y down, so reordering them reorders the PDF.
    val pdf = ReportPages()
    pdf.heading(title, 18f)
    pdf.section("نمای کلی")
    overviewRows.forEach { pdf.row(it.first, it.second) }
    activityRow?.let { pdf.row(it.first, it.second) }
    pdf.section("روند ۳۰ روز اخیر")
    pdf.trend(dailyValues, dailyLabels, Color.rgb(30, 136, 229))
    pdf.caption(dailySummary)
    pdf.section("روزهای این هفته")
    pdf.bars(weekDayBars)
    pdf.section("الگوی روزهای هفته (۳۰ روز)")
    pdf.bars(weekday30Bars)
    pdf.section("بازه‌های روز")
    pdf.bars(periodBars)
    pdf.section("درس‌ها")
    pdf.shares(subjectPercentages)
    subjectRows.forEach { pdf.row(it.first, it.second) }
    pdf.section("روتین‌ها")
    routineRows.forEach { pdf.row(it.first, it.second) }
    pdf.section("ماه‌های اخیر")
    monthlyRows.forEach { pdf.row(it.first, it.second) }
    pdf.section("تقویم فعالیت " + monthLabel)
    pdf.heatGrid(heatCells, heatRows)
    pdf.section("جزئیات")
    extraRows.forEach { pdf.row(it.first, it.second) }
    pdf.section("مرور فلش‌کارت")
    pdf.trend(reviewValues, reviewLabels, Color.rgb(123, 31, 162))
    pdf.caption(reviewSummary)
    pdf.bars(reviewDayBars)
    // A report with the same fileName overwrites the earlier one in the cache folder.
    val file = File(context.cacheDir, "$fileName.pdf")
    pdf.finish(file)
    return file
}

/**
 * Sizes are PDF points: 595 by 842 is A4, and the 40 margin leaves a text area 515 wide.
 */
private class ReportPages {
    private val width = 595
    private val height = 842
    private val margin = 40f
    private val document = PdfDocument()
    private var page: PdfDocument.Page? = null
    /**
     * Text is drawn with y as its baseline, so each method adds to y before drawing and adds the
     * gap after.
     */
    private var y = 0f
    private val text = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 11f; color = Color.BLACK }
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG)

    private fun canvas(need: Float): Canvas {
        val current = page
        // For example, y at 790 and need 16 give 806, past 802, so the page is finished and a new
        // one starts at y 40; the first call, with no page yet, opens page 1.
        if (current != null && y + need <= height - margin) return current.canvas
        current?.let { document.finishPage(it) }
        val next = document.startPage(PdfDocument.PageInfo.Builder(width, height, document.pages.size + 1).create())
        page = next
        y = margin
        return next.canvas
    }

    /**
     * Sets size, bold and alignment on the shared paint each time; later draws inherit them, which
     * is why callers reset the alignment before drawing at the left.
     */
    private fun right(canvas: Canvas, s: String, x: Float, size: Float, bold: Boolean = false) {
        text.textSize = size
        text.isFakeBoldText = bold
        text.textAlign = Paint.Align.RIGHT
        canvas.drawText(s, x, y, text)
    }

    /**
     * A heading of size 18 reserves and uses 30: 18 down to the baseline, then a gap of 12.
     */
    fun heading(s: String, size: Float) {
        val c = canvas(size + 12f)
        y += size
        right(c, s, width - margin, size, true)
        y += 12f
    }

    fun section(s: String) = heading(s, 14f)

    fun caption(s: String) {
        val c = canvas(16f)
        y += 12f
        right(c, s, width - margin, 9f)
        y += 4f
    }

    /** The label at the right margin, the value at the left. */
    fun row(label: String, value: String) {
        val c = canvas(16f)
        y += 12f
        right(c, label, width - margin, 11f)
        text.textAlign = Paint.Align.LEFT
        c.drawText(value, margin, y, text)
        y += 4f
    }

    /** One row a bar: its label at the right, a bar of its share of the largest, its text at the left. */
    fun bars(items: List<BarData>) {
        // The largest value is taken as at least 1, so all-zero bars draw nothing and never divide
        // by zero; an empty list draws nothing at all.
        val max = items.maxOfOrNull { it.value }?.coerceAtLeast(1L) ?: 1L
        for (item in items) {
            val c = canvas(16f)
            y += 12f
            right(c, item.label, width - margin, 10f)
            val barEnd = width - margin - 110f
            // The bars end at 445 and span at most 315; for example, value 3 of max 6 gives 157.5,
            // drawn from 287.5 to 445.
            val barWidth = (barEnd - margin - 90f) * item.value / max
            fill.color = item.color
            c.drawRect(barEnd - barWidth, y - 9f, barEnd, y, fill)
            text.textAlign = Paint.Align.LEFT
            c.drawText(item.valueText, margin, y, text)
            y += 4f
        }
    }

    /** Vertical bars, the first value at the left, with the first and last labels under them. */
    fun trend(values: List<Float>, labels: List<String>, color: Int) {
        if (values.isEmpty()) return
        // The whole 82-high block is reserved at once, so the bars and their labels stay on one
        // page.
        val c = canvas(82f)
        val max = values.maxOrNull()?.coerceAtLeast(1f) ?: 1f
        // Each value gets an equal slot of the 515 width, about 17.2 for 30 values, less 1 at each
        // side. Heights scale to 60, and values all below 1 are scaled against 1, so 0.5 is drawn
        // 30 high.
        val slot = (width - 2 * margin) / values.size
        fill.color = color
        values.forEachIndexed { i, v ->
            val h = 60f * v / max
            c.drawRect(margin + i * slot + 1f, y + 60f - h, margin + (i + 1) * slot - 1f, y + 60f, fill)
        }
        y += 72f
        text.textSize = 8f
        text.isFakeBoldText = false
        text.textAlign = Paint.Align.LEFT
        // Only the first and last labels are drawn; a single label appears at both ends.
        labels.firstOrNull()?.let { c.drawText(it, margin, y, text) }
        text.textAlign = Paint.Align.RIGHT
        labels.lastOrNull()?.let { c.drawText(it, width - margin, y, text) }
        y += 6f
    }

    /** The subjects' shares as one stacked bar, the first subject at the right. */
    fun shares(percentages: List<Int>) {
        if (percentages.isEmpty()) return
        val c = canvas(20f)
        // Segments are laid right to left from the right margin; 25 percent is 128.75 wide, and
        // each index steps the hue by 47 degrees.
        var end = width - margin
        percentages.forEachIndexed { i, p ->
            val w = (width - 2 * margin) * p / 100f
            fill.color = Color.HSVToColor(floatArrayOf((i * 47f) % 360f, 0.6f, 0.85f))
            c.drawRect(end - w, y + 4f, end, y + 16f, fill)
            end -= w
        }
        y += 20f
    }

    /** Seven columns a week, right to left, each day shaded by its intensity, with its number. */
    fun heatGrid(cells: List<HeatCell>, rows: Int) {
        val size = 22f
        val c = canvas(rows * size + 6f)
        for (cell in cells) {
            // Column 0 sits at the right margin, from 533 to 553, and each further column moves 22
            // left; each cell is drawn 20 square, leaving a gap of 2.
            val x = width - margin - (cell.weekColumn + 1) * size
            val top = y + cell.weekRow * size
            // Alpha is 30 plus 225 times intensity, clamped: 0 gives a faint 30, 0.5 gives 142 and
            // 1 gives 255.
            fill.color = Color.argb((30 + 225 * cell.intensity).toInt().coerceIn(0, 255), 46, 125, 50)
            c.drawRect(x, top, x + size - 2f, top + size - 2f, fill)
            text.textSize = 8f
            text.textAlign = Paint.Align.CENTER
            text.isFakeBoldText = false
            c.drawText(DigitFormatter.toPersianDigits(cell.day), x + size / 2 - 1f, top + size / 2 + 2f, text)
        }
        y += rows * size + 6f
    }

    /** The document is closed even when the file cannot be written. */
    fun finish(file: File) {
        // Any open page is finished before writeTo, as PdfDocument requires.
        page?.let { document.finishPage(it) }
        try {
            file.outputStream().use { document.writeTo(it) }
        } finally {
            // An error from writing still reaches the caller of writeReportPdf after the close.
            document.close()
        }
    }
}
