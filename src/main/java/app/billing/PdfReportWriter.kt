package app.billing

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.pdf.PdfDocument
import app.ui.support.DigitFormatter
import app.ui.support.PdfHelper

/**
 * Lays a report out on A4 pages (595 x 842) of [pdf]: right-aligned text at x 555, a new page
 * when the next block would pass y 780, the filter label on the first page and a page number in
 * each footer.
 */
class PdfReportWriter(val pdf: PdfDocument, val fonts: FontBundle, val filterLabel: String) {
    var currentPage: PdfDocument.Page? = null
    var currentCanvas: Canvas? = null
    var yPosition = 0f
    private var pageNumber = 0

    private fun paint(size: Float, bold: Boolean, color: Int) = Paint().apply {
        textSize = size
        isAntiAlias = true
        textAlign = Paint.Align.RIGHT
        typeface = if (bold) fonts.secondaryTypeface else fonts.primaryTypeface
        this.color = color
    }

    val titlePaint = paint(16f, true, 0xFF111827.toInt())
    val sectionPaint = paint(13f, true, 0xFF1F2937.toInt())
    val labelPaint = paint(11f, false, 0xFF374151.toInt())
    val footerPaint = paint(9f, false, 0xFF6B7280.toInt())
    val accentLinePaint = Paint().apply { color = 0xFF6366F1.toInt(); strokeWidth = 1.5f }
    val dividerPaint = Paint().apply { color = 0xFFE5E7EB.toInt(); strokeWidth = 1f }
    val borderPaint = Paint().apply { color = 0xFFD1D5DB.toInt(); style = Paint.Style.STROKE; strokeWidth = 1f }

    private fun startPage() {
        pageNumber++
        val page = pdf.startPage(PdfDocument.PageInfo.Builder(595, 842, pageNumber).create())
        currentPage = page
        currentCanvas = page.canvas
        yPosition = 40f
    }

    /** Starts the first page: logo, wordmark and the filter label. */
    fun startCoverPage() {
        startPage()
        val canvas = currentCanvas!!
        fonts.primaryBitmap?.let { canvas.drawBitmap(it, null, RectF(483f, yPosition, 555f, yPosition + 72f), null) }
        fonts.secondaryBitmap?.let { canvas.drawBitmap(it, null, RectF(40f, yPosition, 66f, yPosition + 26f), null) }
        yPosition += 72f + PdfHelper.lineHeight(labelPaint)
        canvas.drawText(filterLabel, 555f, yPosition, labelPaint)
        yPosition += 12f
    }

    /** Makes sure [height] more points fit on the page, opening the first or a next page if not. */
    fun ensureSpace(height: Float) {
        if (currentCanvas == null) {
            startCoverPage()
        } else if (yPosition + height > 780f) {
            drawFooter()
            pdf.finishPage(currentPage!!)
            startPage()
        }
    }

    fun drawFooter() {
        currentCanvas!!.drawText(DigitFormatter.format(pageNumber), 555f, 815f, footerPaint)
    }
}
