/*
 * Holds a private preference file; clear2 removes every entry and persists it asynchronously
 * through apply.
 */
package app.sync

import android.content.Context
import android.content.SharedPreferences

class SyncCursorStore(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("sync_v2_cursors", Context.MODE_PRIVATE)

    fun clear2() {
        prefs.edit()
            .clear()
            .apply()
    }
}
