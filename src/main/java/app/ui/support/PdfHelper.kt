package app.ui.support

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import com.solbetro.app.R

/** Measuring and image helpers for the PDF reports (A4 page, text from x 40 to 555). */
object PdfHelper {
    private const val TEXT_WIDTH = 515f

    fun lineHeight(paint: Paint): Float = paint.textSize * 1.5f

    /** Breaks one paragraph into lines that fit the text width; an empty paragraph stays one empty line. */
    fun wrapText(paint: Paint, text: String): List<String> {
        val lines = ArrayList<String>()
        var line = ""
        for (word in text.split(' ')) {
            val candidate = if (line.isEmpty()) word else "$line $word"
            if (line.isNotEmpty() && paint.measureText(candidate) > TEXT_WIDTH) {
                lines.add(line)
                line = word
            } else {
                line = candidate
            }
        }
        lines.add(line)
        return lines
    }

    /** The app icon scaled to size x size, or null when it can't be decoded. */
    fun loadBitmap(context: Context, size: Int): Bitmap? =
        BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)
            ?.let { Bitmap.createScaledBitmap(it, size, size, true) }
}
