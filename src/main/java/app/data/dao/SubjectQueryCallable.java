/*
 * Maps the rows of a prepared query into SubjectEntity objects, and kind chooses the result shape
 * and when query.i() runs. Every branch takes its cursor from S3.c_2.G over the repository's
 * database, finds the thirteen column positions by name, and passes the values to the constructor
 * in one fixed order. Kind 3 returns the first row as one entity or null, while kinds 0, 1, 2, 4
 * and any other value return a list of every row. Kind 0 closes only the cursor and leaves
 * query.i() to finalize, while the other kinds call it in finally after each run.
 */
package app.data.dao;

import android.database.Cursor;

import com.solbetro.app.data.local.entity.SubjectEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SubjectQueryCallable implements Callable {

    // Selects which query variant call() runs.
    public final int kind;
    /**
     * Only its database field is read, and each branch casts it to a2.s_2. If another type is
     * stored there, call() throws ClassCastException before any cursor is opened.
     */
    public final ScheduleRepository dao;
    /**
     * One query serves every call of this instance and nothing here rebinds its arguments, so
     * calling again repeats the same query.
     */
    public final a2.w_2 query;

    public SubjectQueryCallable(ScheduleRepository scheduleRepository, a2.w_2 roomSQLiteQuery, int i) {
        this.kind = i;
        this.dao = scheduleRepository;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                ScheduleRepository scheduleRepository = this.dao;
                a2.s_2 database = (a2.s_2) scheduleRepository.database;
                a2.w_2 query = this.query;
                // G runs before try, so if it throws there is no cursor to close and finally is
                // skipped.
                Cursor cursor = S3.c_2.G(database, query);
                try {
                    // Positions are looked up by name once per call and reused for every row, so
                    // the query's column order can differ from the constructor's argument order.
                    int idColumn = S0.K_2.b0(cursor, "id");
                    int syncUuidColumn = S0.K_2.b0(cursor, "syncUuid");
                    int nameColumn = S0.K_2.b0(cursor, "name");
                    int iconColumn = S0.K_2.b0(cursor, "icon");
                    int colorColumn = S0.K_2.b0(cursor, "color");
                    int targetHoursColumn = S0.K_2.b0(cursor, "targetHours");
                    int totalStudyMinutesColumn = S0.K_2.b0(cursor, "totalStudyMinutes");
                    int sessionCountColumn = S0.K_2.b0(cursor, "sessionCount");
                    int isActiveColumn = S0.K_2.b0(cursor, "isActive");
                    int createdAtColumn = S0.K_2.b0(cursor, "createdAt");
                    int sortOrderColumn = S0.K_2.b0(cursor, "sortOrder");
                    int updatedAtColumn = S0.K_2.b0(cursor, "updatedAt");
                    int deletedAtColumn = S0.K_2.b0(cursor, "deletedAt");
                    // Sized from getCount() so the list is allocated once. Zero rows give an empty
                    // list, never null.
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Argument order must match the constructor: id, syncUuid, name, icon,
                        // color, targetHours, totalStudyMinutes, sessionCount, isActive,
                        // createdAt, sortOrder, updatedAt, deletedAt. Swapping two values of the
                        // same type here would still compile but would mix the fields.
                        list.add(new SubjectEntity(cursor.getLong(idColumn), cursor.getString(syncUuidColumn), cursor.getString(nameColumn), cursor.getString(iconColumn), cursor.getLong(colorColumn), cursor.getInt(targetHoursColumn), cursor.getLong(totalStudyMinutesColumn), cursor.getInt(sessionCountColumn), cursor.getInt(isActiveColumn) != 0, cursor.getLong(createdAtColumn), cursor.getInt(sortOrderColumn), cursor.getLong(updatedAtColumn), cursor.isNull(deletedAtColumn) ? null : Long.valueOf(cursor.getLong(deletedAtColumn))));
                    }
                    return list;
                } finally {
                    // Only the cursor is closed and query.i() is not called in this branch, which
                    // is why kind 0 handles it in finalize.
                    cursor.close();
                }
            }

            case 1: {
                ScheduleRepository scheduleRepository = this.dao;
                a2.s_2 database = (a2.s_2) scheduleRepository.database;
                a2.w_2 query = this.query;
                // If G throws here, the try is never entered, so neither close nor query.i() runs
                // for this call.
                Cursor cursor = S3.c_2.G(database, query);
                try {
                    int idColumn = S0.K_2.b0(cursor, "id");
                    int syncUuidColumn = S0.K_2.b0(cursor, "syncUuid");
                    int nameColumn = S0.K_2.b0(cursor, "name");
                    int iconColumn = S0.K_2.b0(cursor, "icon");
                    int colorColumn = S0.K_2.b0(cursor, "color");
                    int targetHoursColumn = S0.K_2.b0(cursor, "targetHours");
                    int totalStudyMinutesColumn = S0.K_2.b0(cursor, "totalStudyMinutes");
                    int sessionCountColumn = S0.K_2.b0(cursor, "sessionCount");
                    int isActiveColumn = S0.K_2.b0(cursor, "isActive");
                    int createdAtColumn = S0.K_2.b0(cursor, "createdAt");
                    int sortOrderColumn = S0.K_2.b0(cursor, "sortOrder");
                    int updatedAtColumn = S0.K_2.b0(cursor, "updatedAt");
                    int deletedAtColumn = S0.K_2.b0(cursor, "deletedAt");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // isActive is stored as an integer and compared with 0, so 0 maps to false
                        // and 1, 2 or -1 all map to true.
                        list.add(new SubjectEntity(cursor.getLong(idColumn), cursor.getString(syncUuidColumn), cursor.getString(nameColumn), cursor.getString(iconColumn), cursor.getLong(colorColumn), cursor.getInt(targetHoursColumn), cursor.getLong(totalStudyMinutesColumn), cursor.getInt(sessionCountColumn), cursor.getInt(isActiveColumn) != 0, cursor.getLong(createdAtColumn), cursor.getInt(sortOrderColumn), cursor.getLong(updatedAtColumn), cursor.isNull(deletedAtColumn) ? null : Long.valueOf(cursor.getLong(deletedAtColumn))));
                    }
                    // The list holds entities in cursor order. Nothing here sorts by sortOrder, so
                    // any ordering comes from the query itself.
                    return list;
                } finally {
                    cursor.close();
                    // query.i() follows close in the same finally, so it runs even when mapping a
                    // row throws.
                    query.i();
                }
            }

            case 2: {
                ScheduleRepository scheduleRepository = this.dao;
                a2.s_2 database = (a2.s_2) scheduleRepository.database;
                a2.w_2 query = this.query;
                Cursor cursor = S3.c_2.G(database, query);
                try {
                    int idColumn = S0.K_2.b0(cursor, "id");
                    int syncUuidColumn = S0.K_2.b0(cursor, "syncUuid");
                    int nameColumn = S0.K_2.b0(cursor, "name");
                    int iconColumn = S0.K_2.b0(cursor, "icon");
                    // color is read with getLong, so a stored value such as 3000000000, above the
                    // int maximum of 2147483647, reaches the entity whole.
                    int colorColumn = S0.K_2.b0(cursor, "color");
                    int targetHoursColumn = S0.K_2.b0(cursor, "targetHours");
                    int totalStudyMinutesColumn = S0.K_2.b0(cursor, "totalStudyMinutes");
                    int sessionCountColumn = S0.K_2.b0(cursor, "sessionCount");
                    int isActiveColumn = S0.K_2.b0(cursor, "isActive");
                    int createdAtColumn = S0.K_2.b0(cursor, "createdAt");
                    int sortOrderColumn = S0.K_2.b0(cursor, "sortOrder");
                    int updatedAtColumn = S0.K_2.b0(cursor, "updatedAt");
                    int deletedAtColumn = S0.K_2.b0(cursor, "deletedAt");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Same mapping as kind 1, because the branch code is identical and only
                        // the query the caller passed in differs.
                        list.add(new SubjectEntity(cursor.getLong(idColumn), cursor.getString(syncUuidColumn), cursor.getString(nameColumn), cursor.getString(iconColumn), cursor.getLong(colorColumn), cursor.getInt(targetHoursColumn), cursor.getLong(totalStudyMinutesColumn), cursor.getInt(sessionCountColumn), cursor.getInt(isActiveColumn) != 0, cursor.getLong(createdAtColumn), cursor.getInt(sortOrderColumn), cursor.getLong(updatedAtColumn), cursor.isNull(deletedAtColumn) ? null : Long.valueOf(cursor.getLong(deletedAtColumn))));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.i();
                }
            }

            case 3: {
                ScheduleRepository scheduleRepository = this.dao;
                a2.s_2 database = (a2.s_2) scheduleRepository.database;
                a2.w_2 query = this.query;
                Cursor cursor = S3.c_2.G(database, query);
                try {
                    int idColumn = S0.K_2.b0(cursor, "id");
                    int syncUuidColumn = S0.K_2.b0(cursor, "syncUuid");
                    int nameColumn = S0.K_2.b0(cursor, "name");
                    int iconColumn = S0.K_2.b0(cursor, "icon");
                    int colorColumn = S0.K_2.b0(cursor, "color");
                    int targetHoursColumn = S0.K_2.b0(cursor, "targetHours");
                    int totalStudyMinutesColumn = S0.K_2.b0(cursor, "totalStudyMinutes");
                    int sessionCountColumn = S0.K_2.b0(cursor, "sessionCount");
                    int isActiveColumn = S0.K_2.b0(cursor, "isActive");
                    int createdAtColumn = S0.K_2.b0(cursor, "createdAt");
                    int sortOrderColumn = S0.K_2.b0(cursor, "sortOrder");
                    int updatedAtColumn = S0.K_2.b0(cursor, "updatedAt");
                    int deletedAtColumn = S0.K_2.b0(cursor, "deletedAt");
                    Object result = null;
                    // moveToFirst is false when there are no rows, which leaves result null. With
                    // several rows, only the first is mapped and the rest are ignored.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idColumn);
                        String syncUuid = cursor.getString(syncUuidColumn);
                        String name = cursor.getString(nameColumn);
                        String icon = cursor.getString(iconColumn);
                        long color = cursor.getLong(colorColumn);
                        // targetHours, sessionCount and sortOrder are read as int, and
                        // totalStudyMinutes, createdAt and updatedAt as long, matching the
                        // constructor's parameter types in that order.
                        int targetHours = cursor.getInt(targetHoursColumn);
                        long totalStudyMinutes = cursor.getLong(totalStudyMinutesColumn);
                        int sessionCount = cursor.getInt(sessionCountColumn);
                        boolean isActive = cursor.getInt(isActiveColumn) != 0;
                        long createdAt = cursor.getLong(createdAtColumn);
                        int sortOrder = cursor.getInt(sortOrderColumn);
                        long updatedAt = cursor.getLong(updatedAtColumn);
                        Long deletedAt = null;
                        // isNull is checked first so that a NULL deletedAt stays null instead of
                        // being read as a number.
                        if (!cursor.isNull(deletedAtColumn)) {
                            deletedAt = Long.valueOf(cursor.getLong(deletedAtColumn));
                        }
                        result = new SubjectEntity(id, syncUuid, name, icon, color, targetHours, totalStudyMinutes, sessionCount, isActive, createdAt, sortOrder, updatedAt, deletedAt);
                    }
                    // Declared as Object, so callers receive either a SubjectEntity or null and
                    // must handle both.
                    return result;
                } finally {
                    cursor.close();
                    // Runs on the empty-result path too, since finally covers both outcomes.
                    query.i();
                }
            }

            case 4: {
                ScheduleRepository scheduleRepository = this.dao;
                a2.s_2 database = (a2.s_2) scheduleRepository.database;
                a2.w_2 query = this.query;
                Cursor cursor = S3.c_2.G(database, query);
                try {
                    int idColumn = S0.K_2.b0(cursor, "id");
                    int syncUuidColumn = S0.K_2.b0(cursor, "syncUuid");
                    int nameColumn = S0.K_2.b0(cursor, "name");
                    int iconColumn = S0.K_2.b0(cursor, "icon");
                    int colorColumn = S0.K_2.b0(cursor, "color");
                    int targetHoursColumn = S0.K_2.b0(cursor, "targetHours");
                    int totalStudyMinutesColumn = S0.K_2.b0(cursor, "totalStudyMinutes");
                    int sessionCountColumn = S0.K_2.b0(cursor, "sessionCount");
                    int isActiveColumn = S0.K_2.b0(cursor, "isActive");
                    int createdAtColumn = S0.K_2.b0(cursor, "createdAt");
                    int sortOrderColumn = S0.K_2.b0(cursor, "sortOrder");
                    int updatedAtColumn = S0.K_2.b0(cursor, "updatedAt");
                    int deletedAtColumn = S0.K_2.b0(cursor, "deletedAt");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Identical to kinds 1 and 2 row for row. For example, a row with isActive
                        // 1 and deletedAt NULL yields an entity with isActive true and deletedAt
                        // null.
                        list.add(new SubjectEntity(cursor.getLong(idColumn), cursor.getString(syncUuidColumn), cursor.getString(nameColumn), cursor.getString(iconColumn), cursor.getLong(colorColumn), cursor.getInt(targetHoursColumn), cursor.getLong(totalStudyMinutesColumn), cursor.getInt(sessionCountColumn), cursor.getInt(isActiveColumn) != 0, cursor.getLong(createdAtColumn), cursor.getInt(sortOrderColumn), cursor.getLong(updatedAtColumn), cursor.isNull(deletedAtColumn) ? null : Long.valueOf(cursor.getLong(deletedAtColumn))));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.i();
                }
            }

            // Any kind other than 0 to 4 lands here, negatives included, and builds the same list
            // as kind 4.
            default: {
                ScheduleRepository scheduleRepository = this.dao;
                a2.s_2 database = (a2.s_2) scheduleRepository.database;
                a2.w_2 query = this.query;
                Cursor cursor = S3.c_2.G(database, query);
                try {
                    int idColumn = S0.K_2.b0(cursor, "id");
                    int syncUuidColumn = S0.K_2.b0(cursor, "syncUuid");
                    int nameColumn = S0.K_2.b0(cursor, "name");
                    int iconColumn = S0.K_2.b0(cursor, "icon");
                    int colorColumn = S0.K_2.b0(cursor, "color");
                    int targetHoursColumn = S0.K_2.b0(cursor, "targetHours");
                    int totalStudyMinutesColumn = S0.K_2.b0(cursor, "totalStudyMinutes");
                    int sessionCountColumn = S0.K_2.b0(cursor, "sessionCount");
                    int isActiveColumn = S0.K_2.b0(cursor, "isActive");
                    int createdAtColumn = S0.K_2.b0(cursor, "createdAt");
                    int sortOrderColumn = S0.K_2.b0(cursor, "sortOrder");
                    int updatedAtColumn = S0.K_2.b0(cursor, "updatedAt");
                    int deletedAtColumn = S0.K_2.b0(cursor, "deletedAt");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // totalStudyMinutes uses getLong, so running totals beyond the int range
                        // are kept intact.
                        list.add(new SubjectEntity(cursor.getLong(idColumn), cursor.getString(syncUuidColumn), cursor.getString(nameColumn), cursor.getString(iconColumn), cursor.getLong(colorColumn), cursor.getInt(targetHoursColumn), cursor.getLong(totalStudyMinutesColumn), cursor.getInt(sessionCountColumn), cursor.getInt(isActiveColumn) != 0, cursor.getLong(createdAtColumn), cursor.getInt(sortOrderColumn), cursor.getLong(updatedAtColumn), cursor.isNull(deletedAtColumn) ? null : Long.valueOf(cursor.getLong(deletedAtColumn))));
                    }
                    return list;
                } finally {
                    cursor.close();
                    // As in kinds 1 to 4, this call comes after close, so the cursor is released
                    // before query.i() runs.
                    query.i();
                }
            }

        }
    }

    // The first variant keeps its query open across calls and releases it only here.
    @Override
    public void finalize() throws Throwable {
        // Kind 0 returns without calling super.finalize(). Every other kind calls it instead of
        // query.i(), since call() already ran query.i() for them.
        switch (this.kind) {
            case 0:
                this.query.i();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
