/*
 * Restores app data from a chosen Uri and reports the outcome to the user with a long Toast.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import android.widget.Toast
import app.sync.SyncEngineV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun restoreDataCoroutine(context: Context, uri: Uri) {
    // The file is read on the IO dispatcher, and the three RestoreResult outcomes are then handled
    // back on the caller's dispatcher, where the Toasts are shown.
    when (withContext(Dispatchers.IO) { ReadUriCoroutine(context, uri) }) {
        RestoreResult.SUCCESS -> {
            // The pending flag is raised before the sync cursors are cleared. The message tells
            // the user to fully close and reopen the app to apply the restore.
            SyncEngineV2.isRestorePending.value = true
            withContext(Dispatchers.IO) {
                ClearSyncCursors(context)
            }
            Toast.makeText(
                context,
                "داده‌ها بازیابی شد. برای اعمال، اپ را کامل ببند و دوباره باز کن.",
                Toast.LENGTH_LONG,
            ).show()
        }
        RestoreResult.INVALID_FILE -> {
            Toast.makeText(context, "فایل انتخاب‌شده معتبر نیست", Toast.LENGTH_LONG).show()
        }
        RestoreResult.ERROR -> {
            Toast.makeText(context, "خطا در بازیابی داده‌ها", Toast.LENGTH_LONG).show()
        }
    }
}
