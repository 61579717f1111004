/*
 * Turns picked image URIs into JPEG attachments. Each image is measured first, decoded with a
 * power-of-two sample size, orientation-corrected, capped at 1600 px on its longest edge and saved
 * under a random name. Failed images are left out, so the result can be shorter than the input.
 */
package app.presentation.jobs

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.billing.FileUtils
import app.billing.ImportedFile
import app.data.AiAttachment
import app.data.FileType
import com.solbetro.app.presentation.viewmodel.AiConsultantViewModel
import java.io.FileOutputStream
import java.util.UUID

/**
 * Reads each picked image, downsamples it to at most 1600 px and writes it
 * as a JPEG file. Returns the successfully imported ones.
 */
internal fun ImportImagesJob(uris: List<Uri>, viewModel: AiConsultantViewModel): List<AiAttachment> {
    val ctx = viewModel.appContext
    val out = ArrayList<AiAttachment>()
    for (uri in uris) {
        // Images that cannot be read or written are skipped.
        val imported = try {
            run {
                val resolver = ctx.contentResolver
                // Two-pass downsample: first read bounds only, then decode sampled.
                val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, opts) }
                val w = opts.outWidth
                val h = opts.outHeight
                // Bounds stay non-positive when the stream could not be read as an image, so it is
                // skipped.
                if (w <= 0 || h <= 0) return@run null
                val maxDim = 1600
                var sample = 1
                // Example: 5000×3000 gives sample 2, since 5000/4=1250 is below 1600, so it
                // decodes near 2500×1500.
                while (w / (sample * 2) >= maxDim || h / (sample * 2) >= maxDim) sample *= 2
                val decodeOpts = BitmapFactory.Options().apply { inSampleSize = sample }
                val decoded = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, decodeOpts) }
                    ?: return@run null

                // Fix orientation, then hard-cap the longest edge.
                val oriented = FileUtils.correctOrientation(ctx, uri, decoded)
                var bitmap = oriented
                val longest = maxOf(bitmap.width, bitmap.height)
                // With that example, scale 1600/2500=0.64 yields 1600×960, each side at least 1.
                if (longest > maxDim) {
                    val scale = maxDim.toFloat() / longest
                    val nw = maxOf(1, (bitmap.width * scale).toInt())
                    val nh = maxOf(1, (bitmap.height * scale).toInt())
                    val scaled = Bitmap.createScaledBitmap(bitmap, nw, nh, true)
                    // The old bitmap is recycled only when a new one was made, since the same one
                    // may come back.
                    if (scaled != bitmap) bitmap.recycle()
                    bitmap = scaled
                }

                val fileName = "${UUID.randomUUID()}.jpg"
                val target = FileUtils.createOutputFile(ctx, fileName)
                FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 85, it) }
                bitmap.recycle()
                ImportedFile(fileName, FileUtils.getDisplayName(ctx, uri) ?: "تصویر", FileType.IMAGE.mimeType())
            }
        } catch (e: Exception) {
            null
        }

        imported?.let { out += AiAttachment(FileType.IMAGE, it.fileName, it.mimeType, it.displayName) }
    }
    return out
}
