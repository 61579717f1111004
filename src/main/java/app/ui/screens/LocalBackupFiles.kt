package app.ui.screens

import android.content.Context
import android.net.Uri
import android.util.Log
import app.sync.SyncCursorStore
import com.solbetro.app.SolbeTroApp
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/*
 * The backup zip the settings' data card writes (localBackup, BackupLauncherAction kinds 2 and 3)
 * and reads back: the app's database file, checkpointed first so that it holds every row.
 */

private const val DATABASE_NAME = "solbetro.db"

/** Writes the backup zip to [uri]; false when any step fails. */
fun writeLocalBackup(context: Context, uri: Uri): Boolean = try {
    val database = (context.applicationContext as SolbeTroApp).database
    database.openHelper.writableDatabase.query("PRAGMA wal_checkpoint(FULL)").use { it.moveToFirst() }
    val output = checkNotNull(context.contentResolver.openOutputStream(uri))
    ZipOutputStream(output).use { zip ->
        zip.putNextEntry(ZipEntry(DATABASE_NAME))
        context.getDatabasePath(DATABASE_NAME).inputStream().use { it.copyTo(zip) }
        zip.closeEntry()
    }
    true
} catch (e: Exception) {
    Log.e("LocalBackup", "backup failed", e)
    false
}

/**
 * Replaces every table's rows by the backup's (read from [uri]) in one transaction, on the open
 * database. A zip without the database file is INVALID_FILE.
 */
fun restoreDatabaseFromBackup(context: Context, uri: Uri): RestoreResult {
    val copy = File(context.cacheDir, "restore.db")
    return try {
        val input = checkNotNull(context.contentResolver.openInputStream(uri))
        ZipInputStream(input).use { zip ->
            var entry = zip.nextEntry
            while (entry != null && entry.name != DATABASE_NAME) entry = zip.nextEntry
            if (entry == null) return RestoreResult.INVALID_FILE
            copy.outputStream().use { zip.copyTo(it) }
        }
        val db = (context.applicationContext as SolbeTroApp).database.openHelper.writableDatabase
        db.execSQL("ATTACH DATABASE ? AS backup", arrayOf(copy.path))
        try {
            val tables = db.query(
                "SELECT name FROM backup.sqlite_master WHERE type = 'table' AND name NOT IN (?, ?, ?)",
                arrayOf("android_metadata", "room_master_table", "sqlite_sequence"),
            ).use { cursor -> buildList { while (cursor.moveToNext()) add(cursor.getString(0)) } }
            db.beginTransaction()
            try {
                for (table in tables) {
                    db.execSQL("DELETE FROM main.`$table`")
                    db.execSQL("INSERT INTO main.`$table` SELECT * FROM backup.`$table`")
                }
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            db.execSQL("DETACH DATABASE backup")
        }
        RestoreResult.SUCCESS
    } catch (e: Exception) {
        Log.e("LocalBackup", "restore failed", e)
        RestoreResult.ERROR
    } finally {
        copy.delete()
    }
}

enum class RestoreResult { SUCCESS, INVALID_FILE, ERROR }

/** The restore as restoreDataCoroutine reads it (ReadUriCoroutine.java's body): any failure is ERROR. */
fun ReadUriCoroutine(context: Context, uri: Uri): RestoreResult =
    try { restoreDatabaseFromBackup(context, uri) } catch (e: Throwable) { RestoreResult.ERROR }

/** Forgets the sync cursors, so the next sync after the restart starts from the beginning. */
fun ClearSyncCursors(context: Context) = SyncCursorStore(context).clear2()
