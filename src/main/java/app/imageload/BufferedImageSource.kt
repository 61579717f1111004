/*
 * Gives access to an okio source until close is called, with reads and closing locked on this
 * object.
 */
package app.imageload

import app.timing.closeQuietly
import app.ui2.AchievementProgressBars
import okio.BufferedSource

class BufferedImageSource(
    private val bufferedSource: BufferedSource?,
    override val metadata: AchievementProgressBars
) : ImageSource() {
    override val source: BufferedSource
        get() = synchronized(this) {
            check(!closed) { "closed" }
            // A null source fails here with a NullPointerException.
            bufferedSource!!
        }

    private var closed = false

    override fun close() {
        synchronized(this) {
            closed = true
            bufferedSource?.closeQuietly()
        }
    }
}
