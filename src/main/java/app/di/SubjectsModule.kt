package app.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** The subject, routine and day-plan repositories have @Inject constructors; they need the sync scheduler, which app.di.SyncModule provides. */
@Module
@InstallIn(SingletonComponent::class)
object SubjectsModule
