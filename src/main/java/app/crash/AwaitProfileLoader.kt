/*
 * Suspending wrapper that returns the profile DAO's getProfile result unchanged.
 */
package app.crash

import com.solbetro.app.SolbeTroApp

class AwaitProfileLoader(private val app: SolbeTroApp) {
    suspend fun load() = app.database.profileDao().getProfile()
}
