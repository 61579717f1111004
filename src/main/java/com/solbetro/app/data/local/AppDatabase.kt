/*
 * Declares the Room database behind the app: seventeen entity tables at schema version 1, and one
 * abstract accessor per DAO, eighteen in all. AppDatabase_Impl supplies the bodies. It builds each
 * DAO on first request and reuses it afterwards, so callers get DAOs from a database instance
 * rather than constructing them.
 */
package com.solbetro.app.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import app.data.dao.AcademicTaskDao
import dao.DayNoteDao
import dao.DayPlanDao
import dao.FlashcardDao
import dao.FlashcardReviewDayDao
import dao.FlashcardReviewSessionDao
import app.data.dao.NoteDao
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
import com.solbetro.app.data.local.entity.AcademicTaskEntity
import com.solbetro.app.data.local.entity.DayNoteEntity
import com.solbetro.app.data.local.entity.DayPlanEntity
import com.solbetro.app.data.local.entity.FlashcardEntity
import com.solbetro.app.data.local.entity.FlashcardReviewDayEntity
import com.solbetro.app.data.local.entity.FlashcardReviewSessionEntity
import com.solbetro.app.data.local.entity.NoteEntity
import com.solbetro.app.data.local.entity.NoteImageEntity
import com.solbetro.app.data.local.entity.NoteTagEntity
import com.solbetro.app.data.local.entity.NoteTagRefEntity
import com.solbetro.app.data.local.entity.NotificationEntity
import com.solbetro.app.data.local.entity.PendingOpEntity
import com.solbetro.app.data.local.entity.ProfileEntity
import com.solbetro.app.data.local.entity.RoutineEntity
import com.solbetro.app.data.local.entity.StudySessionEntity
import com.solbetro.app.data.local.entity.SubjectEntity
import com.solbetro.app.data.local.entity.UserSettingsEntity

/**
 * Every listed entity becomes a table in the schema. Adding or removing one changes the schema, so
 * the version and the table lists in AppDatabase_Impl have to change with it. exportSchema = false
 * means Room writes no schema JSON file at build time.
 */
@Database(
    entities = [
        SubjectEntity::class, StudySessionEntity::class, AcademicTaskEntity::class, UserSettingsEntity::class,
        RoutineEntity::class, DayPlanEntity::class, DayNoteEntity::class, ProfileEntity::class,
        NotificationEntity::class, NoteEntity::class, NoteTagEntity::class, NoteTagRefEntity::class,
        NoteImageEntity::class, FlashcardEntity::class, FlashcardReviewSessionEntity::class,
        FlashcardReviewDayEntity::class, PendingOpEntity::class,
    ],
    version = 1,
    exportSchema = false,
)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Each accessor is abstract. The subclass returns one cached DAO per database instance, so
     * repeated calls hand back the same object.
     */
    abstract fun noteImageDao(): NoteImageDao

    abstract fun flashcardDao(): FlashcardDao

    abstract fun noteTagDao(): NoteTagDao

    abstract fun notificationDao(): NotificationDao

    abstract fun noteDao(): NoteDao

    abstract fun dayPlanDao(): DayPlanDao

    abstract fun userSettingsDao(): UserSettingsDao

    abstract fun studySessionDao(): StudySessionDao

    abstract fun subjectDao(): SubjectDao

    abstract fun routineDao(): RoutineDao

    abstract fun academicTaskDao(): AcademicTaskDao

    abstract fun profileDao(): ProfileDao

    abstract fun dayNoteDao(): DayNoteDao

    abstract fun flashcardReviewDayDao(): FlashcardReviewDayDao

    abstract fun syncDao(): SyncDao

    abstract fun pendingOpDao(): PendingOpDao

    abstract fun noteTagRefDao(): NoteTagRefDao

    abstract fun flashcardReviewSessionDao(): FlashcardReviewSessionDao

    /**
     * An empty companion object gives code elsewhere a target for extension functions on
     * AppDatabase.Companion.
     */
    companion object
}
