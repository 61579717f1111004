/*
 * Singleton whose initializer runs once, on first access, and joins the build fingerprint and the
 * Build SERIAL field, when it can be read, into one string that it encodes as UTF-8 before setting
 * seedVersion. SecureRandomFactory reads seedVersion only to make this initializer run.
 */
package device

import android.os.Build
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

object DeviceSeed {
    val seedVersion: Int

    init {
        var v: Int
        v = 0
        val buf: StringBuilder = StringBuilder()
        val id: String? = Build.FINGERPRINT
        if (id != null) {
            buf.append(id)
        }
        var serial: String? = null
        try {
            // SERIAL is read by reflection, so a missing field, a failed access or a failed cast
            // is swallowed and leaves serial null.
            val field = Build::class.java.getField("SERIAL")
            serial = field.get(null) as String
        } catch (e: Exception) {
        }
        if (serial != null) {
            buf.append(serial)
        }
        val charset: Charset
        try {
            charset = Charset.forName("UTF-8")
            // The encoded bytes are not used; seedVersion stays 0.
            buf.toString().toByteArray(charset)
        } catch (e: UnsupportedEncodingException) {
            throw java.lang.RuntimeException("UTF-8 encoding not supported")
        }
        seedVersion = v
    }
}
