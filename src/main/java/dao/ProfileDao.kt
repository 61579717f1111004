/*
 * The profile is a single row with id 1. Both reads return null until saveProfile has upserted it.
 */
package dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.solbetro.app.data.local.entity.ProfileEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ProfileDao {
    @Query("SELECT * FROM profile WHERE id = 1")
    suspend fun getProfile(): ProfileEntity?

    @Query("SELECT * FROM profile WHERE id = 1")
    fun observeProfile(): Flow<ProfileEntity?>

    @Upsert
    suspend fun saveProfile(profile: ProfileEntity)
}
