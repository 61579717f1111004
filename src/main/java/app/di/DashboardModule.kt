package app.di

import app.data.ProfileRepository
import com.solbetro.app.data.local.AppDatabase
import com.solbetro.app.data.repository.ProfileRepositoryImpl
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.github.jan.supabase.SupabaseClient
import javax.inject.Singleton

/** Bindings the dashboard needs beyond the DAOs: the profile repository over Room and Supabase. */
@Module
@InstallIn(SingletonComponent::class)
object DashboardModule {
    @Provides
    @Singleton
    fun provideProfileRepository(database: AppDatabase, client: SupabaseClient): ProfileRepository =
        ProfileRepositoryImpl(database.profileDao(), client)
}
