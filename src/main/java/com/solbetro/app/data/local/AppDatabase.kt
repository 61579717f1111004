package com.solbetro.app.data.local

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

/**
 * Room database with one abstract accessor per DAO. Callers should get DAOs through these
 * accessors so each database has one shared instance per DAO.
 */
abstract class AppDatabase : RoomDatabase() {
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
     * An empty companion object lets extension members be declared on AppDatabase.Companion.
     */
    companion object
}
