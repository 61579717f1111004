package app.update

import java.io.File
import java.io.FileFilter

/** Files of earlier update downloads (`*.apk`). */
class ApkFileFilter : FileFilter {
    override fun accept(file: File): Boolean = file.isFile && file.name.endsWith(".apk")
}
