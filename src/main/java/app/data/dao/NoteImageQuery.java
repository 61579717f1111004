/*
 * Reads note image rows through NoteImageDaoImpl, with kind choosing how the cursor from S3.c_2.G
 * is mapped. Kind 0 and every kind not handled elsewhere map the same named columns into a
 * NoteImageEntity list and call statement.i() after closing the cursor. Kind 1 maps two positional
 * columns into NoteImageCountRow values and leaves statement.i() to finalize. Every branch closes
 * the cursor in finally, even when mapping throws.
 */
package app.data.dao;

import android.database.Cursor;

import com.solbetro.app.data.local.entity.NoteImageEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class NoteImageQuery implements Callable {
    public final int kind;
    public final NoteImageDaoImpl dao;
    public final a2.w_2 statement;

    public NoteImageQuery(NoteImageDaoImpl dao, a2.w_2 statement, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                Cursor cursor = S3.c_2.G((a2.s_2) this.dao.a, this.statement);
                try {
                    // Column indexes are looked up by name once, before the loop, so the mapping
                    // does not depend on the column order of the result.
                    int idIndex = S0.K_2.b0(cursor, "id");
                    int noteIdIndex = S0.K_2.b0(cursor, "noteId");
                    int fileNameIndex = S0.K_2.b0(cursor, "fileName");
                    int sortOrderIndex = S0.K_2.b0(cursor, "sortOrder");
                    // getCount pre-sizes the list; an empty result yields an empty list, never
                    // null.
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long noteId = cursor.getLong(noteIdIndex);
                        String fileName = cursor.getString(fileNameIndex);
                        list.add(new NoteImageEntity(id, noteId, fileName, cursor.getInt(sortOrderIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    this.statement.i();
                }
            }
            case 1: {
                Cursor cursor = S3.c_2.G((a2.s_2) this.dao.a, this.statement);
                try {
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Column 0 is read as the note id and column 1 as the count, so the query
                        // must select them in that order.
                        list.add(new NoteImageCountRow(cursor.getLong(0), cursor.getInt(1)));
                    }
                    return list;
                } finally {
                    // Unlike kind 0 and the default branch, this branch does not call
                    // statement.i().
                    cursor.close();
                }
            }
            default: {
                Cursor cursor = S3.c_2.G((a2.s_2) this.dao.a, this.statement);
                try {
                    int idIndex = S0.K_2.b0(cursor, "id");
                    int noteIdIndex = S0.K_2.b0(cursor, "noteId");
                    int fileNameIndex = S0.K_2.b0(cursor, "fileName");
                    int sortOrderIndex = S0.K_2.b0(cursor, "sortOrder");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        long noteId = cursor.getLong(noteIdIndex);
                        String fileName = cursor.getString(fileNameIndex);
                        list.add(new NoteImageEntity(id, noteId, fileName, cursor.getInt(sortOrderIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    this.statement.i();
                }
            }
        }
    }

    // the observed count query keeps its statement until this task is collected
    @Override
    public final void finalize() throws Throwable {
        // Only kind 1 calls statement.i() here, and it skips super.finalize; other kinds already
        // called it inside call.
        switch (this.kind) {
            case 1: {
                this.statement.i();
                return;
            }
            default: {
                super.finalize();
                return;
            }
        }
    }
}
