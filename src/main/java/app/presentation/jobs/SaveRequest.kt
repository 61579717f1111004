/*
 * Save request holding the target Uri, used as an EmojiCategory value.
 */
package app.presentation.jobs

import android.net.Uri

data class SaveRequest(val uri: Uri) : EmojiCategory {
    override fun toString(): String = "Save(uri=$uri)"
}
