package app.di

import android.content.Context
import app.data.dao.AcademicTaskDao
import app.sync.KtorSyncTransport
import app.sync.SyncCursorStore
import app.sync.SyncEngineV2
import app.sync.SyncScheduler
import com.solbetro.app.data.local.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import dao.DayNoteDao
import dao.DayPlanDao
import dao.FlashcardReviewSessionDao
import dao.PendingOpDao
import dao.RoutineDao
import dao.StudySessionDao
import dao.SubjectDao
import io.github.jan.supabase.SupabaseClient
import javax.inject.Singleton

/** The sync engine, its transport and cursor store, and the scheduler that runs it through WorkManager. */
@Module
@InstallIn(SingletonComponent::class)
object SyncModule {
    @Provides
    @Singleton
    fun provideSyncScheduler(@ApplicationContext context: Context): SyncScheduler = SyncScheduler(context)

    @Provides
    @Singleton
    fun provideSyncCursorStore(@ApplicationContext context: Context): SyncCursorStore = SyncCursorStore(context)

    @Provides
    @Singleton
    fun provideKtorSyncTransport(client: SupabaseClient): KtorSyncTransport = KtorSyncTransport(client)

    @Provides
    @Singleton
    fun provideSyncEngine(
        database: AppDatabase,
        subjectDao: SubjectDao,
        routineDao: RoutineDao,
        dayPlanDao: DayPlanDao,
        dayNoteDao: DayNoteDao,
        academicTaskDao: AcademicTaskDao,
        studySessionDao: StudySessionDao,
        reviewSessionDao: FlashcardReviewSessionDao,
        pendingOpDao: PendingOpDao,
        cursorStore: SyncCursorStore,
        transport: KtorSyncTransport,
    ): SyncEngineV2 = SyncEngineV2(
        database, subjectDao, routineDao, dayPlanDao, dayNoteDao, academicTaskDao, studySessionDao,
        reviewSessionDao, pendingOpDao, cursorStore, transport,
    )
}
