/*
 * Rotates a decoded bitmap to match the orientation tag of its source image, which is read through
 * the content resolver.
 */
package app.ui.support

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri

/** Turns the bitmap upright by the EXIF orientation of the image at [uri]; unreadable EXIF leaves it as is. */
fun applyExifRotation(context: Context, uri: Uri, bitmap: Bitmap): Bitmap {
    val degrees = try {
        // A provider that returns no stream also gives 0.
        context.contentResolver.openInputStream(uri)?.use {
            when (ExifInterface(it).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90f
                ExifInterface.ORIENTATION_ROTATE_180 -> 180f
                // Mirrored orientations fall into else and are left unrotated.
                ExifInterface.ORIENTATION_ROTATE_270 -> 270f
                else -> 0f
            }
        } ?: 0f
    } catch (e: Exception) {
        0f
    }
    if (degrees == 0f) return bitmap
    val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees) }, true)
    // createBitmap may hand back the same instance, so the source is recycled only when a new
    // bitmap came back; callers must use the returned bitmap.
    if (rotated !== bitmap) bitmap.recycle()
    return rotated
}
