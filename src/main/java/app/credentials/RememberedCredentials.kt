package app.credentials

import android.content.Context

/** The sign-in details kept when "remember me" is ticked; cleared when the account changes. */
class RememberedCredentials(context: Context) {
    private val prefs = context.getSharedPreferences("remembered_credentials", Context.MODE_PRIVATE)

    fun clear() {
        prefs.edit().clear().apply()
    }
}
