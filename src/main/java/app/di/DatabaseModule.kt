/*
 * Opens the app's single Room database and exposes each of its DAOs for injection. The database is
 * a singleton and the DAO providers are not scoped, but every provider reads from that same
 * instance. All injected DAOs therefore work on one database and see each other's writes.
 */
package app.di

import android.content.Context
import androidx.room.Room
import app.data.dao.AcademicTaskDao
import app.data.dao.NoteDao
import com.solbetro.app.data.local.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dao.DayNoteDao
import dao.DayPlanDao
import dao.FlashcardDao
import dao.FlashcardReviewDayDao
import dao.FlashcardReviewSessionDao
import dao.NoteImageDao
import dao.NoteTagDao
import dao.NoteTagRefDao
import dao.NotificationDao
import dao.PendingOpDao
import dao.ProfileDao
import dao.RoutineDao
import dao.StudySessionDao
import dao.SubjectDao
import dao.SyncDao
import dao.UserSettingsDao
import javax.inject.Singleton

/** One AppDatabase for the app; each DAO comes from its accessor. */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    /**
     * The file name fixes where data lives: changing it opens a new, empty database. The builder
     * registers no migrations or fallback, so any change to the schema version needs a migration
     * added here. build() does not open the file; Room opens it on first use.
     */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "solbetro.db").build()

    /**
     * AcademicTaskDao and NoteDao come from app.data.dao and the rest from the dao package. Each
     * provider is unscoped, so it runs once per injection.
     */
    @Provides fun provideAcademicTaskDao(database: AppDatabase): AcademicTaskDao = database.academicTaskDao()
    @Provides fun provideNoteDao(database: AppDatabase): NoteDao = database.noteDao()
    @Provides fun provideDayNoteDao(database: AppDatabase): DayNoteDao = database.dayNoteDao()
    @Provides fun provideDayPlanDao(database: AppDatabase): DayPlanDao = database.dayPlanDao()
    @Provides fun provideFlashcardDao(database: AppDatabase): FlashcardDao = database.flashcardDao()
    @Provides fun provideFlashcardReviewDayDao(database: AppDatabase): FlashcardReviewDayDao = database.flashcardReviewDayDao()
    @Provides fun provideFlashcardReviewSessionDao(database: AppDatabase): FlashcardReviewSessionDao = database.flashcardReviewSessionDao()
    @Provides fun provideNoteImageDao(database: AppDatabase): NoteImageDao = database.noteImageDao()
    @Provides fun provideNoteTagDao(database: AppDatabase): NoteTagDao = database.noteTagDao()
    @Provides fun provideNoteTagRefDao(database: AppDatabase): NoteTagRefDao = database.noteTagRefDao()
    @Provides fun provideNotificationDao(database: AppDatabase): NotificationDao = database.notificationDao()
    /**
     * Shared by the sync engine (SyncModule) and DeleteAccountManager (AuthModule).
     */
    @Provides fun providePendingOpDao(database: AppDatabase): PendingOpDao = database.pendingOpDao()
    @Provides fun provideProfileDao(database: AppDatabase): ProfileDao = database.profileDao()
    @Provides fun provideRoutineDao(database: AppDatabase): RoutineDao = database.routineDao()
    @Provides fun provideStudySessionDao(database: AppDatabase): StudySessionDao = database.studySessionDao()
    @Provides fun provideSubjectDao(database: AppDatabase): SubjectDao = database.subjectDao()
    @Provides fun provideSyncDao(database: AppDatabase): SyncDao = database.syncDao()
    @Provides fun provideUserSettingsDao(database: AppDatabase): UserSettingsDao = database.userSettingsDao()
}
