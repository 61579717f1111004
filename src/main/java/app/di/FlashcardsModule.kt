package app.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * FlashcardDao, ReviewDayDao, FlashcardSessionRepository and GenerateFlashcardsFromNotesUseCase
 * have @Inject constructors over the DAOs (DatabaseModule) and SyncScheduler (SyncModule).
 */
@Module
@InstallIn(SingletonComponent::class)
object FlashcardsModule
