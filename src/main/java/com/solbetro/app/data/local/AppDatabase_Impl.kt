/*
 * Implements AppDatabase: it builds and caches one instance of each DAO on demand, wipes every
 * table on request, tells the invalidation tracker which tables to watch, and builds the SQLite
 * open helper. Each DAO accessor uses double-checked locking on the database object over a
 * @Volatile field. Concurrent first calls therefore create one DAO, and later calls skip the lock.
 * Some DAOs take the database in their constructor, while others are created empty and have their
 * db and statement fields set before they are published. The table names in clearAllTables and
 * createInvalidationTracker must stay in step with the entities declared on AppDatabase.
 */
package com.solbetro.app.data.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.data.dao.AcademicTaskDao
import dao.DaoInsertAdapter
import dao.DaoSharedStatement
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
import database.AppDatabaseOpenDelegate
import java.util.Collections

/**
 * DAOs are cached per database object, so two database instances never share a DAO.
 */
class AppDatabase_Impl : AppDatabase() {
  @Volatile @JvmField var _subjectDao: SubjectDao? = null
  @Volatile @JvmField var _studySessionDao: StudySessionDao? = null
  @Volatile @JvmField var _academicTaskDao: AcademicTaskDao? = null
  @Volatile @JvmField var _userSettingsDao: UserSettingsDao? = null
  @Volatile @JvmField var _routineDao: RoutineDao? = null
  @Volatile @JvmField var _dayPlanDao: DayPlanDao? = null
  @Volatile @JvmField var _dayNoteDao: DayNoteDao? = null
  @Volatile @JvmField var _profileDao: ProfileDao? = null
  @Volatile @JvmField var _notificationDao: NotificationDao? = null
  @Volatile @JvmField var _noteDao: NoteDao? = null
  @Volatile @JvmField var _noteTagDao: NoteTagDao? = null
  @Volatile @JvmField var _noteTagRefDao: NoteTagRefDao? = null
  @Volatile @JvmField var _noteImageDao: NoteImageDao? = null
  @Volatile @JvmField var _flashcardDao: FlashcardDao? = null
  @Volatile @JvmField var _flashcardReviewSessionDao: FlashcardReviewSessionDao? = null
  @Volatile @JvmField var _flashcardReviewDayDao: FlashcardReviewDayDao? = null
  @Volatile @JvmField var _pendingOpDao: PendingOpDao? = null
  @Volatile @JvmField var _syncDao: SyncDao? = null

  /**
   * Fast path: once the field is set, the volatile read returns the cached DAO without taking the
   * monitor.
   */
  override fun noteImageDao(): NoteImageDao {
    if (_noteImageDao != null) {
      return _noteImageDao!!
    }
    return synchronized(this) {
      // Checked again under the lock because another thread may have created the DAO between the
      // first check and acquiring the monitor. Without this second check, two instances could be
      // built and one would be lost.
      if (_noteImageDao == null) {
        _noteImageDao = NoteImageDao(this)
      }
      _noteImageDao!!
    }
  }

  override fun flashcardDao(): FlashcardDao {
    if (_flashcardDao != null) {
      return _flashcardDao!!
    }
    return synchronized(this) {
      if (_flashcardDao == null) {
        _flashcardDao = FlashcardDao(this)
      }
      _flashcardDao!!
    }
  }

  override fun noteTagDao(): NoteTagDao {
    if (_noteTagDao != null) {
      return _noteTagDao!!
    }
    return synchronized(this) {
      if (_noteTagDao == null) {
        _noteTagDao = NoteTagDao(this)
      }
      _noteTagDao!!
    }
  }

  override fun notificationDao(): NotificationDao {
    if (_notificationDao != null) {
      return _notificationDao!!
    }
    return synchronized(this) {
      if (_notificationDao == null) {
        // NotificationDao is built without arguments and its fields are filled in here. The shared
        // field is assigned only after all four are set, so a thread on the fast path never sees a
        // half-wired DAO.
        val dao = NotificationDao()
        dao.db = this
        dao.insertAdapter = DaoInsertAdapter(this, 14)
        dao.statement = DaoSharedStatement(this, 21)
        dao.secondStatement = DaoSharedStatement(this, 22)
        _notificationDao = dao
      }
      _notificationDao!!
    }
  }

  override fun noteDao(): NoteDao {
    if (_noteDao != null) {
      return _noteDao!!
    }
    return synchronized(this) {
      if (_noteDao == null) {
        _noteDao = NoteDao(this)
      }
      _noteDao!!
    }
  }

  override fun dayPlanDao(): DayPlanDao {
    if (_dayPlanDao != null) {
      return _dayPlanDao!!
    }
    return synchronized(this) {
      if (_dayPlanDao == null) {
        _dayPlanDao = DayPlanDao(this)
      }
      _dayPlanDao!!
    }
  }

  override fun userSettingsDao(): UserSettingsDao {
    if (_userSettingsDao != null) {
      return _userSettingsDao!!
    }
    return synchronized(this) {
      if (_userSettingsDao == null) {
        _userSettingsDao = UserSettingsDao(0, this)
      }
      _userSettingsDao!!
    }
  }

  override fun studySessionDao(): StudySessionDao {
    if (_studySessionDao != null) {
      return _studySessionDao!!
    }
    return synchronized(this) {
      if (_studySessionDao == null) {
        _studySessionDao = StudySessionDao(this)
      }
      _studySessionDao!!
    }
  }

  override fun subjectDao(): SubjectDao {
    if (_subjectDao != null) {
      return _subjectDao!!
    }
    return synchronized(this) {
      if (_subjectDao == null) {
        _subjectDao = SubjectDao(this)
      }
      _subjectDao!!
    }
  }

  override fun routineDao(): RoutineDao {
    if (_routineDao != null) {
      return _routineDao!!
    }
    return synchronized(this) {
      if (_routineDao == null) {
        // Same wire-then-publish order as notificationDao, with only db and insertAdapter set.
        val dao = RoutineDao()
        dao.db = this
        dao.insertAdapter = DaoInsertAdapter(this, 22)
        _routineDao = dao
      }
      _routineDao!!
    }
  }

  /**
   * Deletes every row of the 17 tables in one transaction, then compacts the file. The schema
   * stays, so cached DAOs and the invalidation tracker remain usable afterwards.
   */
  override fun clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes and VACUUM can take a long time.
    assertNotMainThread()
    val db = openHelper.writableDatabase
    try {
      beginTransaction()
      // Foreign key checks are deferred to commit, so the DELETE order below need not follow
      // parent and child relations. By commit every table is empty and no reference is left
      // dangling.
      db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      db.execSQL("DELETE FROM `subjects`")
      db.execSQL("DELETE FROM `study_sessions`")
      db.execSQL("DELETE FROM `academic_tasks`")
      db.execSQL("DELETE FROM `user_settings`")
      db.execSQL("DELETE FROM `routines`")
      db.execSQL("DELETE FROM `day_plans`")
      db.execSQL("DELETE FROM `day_notes`")
      db.execSQL("DELETE FROM `profile`")
      db.execSQL("DELETE FROM `notifications`")
      db.execSQL("DELETE FROM `notes`")
      db.execSQL("DELETE FROM `note_tags`")
      db.execSQL("DELETE FROM `note_tag_refs`")
      db.execSQL("DELETE FROM `note_images`")
      db.execSQL("DELETE FROM `flashcards`")
      db.execSQL("DELETE FROM `flashcard_review_sessions`")
      db.execSQL("DELETE FROM `flashcard_review_day`")
      db.execSQL("DELETE FROM `pending_ops`")
      // Not reached if any DELETE throws. endTransaction then rolls back, so no table is left half
      // cleared.
      setTransactionSuccessful()
    } finally {
      endTransaction()
      // Runs whether the transaction committed or rolled back. A FULL checkpoint copies pages from
      // the write-ahead log back into the main database file.
      db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite rejects VACUUM inside a transaction. If the caller still has an outer transaction
      // open, the vacuum is skipped.
      if (!db.inTransaction()) {
        db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Lists the 17 tables whose writes notify observers of queries; a write to a table missing here
   * would not trigger updates for queries reading it. The empty maps mean no shadow tables and no
   * views are tracked.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap = HashMap<String, String>(0)
    val _viewTables = HashMap<String, Set<String>>(0)
    return InvalidationTracker(
      this,
      _shadowTablesMap,
      _viewTables,
      "subjects",
      "study_sessions",
      "academic_tasks",
      "user_settings",
      "routines",
      "day_plans",
      "day_notes",
      "profile",
      "notifications",
      "notes",
      "note_tags",
      "note_tag_refs",
      "note_images",
      "flashcards",
      "flashcard_review_sessions",
      "flashcard_review_day",
      "pending_ops",
    )
  }

  /**
   * Wraps AppDatabaseOpenDelegate in a RoomOpenHelper and asks the builder's factory for the
   * actual SQLite helper.
   */
  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // RoomOpenHelper compares these two identity strings with the ones recorded in an existing
    // database file when it opens it.
    val _openCallback = RoomOpenHelper(config, AppDatabaseOpenDelegate(this),
        "16b254bd8001a403eb202d52f07dff6d", "732e075d59a7621a0b3ac52d5961990a")
    val context = config.context
    // config.name chooses the database file. The two false arguments leave the no-backup-directory
    // and allow-data-loss-on-recovery options off.
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(context, config.name, _openCallback, false, false)
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  /**
   * With the schema at version 1 there is nothing to migrate from, so both the migration list and
   * the required spec set are empty.
   */
  override fun getAutoMigrations(
      autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>
  ): List<Migration> {
    return ArrayList()
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    return HashSet()
  }

  /**
   * Maps each of the 18 DAO classes to an empty list, meaning none of them needs a type converter
   * passed to the builder.
   */
  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap[SubjectDao::class.java] = Collections.emptyList()
    _typeConvertersMap[StudySessionDao::class.java] = Collections.emptyList()
    _typeConvertersMap[AcademicTaskDao::class.java] = Collections.emptyList()
    _typeConvertersMap[UserSettingsDao::class.java] = Collections.emptyList()
    _typeConvertersMap[RoutineDao::class.java] = Collections.emptyList()
    _typeConvertersMap[DayPlanDao::class.java] = Collections.emptyList()
    _typeConvertersMap[DayNoteDao::class.java] = Collections.emptyList()
    _typeConvertersMap[ProfileDao::class.java] = Collections.emptyList()
    _typeConvertersMap[NotificationDao::class.java] = Collections.emptyList()
    _typeConvertersMap[NoteDao::class.java] = Collections.emptyList()
    _typeConvertersMap[NoteTagDao::class.java] = Collections.emptyList()
    _typeConvertersMap[NoteTagRefDao::class.java] = Collections.emptyList()
    _typeConvertersMap[NoteImageDao::class.java] = Collections.emptyList()
    _typeConvertersMap[FlashcardDao::class.java] = Collections.emptyList()
    _typeConvertersMap[FlashcardReviewSessionDao::class.java] = Collections.emptyList()
    _typeConvertersMap[FlashcardReviewDayDao::class.java] = Collections.emptyList()
    _typeConvertersMap[PendingOpDao::class.java] = Collections.emptyList()
    _typeConvertersMap[SyncDao::class.java] = Collections.emptyList()
    return _typeConvertersMap
  }

  override fun academicTaskDao(): AcademicTaskDao {
    if (_academicTaskDao != null) {
      return _academicTaskDao!!
    }
    return synchronized(this) {
      if (_academicTaskDao == null) {
        _academicTaskDao = AcademicTaskDao(this)
      }
      _academicTaskDao!!
    }
  }

  override fun profileDao(): ProfileDao {
    if (_profileDao != null) {
      return _profileDao!!
    }
    return synchronized(this) {
      if (_profileDao == null) {
        _profileDao = ProfileDao(this)
      }
      _profileDao!!
    }
  }

  override fun dayNoteDao(): DayNoteDao {
    if (_dayNoteDao != null) {
      return _dayNoteDao!!
    }
    return synchronized(this) {
      if (_dayNoteDao == null) {
        _dayNoteDao = DayNoteDao(this)
      }
      _dayNoteDao!!
    }
  }

  override fun flashcardReviewDayDao(): FlashcardReviewDayDao {
    if (_flashcardReviewDayDao != null) {
      return _flashcardReviewDayDao!!
    }
    return synchronized(this) {
      if (_flashcardReviewDayDao == null) {
        _flashcardReviewDayDao = FlashcardReviewDayDao(this)
      }
      _flashcardReviewDayDao!!
    }
  }

  override fun syncDao(): SyncDao {
    if (_syncDao != null) {
      return _syncDao!!
    }
    return synchronized(this) {
      if (_syncDao == null) {
        // SyncDao follows the same wire-then-publish order, with db and insertAdapter set before
        // the field is assigned.
        val dao = SyncDao()
        dao.db = this
        dao.insertAdapter = DaoInsertAdapter(this, 6)
        _syncDao = dao
      }
      _syncDao!!
    }
  }

  override fun pendingOpDao(): PendingOpDao {
    if (_pendingOpDao != null) {
      return _pendingOpDao!!
    }
    return synchronized(this) {
      if (_pendingOpDao == null) {
        _pendingOpDao = PendingOpDao(this)
      }
      _pendingOpDao!!
    }
  }

  override fun noteTagRefDao(): NoteTagRefDao {
    if (_noteTagRefDao != null) {
      return _noteTagRefDao!!
    }
    return synchronized(this) {
      if (_noteTagRefDao == null) {
        _noteTagRefDao = NoteTagRefDao(this)
      }
      _noteTagRefDao!!
    }
  }

  override fun flashcardReviewSessionDao(): FlashcardReviewSessionDao {
    if (_flashcardReviewSessionDao != null) {
      return _flashcardReviewSessionDao!!
    }
    return synchronized(this) {
      if (_flashcardReviewSessionDao == null) {
        // Constructed with one argument, then given db, insertAdapter and statement before it
        // becomes visible through the field.
        val dao = FlashcardReviewSessionDao(0)
        dao.db = this
        dao.insertAdapter = DaoInsertAdapter(this, 10)
        dao.statement = DaoSharedStatement(this, 13)
        _flashcardReviewSessionDao = dao
      }
      _flashcardReviewSessionDao!!
    }
  }
}
