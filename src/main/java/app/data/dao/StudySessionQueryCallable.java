/*
 * Turns a prepared statement into a result chosen by query number: each branch opens a cursor with
 * AppUtils.queryCursor on the DAO's database, reads it, and closes the cursor in a finally block.
 * Numbers 0, 1, 2, 5 and 6 map every row to a list of StudySessionEntity. Number 3 maps only the
 * first row or yields null, 4 yields the first column as a Long, and any other number yields a
 * Boolean. Branches 2 through 6 and the default also call statement.i() after closing the cursor,
 * while 0 and 1 leave that call to finalize.
 */
package app.data.dao;

import android.database.Cursor;

import app.billing.AppUtils;
import com.solbetro.app.data.local.entity.StudySessionEntity;

import S0.K_2;
import a2.w_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * One instance carries one statement and one query number; call() reads both fields, and finalize
 * reads them again.
 */
public final class StudySessionQueryCallable implements Callable {
    // Selects which of the DAO's queries this callable runs.
    public final int queryId;
    /**
     * Used only for its __db field, which every branch passes to AppUtils.queryCursor.
     */
    public final StudySessionDaoImpl dao;
    /**
     * Built and filled by the DAO before this callable exists; this class only reads from it and
     * calls i() on it.
     */
    public final w_2 statement;

    /**
     * Parameters arrive as DAO, statement, number, so new StudySessionQueryCallable(dao, stmt, 6)
     * selects case 6; this order differs from the field order above.
     */
    public StudySessionQueryCallable(StudySessionDaoImpl studySessionDaoImpl, w_2 roomSQLiteQuery, int i) {
        this.queryId = i;
        this.dao = studySessionDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    /**
     * Returns Object because the result type depends on queryId; a caller of number 3 must handle
     * null, while the list branches return an empty list instead.
     */
    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Numbers 0 to 6 have explicit cases; every other value, including the 7 passed by
        // subjectExists, falls to default.
        switch (this.queryId) {
            case 0: {
                // The cursor is opened inside the branch and closed in finally, so it is closed
                // even when reading a column or building an entity throws.
                Cursor cursor = AppUtils.queryCursor(this.dao.__db, this.statement);
                try {
                    // K_2.b0 is called once per column name before the row loop, and each result
                    // is reused for every row, so the mapping follows names rather than the column
                    // order of SELECT *.
                    int idIndex = K_2.b0(cursor, "id");
                    int syncUuidIndex = K_2.b0(cursor, "syncUuid");
                    int subjectIdIndex = K_2.b0(cursor, "subjectId");
                    int startTimeIndex = K_2.b0(cursor, "startTime");
                    int endTimeIndex = K_2.b0(cursor, "endTime");
                    int durationSecondsIndex = K_2.b0(cursor, "durationSeconds");
                    int isCompletedIndex = K_2.b0(cursor, "isCompleted");
                    int isPausedIndex = K_2.b0(cursor, "isPaused");
                    int notesIndex = K_2.b0(cursor, "notes");
                    int createdAtIndex = K_2.b0(cursor, "createdAt");
                    int updatedAtIndex = K_2.b0(cursor, "updatedAt");
                    int deletedAtIndex = K_2.b0(cursor, "deletedAt");
                    // The list is presized to the row count; a query matching no rows returns an
                    // empty list, never null.
                    ArrayList sessions = new ArrayList(cursor.getCount());
                    // A fresh cursor sits before the first row, so moveToNext visits each row
                    // once, and the loop body is skipped entirely when there are no rows.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String syncUuid = cursor.getString(syncUuidIndex);
                        // subjectId, endTime and deletedAt are the nullable columns here; a NULL
                        // in any of them becomes a null Long because isNull is checked first, and
                        // getLong cannot signal NULL on its own.
                        Long subjectId = cursor.isNull(subjectIdIndex) ? null : Long.valueOf(cursor.getLong(subjectIdIndex));
                        long startTime = cursor.getLong(startTimeIndex);
                        Long endTime = cursor.isNull(endTimeIndex) ? null : Long.valueOf(cursor.getLong(endTimeIndex));
                        int durationSeconds = cursor.getInt(durationSecondsIndex);
                        // Flags are stored as integers: 0 reads as false, and any other value,
                        // such as 1 or 2, reads as true.
                        boolean isCompleted = cursor.getInt(isCompletedIndex) != 0;
                        boolean isPaused = cursor.getInt(isPausedIndex) != 0;
                        // Unlike the three nullable Long columns, notes and syncUuid are read
                        // without an isNull check.
                        String notes = cursor.getString(notesIndex);
                        long createdAt = cursor.getLong(createdAtIndex);
                        long updatedAt = cursor.getLong(updatedAtIndex);
                        Long deletedAt = cursor.isNull(deletedAtIndex) ? null : Long.valueOf(cursor.getLong(deletedAtIndex));
                        // Arguments follow the same order as the column lookups above, id first
                        // and deletedAt last; changing the entity constructor means changing every
                        // branch that builds one, here and in cases 1, 2, 3, 5 and 6.
                        sessions.add(new StudySessionEntity(id, syncUuid, subjectId, startTime, endTime, durationSeconds, isCompleted, isPaused, notes, createdAt, updatedAt, deletedAt));
                    }
                    return sessions;
                } finally {
                    cursor.close();
                }
            }
            // Reads the same twelve columns into the same list shape as case 0. Like case 0, it
            // does not call statement.i() in its finally block.
            case 1: {
                Cursor cursor = AppUtils.queryCursor(this.dao.__db, this.statement);
                try {
                    int idIndex = K_2.b0(cursor, "id");
                    int syncUuidIndex = K_2.b0(cursor, "syncUuid");
                    int subjectIdIndex = K_2.b0(cursor, "subjectId");
                    int startTimeIndex = K_2.b0(cursor, "startTime");
                    int endTimeIndex = K_2.b0(cursor, "endTime");
                    int durationSecondsIndex = K_2.b0(cursor, "durationSeconds");
                    int isCompletedIndex = K_2.b0(cursor, "isCompleted");
                    int isPausedIndex = K_2.b0(cursor, "isPaused");
                    int notesIndex = K_2.b0(cursor, "notes");
                    int createdAtIndex = K_2.b0(cursor, "createdAt");
                    int updatedAtIndex = K_2.b0(cursor, "updatedAt");
                    int deletedAtIndex = K_2.b0(cursor, "deletedAt");
                    ArrayList sessions = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String syncUuid = cursor.getString(syncUuidIndex);
                        Long subjectId = cursor.isNull(subjectIdIndex) ? null : Long.valueOf(cursor.getLong(subjectIdIndex));
                        long startTime = cursor.getLong(startTimeIndex);
                        Long endTime = cursor.isNull(endTimeIndex) ? null : Long.valueOf(cursor.getLong(endTimeIndex));
                        int durationSeconds = cursor.getInt(durationSecondsIndex);
                        boolean isCompleted = cursor.getInt(isCompletedIndex) != 0;
                        boolean isPaused = cursor.getInt(isPausedIndex) != 0;
                        String notes = cursor.getString(notesIndex);
                        long createdAt = cursor.getLong(createdAtIndex);
                        long updatedAt = cursor.getLong(updatedAtIndex);
                        Long deletedAt = cursor.isNull(deletedAtIndex) ? null : Long.valueOf(cursor.getLong(deletedAtIndex));
                        sessions.add(new StudySessionEntity(id, syncUuid, subjectId, startTime, endTime, durationSeconds, isCompleted, isPaused, notes, createdAt, updatedAt, deletedAt));
                    }
                    return sessions;
                } finally {
                    cursor.close();
                }
            }
            // Same row mapping as case 0, but its finally block also calls statement.i().
            case 2: {
                Cursor cursor = AppUtils.queryCursor(this.dao.__db, this.statement);
                try {
                    int idIndex = K_2.b0(cursor, "id");
                    int syncUuidIndex = K_2.b0(cursor, "syncUuid");
                    int subjectIdIndex = K_2.b0(cursor, "subjectId");
                    int startTimeIndex = K_2.b0(cursor, "startTime");
                    int endTimeIndex = K_2.b0(cursor, "endTime");
                    int durationSecondsIndex = K_2.b0(cursor, "durationSeconds");
                    int isCompletedIndex = K_2.b0(cursor, "isCompleted");
                    int isPausedIndex = K_2.b0(cursor, "isPaused");
                    int notesIndex = K_2.b0(cursor, "notes");
                    int createdAtIndex = K_2.b0(cursor, "createdAt");
                    int updatedAtIndex = K_2.b0(cursor, "updatedAt");
                    int deletedAtIndex = K_2.b0(cursor, "deletedAt");
                    ArrayList sessions = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String syncUuid = cursor.getString(syncUuidIndex);
                        Long subjectId = cursor.isNull(subjectIdIndex) ? null : Long.valueOf(cursor.getLong(subjectIdIndex));
                        long startTime = cursor.getLong(startTimeIndex);
                        Long endTime = cursor.isNull(endTimeIndex) ? null : Long.valueOf(cursor.getLong(endTimeIndex));
                        int durationSeconds = cursor.getInt(durationSecondsIndex);
                        boolean isCompleted = cursor.getInt(isCompletedIndex) != 0;
                        boolean isPaused = cursor.getInt(isPausedIndex) != 0;
                        String notes = cursor.getString(notesIndex);
                        long createdAt = cursor.getLong(createdAtIndex);
                        long updatedAt = cursor.getLong(updatedAtIndex);
                        Long deletedAt = cursor.isNull(deletedAtIndex) ? null : Long.valueOf(cursor.getLong(deletedAtIndex));
                        sessions.add(new StudySessionEntity(id, syncUuid, subjectId, startTime, endTime, durationSeconds, isCompleted, isPaused, notes, createdAt, updatedAt, deletedAt));
                    }
                    return sessions;
                } finally {
                    cursor.close();
                    // Runs after cursor.close(), so the cursor is closed before the statement is
                    // touched, and both steps run whether the mapping returned or threw.
                    this.statement.i();
                }
            }
            case 3: {
                Cursor cursor = AppUtils.queryCursor(this.dao.__db, this.statement);
                try {
                    int idIndex = K_2.b0(cursor, "id");
                    int syncUuidIndex = K_2.b0(cursor, "syncUuid");
                    int subjectIdIndex = K_2.b0(cursor, "subjectId");
                    int startTimeIndex = K_2.b0(cursor, "startTime");
                    int endTimeIndex = K_2.b0(cursor, "endTime");
                    int durationSecondsIndex = K_2.b0(cursor, "durationSeconds");
                    int isCompletedIndex = K_2.b0(cursor, "isCompleted");
                    int isPausedIndex = K_2.b0(cursor, "isPaused");
                    int notesIndex = K_2.b0(cursor, "notes");
                    int createdAtIndex = K_2.b0(cursor, "createdAt");
                    int updatedAtIndex = K_2.b0(cursor, "updatedAt");
                    int deletedAtIndex = K_2.b0(cursor, "deletedAt");
                    // Starts as null, so an empty result returns null rather than an entity.
                    StudySessionEntity studySessionEntity = null;
                    // Only the first row is read; with three matching rows, the second and third
                    // are ignored.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        String syncUuid = cursor.getString(syncUuidIndex);
                        Long subjectId = cursor.isNull(subjectIdIndex) ? null : Long.valueOf(cursor.getLong(subjectIdIndex));
                        long startTime = cursor.getLong(startTimeIndex);
                        Long endTime = cursor.isNull(endTimeIndex) ? null : Long.valueOf(cursor.getLong(endTimeIndex));
                        int durationSeconds = cursor.getInt(durationSecondsIndex);
                        boolean isCompleted = cursor.getInt(isCompletedIndex) != 0;
                        boolean isPaused = cursor.getInt(isPausedIndex) != 0;
                        String notes = cursor.getString(notesIndex);
                        long createdAt = cursor.getLong(createdAtIndex);
                        long updatedAt = cursor.getLong(updatedAtIndex);
                        Long deletedAt = cursor.isNull(deletedAtIndex) ? null : Long.valueOf(cursor.getLong(deletedAtIndex));
                        studySessionEntity = new StudySessionEntity(id, syncUuid, subjectId, startTime, endTime, durationSeconds, isCompleted, isPaused, notes, createdAt, updatedAt, deletedAt);
                    }
                    return studySessionEntity;
                } finally {
                    cursor.close();
                    this.statement.i();
                }
            }
            case 4: {
                // No column lookup is done here; position 0 is used directly, so the statement's
                // first selected column must be the wanted value.
                Cursor cursor = AppUtils.queryCursor(this.dao.__db, this.statement);
                try {
                    // Reads column 0 of the first row as a long. A row holding 42 gives Long 42,
                    // and an empty result gives 0, so a missing row and a stored 0 look the same
                    // to the caller.
                    return cursor.moveToFirst() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
                } finally {
                    cursor.close();
                    this.statement.i();
                }
            }
            // Same row mapping and the same close-then-i() order as case 2.
            case 5: {
                Cursor cursor = AppUtils.queryCursor(this.dao.__db, this.statement);
                try {
                    int idIndex = K_2.b0(cursor, "id");
                    int syncUuidIndex = K_2.b0(cursor, "syncUuid");
                    int subjectIdIndex = K_2.b0(cursor, "subjectId");
                    int startTimeIndex = K_2.b0(cursor, "startTime");
                    int endTimeIndex = K_2.b0(cursor, "endTime");
                    int durationSecondsIndex = K_2.b0(cursor, "durationSeconds");
                    int isCompletedIndex = K_2.b0(cursor, "isCompleted");
                    int isPausedIndex = K_2.b0(cursor, "isPaused");
                    int notesIndex = K_2.b0(cursor, "notes");
                    int createdAtIndex = K_2.b0(cursor, "createdAt");
                    int updatedAtIndex = K_2.b0(cursor, "updatedAt");
                    int deletedAtIndex = K_2.b0(cursor, "deletedAt");
                    ArrayList sessions = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String syncUuid = cursor.getString(syncUuidIndex);
                        Long subjectId = cursor.isNull(subjectIdIndex) ? null : Long.valueOf(cursor.getLong(subjectIdIndex));
                        long startTime = cursor.getLong(startTimeIndex);
                        Long endTime = cursor.isNull(endTimeIndex) ? null : Long.valueOf(cursor.getLong(endTimeIndex));
                        int durationSeconds = cursor.getInt(durationSecondsIndex);
                        boolean isCompleted = cursor.getInt(isCompletedIndex) != 0;
                        boolean isPaused = cursor.getInt(isPausedIndex) != 0;
                        String notes = cursor.getString(notesIndex);
                        long createdAt = cursor.getLong(createdAtIndex);
                        long updatedAt = cursor.getLong(updatedAtIndex);
                        Long deletedAt = cursor.isNull(deletedAtIndex) ? null : Long.valueOf(cursor.getLong(deletedAtIndex));
                        sessions.add(new StudySessionEntity(id, syncUuid, subjectId, startTime, endTime, durationSeconds, isCompleted, isPaused, notes, createdAt, updatedAt, deletedAt));
                    }
                    return sessions;
                } finally {
                    cursor.close();
                    this.statement.i();
                }
            }
            // The branch findBySyncUuids selects; each row whose syncUuid matched one of the bound
            // values becomes one entity, in cursor order.
            case 6: {
                Cursor cursor = AppUtils.queryCursor(this.dao.__db, this.statement);
                try {
                    int idIndex = K_2.b0(cursor, "id");
                    int syncUuidIndex = K_2.b0(cursor, "syncUuid");
                    int subjectIdIndex = K_2.b0(cursor, "subjectId");
                    int startTimeIndex = K_2.b0(cursor, "startTime");
                    int endTimeIndex = K_2.b0(cursor, "endTime");
                    int durationSecondsIndex = K_2.b0(cursor, "durationSeconds");
                    int isCompletedIndex = K_2.b0(cursor, "isCompleted");
                    int isPausedIndex = K_2.b0(cursor, "isPaused");
                    int notesIndex = K_2.b0(cursor, "notes");
                    int createdAtIndex = K_2.b0(cursor, "createdAt");
                    int updatedAtIndex = K_2.b0(cursor, "updatedAt");
                    int deletedAtIndex = K_2.b0(cursor, "deletedAt");
                    ArrayList sessions = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String syncUuid = cursor.getString(syncUuidIndex);
                        Long subjectId = cursor.isNull(subjectIdIndex) ? null : Long.valueOf(cursor.getLong(subjectIdIndex));
                        long startTime = cursor.getLong(startTimeIndex);
                        Long endTime = cursor.isNull(endTimeIndex) ? null : Long.valueOf(cursor.getLong(endTimeIndex));
                        int durationSeconds = cursor.getInt(durationSecondsIndex);
                        boolean isCompleted = cursor.getInt(isCompletedIndex) != 0;
                        boolean isPaused = cursor.getInt(isPausedIndex) != 0;
                        String notes = cursor.getString(notesIndex);
                        long createdAt = cursor.getLong(createdAtIndex);
                        long updatedAt = cursor.getLong(updatedAtIndex);
                        Long deletedAt = cursor.isNull(deletedAtIndex) ? null : Long.valueOf(cursor.getLong(deletedAtIndex));
                        sessions.add(new StudySessionEntity(id, syncUuid, subjectId, startTime, endTime, durationSeconds, isCompleted, isPaused, notes, createdAt, updatedAt, deletedAt));
                    }
                    return sessions;
                } finally {
                    cursor.close();
                    this.statement.i();
                }
            }
            default: {
                // Like case 4, reads position 0 without a name lookup.
                Cursor cursor = AppUtils.queryCursor(this.dao.__db, this.statement);
                try {
                    // For the EXISTS query from subjectExists, the single row holds 1 when a
                    // subject with that id and a NULL deletedAt exists and 0 otherwise, giving
                    // TRUE or FALSE. A cursor with no row also gives FALSE.
                    return cursor.moveToFirst() ? Boolean.valueOf(cursor.getInt(0) != 0) : Boolean.FALSE;
                } finally {
                    cursor.close();
                    this.statement.i();
                }
            }
        }
    }

    // Queries 0 and 1 do not release their statement in call(), so it is released here.
    @Override
    public void finalize() throws Throwable {
        // Runs only when the garbage collector finalizes the callable, so for numbers 0 and 1
        // statement.i() happens at that point rather than when call() returns. Numbers 0 and 1
        // skip super.finalize(); every other number calls only super.finalize().
        switch (this.queryId) {
            case 0:
                this.statement.i();
                break;
            case 1:
                this.statement.i();
                break;
            default:
                super.finalize();
                break;
        }
    }
}
