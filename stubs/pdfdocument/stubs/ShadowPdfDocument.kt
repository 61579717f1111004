package stubs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory
import java.io.OutputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the native side of android.graphics.pdf.PdfDocument, which Robolectric lacks (there
 * its document counts as closed). Each page is drawn on a white bitmap of the page's size (native
 * graphics mode), and writeTo writes one PDF page per finished page, showing that bitmap, with
 * PdfBox-Android. Registered for every run in src/test/resources/robolectric.properties.
 */
@Implements(PdfDocument::class)
class ShadowPdfDocument {
    private class Document(val pages: MutableList<Bitmap> = ArrayList(), var current: Bitmap? = null)

    companion object {
        private val documents = HashMap<Long, Document>()
        private var lastId = 0L

        @JvmStatic
        @Implementation
        protected fun nativeStartPage(document: Long, width: Int, height: Int, left: Int, top: Int, right: Int, bottom: Int): Long {
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
            synchronized(documents) { documents.getValue(document).current = bitmap }
            // The page's canvas draws on that bitmap, through Canvas's own (Robolectric's native) raster constructor.
            return Canvas::class.java.getDeclaredMethod("nInitRaster", Long::class.javaPrimitiveType)
                .apply { isAccessible = true }.invoke(null, bitmap.nativeInstance) as Long
        }
    }

    @Implementation
    protected fun nativeCreateDocument(): Long = synchronized(documents) { (++lastId).also { documents[it] = Document() } }

    @Implementation
    protected fun nativeFinishPage(document: Long) = synchronized(documents) {
        val doc = documents.getValue(document)
        doc.pages.add(doc.current!!)
        doc.current = null
    }

    @Implementation
    protected fun nativeWriteTo(document: Long, out: OutputStream, chunk: ByteArray) {
        val pages = synchronized(documents) { documents.getValue(document).pages.toList() }
        PDDocument().use { pdf ->
            for (bitmap in pages) {
                val page = PDPage(PDRectangle(bitmap.width.toFloat(), bitmap.height.toFloat()))
                pdf.addPage(page)
                PDPageContentStream(pdf, page).use { it.drawImage(LosslessFactory.createFromImage(pdf, bitmap), 0f, 0f) }
            }
            pdf.save(out)
        }
    }

    @Implementation
    protected fun nativeClose(document: Long) {
        synchronized(documents) { documents.remove(document) }
    }
}
