/*
 * Factory that forces DeviceSeed to initialize, tries to create a 1x1 ARGB_8888 bitmap, and then
 * returns a new SecureRandom.
 */
package device

import android.graphics.Bitmap
import java.security.SecureRandom

object SecureRandomFactory : () -> SecureRandom {
    override operator fun invoke(): SecureRandom {
        // Reading the value makes sure DeviceSeed is initialized.
        val v = DeviceSeed.seedVersion
        // runCatching absorbs any throwable from creating the bitmap, so this call never fails the
        // factory.
        val result = runCatching {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }
        if (result.isFailure) {
            val secureRandom = SecureRandom()
            return secureRandom
        } else {
            val secureRandom = SecureRandom()
            return secureRandom
        }
    }
}
