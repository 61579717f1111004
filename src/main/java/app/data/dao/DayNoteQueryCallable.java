/*
 * Turns the rows of a prepared query into DayNoteEntity objects from the date, syncUuid, content,
 * updatedAt and deletedAt columns, and kind chooses the result shape. Each branch gets its cursor
 * from S3.c_2.G over the holder's database and closes it in finally. Kind 1 returns only the first
 * row or null, while kinds 0, 2 and any other value return a list of all rows. Kind 0 calls
 * query.i() only from finalize, whereas the other kinds call it after every run of call().
 */
package app.data.dao;

import android.database.Cursor;

import com.solbetro.app.data.local.entity.DayNoteEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DayNoteQueryCallable implements Callable {

    // Selects which query variant call() runs.
    public final int kind;
    /**
     * Only its database field is used, and every branch casts it to a2.s_2.
     */
    public final ReviewSessionHolder dao;
    /**
     * All calls of this instance share it and nothing here rebinds it, so repeated calls run the
     * same arguments.
     */
    public final a2.w_2 query;

    public DayNoteQueryCallable(ReviewSessionHolder reviewSessionHolder, a2.w_2 roomSQLiteQuery, int i) {
        this.kind = i;
        this.dao = reviewSessionHolder;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                ReviewSessionHolder reviewSessionHolder = this.dao;
                a2.s_2 database = (a2.s_2) reviewSessionHolder.database;
                a2.w_2 query = this.query;
                Cursor cursor = S3.c_2.G(database, query);
                try {
                    // Positions are found by column name once per call and reused for each row, so
                    // the query's column order need not match the entity's argument order.
                    int dateColumn = S0.K_2.b0(cursor, "date");
                    int syncUuidColumn = S0.K_2.b0(cursor, "syncUuid");
                    int contentColumn = S0.K_2.b0(cursor, "content");
                    int updatedAtColumn = S0.K_2.b0(cursor, "updatedAt");
                    int deletedAtColumn = S0.K_2.b0(cursor, "deletedAt");
                    // Sized from getCount(), so zero rows give an empty list, never null.
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // isNull is tested first so a NULL deletedAt becomes null rather than a
                        // number. For example, a row whose deletedAt is NULL yields an entity with
                        // a null deletedAt, while its updatedAt is kept.
                        list.add(new DayNoteEntity(cursor.getLong(dateColumn), cursor.getString(syncUuidColumn), cursor.getString(contentColumn), cursor.getLong(updatedAtColumn), cursor.isNull(deletedAtColumn) ? null : Long.valueOf(cursor.getLong(deletedAtColumn))));
                    }
                    return list;
                } finally {
                    // Kind 0 closes only the cursor here and leaves query to finalize.
                    cursor.close();
                }
            }

            case 1: {
                ReviewSessionHolder reviewSessionHolder = this.dao;
                a2.s_2 database = (a2.s_2) reviewSessionHolder.database;
                a2.w_2 query = this.query;
                Cursor cursor = S3.c_2.G(database, query);
                try {
                    int dateColumn = S0.K_2.b0(cursor, "date");
                    int syncUuidColumn = S0.K_2.b0(cursor, "syncUuid");
                    int contentColumn = S0.K_2.b0(cursor, "content");
                    int updatedAtColumn = S0.K_2.b0(cursor, "updatedAt");
                    int deletedAtColumn = S0.K_2.b0(cursor, "deletedAt");
                    Object result = null;
                    // moveToFirst is false on an empty result, which leaves null to return. With
                    // several rows, only the first one is mapped.
                    if (cursor.moveToFirst()) {
                        long date = cursor.getLong(dateColumn);
                        String syncUuid = cursor.getString(syncUuidColumn);
                        String content = cursor.getString(contentColumn);
                        long updatedAt = cursor.getLong(updatedAtColumn);
                        Long deletedAt = null;
                        if (!cursor.isNull(deletedAtColumn)) {
                            deletedAt = Long.valueOf(cursor.getLong(deletedAtColumn));
                        }
                        result = new DayNoteEntity(date, syncUuid, content, updatedAt, deletedAt);
                    }
                    return result;
                } finally {
                    cursor.close();
                    // Runs after close, and still runs if mapping throws, because it sits in the
                    // same finally.
                    query.i();
                }
            }

            case 2: {
                ReviewSessionHolder reviewSessionHolder = this.dao;
                a2.s_2 database = (a2.s_2) reviewSessionHolder.database;
                a2.w_2 query = this.query;
                Cursor cursor = S3.c_2.G(database, query);
                try {
                    int dateColumn = S0.K_2.b0(cursor, "date");
                    int syncUuidColumn = S0.K_2.b0(cursor, "syncUuid");
                    int contentColumn = S0.K_2.b0(cursor, "content");
                    int updatedAtColumn = S0.K_2.b0(cursor, "updatedAt");
                    int deletedAtColumn = S0.K_2.b0(cursor, "deletedAt");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(new DayNoteEntity(cursor.getLong(dateColumn), cursor.getString(syncUuidColumn), cursor.getString(contentColumn), cursor.getLong(updatedAtColumn), cursor.isNull(deletedAtColumn) ? null : Long.valueOf(cursor.getLong(deletedAtColumn))));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.i();
                }
            }

            // Kind 3 and any other unlisted value, negatives included, land here, and rows are
            // mapped exactly as in kind 2.
            default: {
                ReviewSessionHolder reviewSessionHolder = this.dao;
                a2.s_2 database = (a2.s_2) reviewSessionHolder.database;
                a2.w_2 query = this.query;
                Cursor cursor = S3.c_2.G(database, query);
                try {
                    int dateColumn = S0.K_2.b0(cursor, "date");
                    int syncUuidColumn = S0.K_2.b0(cursor, "syncUuid");
                    int contentColumn = S0.K_2.b0(cursor, "content");
                    int updatedAtColumn = S0.K_2.b0(cursor, "updatedAt");
                    int deletedAtColumn = S0.K_2.b0(cursor, "deletedAt");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(new DayNoteEntity(cursor.getLong(dateColumn), cursor.getString(syncUuidColumn), cursor.getString(contentColumn), cursor.getLong(updatedAtColumn), cursor.isNull(deletedAtColumn) ? null : Long.valueOf(cursor.getLong(deletedAtColumn))));
                    }
                    return list;
                } finally {
                    cursor.close();
                    query.i();
                }
            }

        }
    }

    // The first variant keeps its query open across calls and releases it only here.
    @Override
    public void finalize() throws Throwable {
        // Kind 0 returns without calling super.finalize(). Every other kind calls it, since call()
        // already ran query.i() for them.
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
