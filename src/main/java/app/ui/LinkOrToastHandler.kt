/*
 * Handles a two-argument callback by mode. Mode 0 treats the arguments as a title and a URL to
 * open. Any other mode treats them as a success flag and an optional message.
 */
package app.ui

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

class LinkOrToastHandler(
    val context: Context, val mode: Int
) : (Any?, Any?) -> Unit {
    override operator fun invoke(param1: Any?, param2: Any?) {
        when (mode) {
            0 -> {
                val title = param1 as String
                val url = param2 as String
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    // When no activity can open the URL, the link is copied to the clipboard with
                    // the title as its label, and a short toast confirms the copy.
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText(title, url))
                    Toast.makeText(
                        context, "لینک در کلیپ‌بورد کپی شد", Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                val isSuccess = param1 as Boolean
                val msg = param2 as String?
                if (!isSuccess && msg != null) {
                    // Only a failed result with a non-null message shows a long toast; successes
                    // produce no message.
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
