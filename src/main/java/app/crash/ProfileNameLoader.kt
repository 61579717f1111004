/*
 * Loads the profile and returns only its birthDate, or null when there is no profile.
 */
package app.crash

import com.solbetro.app.SolbeTroApp

class ProfileNameLoader(private val app: SolbeTroApp) {
    suspend fun load() = app.database.profileDao().getProfile()?.birthDate
}
