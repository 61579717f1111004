/*
 * Decodes the image in two passes: first only its dimensions, then the pixels with a power-of-two
 * sample size chosen from them. The bitmap then goes through applyExifRotation, is shrunk
 * proportionally if still too large, and is written under a random UUID name. Each open, decode or
 * write failure is caught and turns into null.
 */
package app.presentation.jobs

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.ui.support.applyExifRotation
import com.solbetro.app.presentation.viewmodel.NotesViewModel
import java.io.File
import java.util.UUID

/**
 * تصویر را با ضلع بزرگ‌تر حداکثر ۱۶۰۰ پیکسل به‌صورت JPEG در note_images ذخیره می‌کند
 * و نام فایل را برمی‌گرداند؛ در صورت خطا null.
 */
internal suspend fun NotesViewModel.noteImageLoadJob(uri: Uri): String? {
    val resolver = appContext.contentResolver
    val bounds   = android.graphics.BitmapFactory.Options().also { it.inJustDecodeBounds = true }
    try {
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
    } catch (e: Exception) {
        return null
    }

    val rawW = bounds.outWidth
    val rawH = bounds.outHeight
    // A null stream or unreadable data leaves these sizes non-positive.
    if (rawW <= 0 || rawH <= 0) return null

    val bitmap = run {
        val options = BitmapFactory.Options()
        val scale = run {
            var size = 1
            // For 5000x3000, size stops at 2 since 5000/4 is below 1600; the decode is about
            // 2500x1500, which the resize below brings to 1600x960.
            while (rawW / (size * 2) >= 1600 || rawH / (size * 2) >= 1600) size *= 2
            size
        }
        options.inSampleSize = scale
        try {
            resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: Exception) {
            return null
        }
    } ?: return null

    return try {
        var scaled = applyExifRotation(appContext, uri, bitmap)
        val maxSide = maxOf(scaled.width, scaled.height)
        if (maxSide > 1600) {
            val ratio = 1600f / maxSide
            val newW = (scaled.width  * ratio).toInt().coerceAtLeast(1)
            val newH = (scaled.height * ratio).toInt().coerceAtLeast(1)
            val resized = Bitmap.createScaledBitmap(scaled, newW, newH, true)
            // createScaledBitmap may return the same bitmap, which must not be recycled here.
            if (resized !== scaled) scaled.recycle()
            scaled = resized
        }

        val fileName = "${UUID.randomUUID()}.jpg"
        val dir = File(appContext.filesDir, "note_images").also { it.mkdirs() }
        File(dir, fileName).outputStream().use {
            scaled.compress(Bitmap.CompressFormat.JPEG, 85, it)
        }
        scaled.recycle()
        fileName
    } catch (e: Exception) {
        null
    }
}
