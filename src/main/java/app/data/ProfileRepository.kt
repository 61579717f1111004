/*
 * Reads and writes the user's profile: a Flow of the local profile, which may be null, public
 * profiles looked up by user id, username and profile updates on the server, and checks for
 * whether a sync is needed.
 */
package app.data

import app.study.model.Profile
import app.study.model.PublicProfile
import kotlinx.coroutines.flow.Flow

interface ProfileRepository {
    fun observeProfile(): Flow<Profile?>
    suspend fun loadProfileUsername(): String?
    suspend fun getPublicProfile(userId: String): Result<PublicProfile>
    suspend fun saveProfile(profile: Profile)
    suspend fun ensureProfileExists()
    suspend fun shouldSyncProfile(): Boolean
    suspend fun updateUsernameOnServer(username: String): Result<Unit>
    suspend fun updateProfileWithFallback(profile: Profile): Result<Unit>
}
