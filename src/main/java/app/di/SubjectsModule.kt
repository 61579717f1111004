package app.di

import android.content.Context
import app.sync.SyncScheduler
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/** The subject, routine and day-plan repositories have @Inject constructors; they need the sync scheduler. */
@Module
@InstallIn(SingletonComponent::class)
object SubjectsModule {
    @Provides
    @Singleton
    fun provideSyncScheduler(@ApplicationContext context: Context): SyncScheduler = SyncScheduler(context)
}
