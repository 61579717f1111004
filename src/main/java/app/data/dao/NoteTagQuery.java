/*
 * Reads tag data through NoteTagHolder, with kind choosing the cursor mapping. Kinds 0 and 3, and
 * any kind without its own case, return the first row as a NoteTagEntity, or null when there is no
 * row. Kind 1 returns a list of NoteTagUsageRow and kind 2 a list of NoteTagNameRow, both read
 * from positional columns. Every branch closes the cursor in finally. All except kind 1 also call
 * statement.i() there, and kind 1 leaves that to finalize.
 */
package app.data.dao;

import android.database.Cursor;

import com.solbetro.app.data.local.entity.NoteTagEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class NoteTagQuery implements Callable {
    public final int kind;
    public final NoteTagHolder dao;
    public final a2.w_2 statement;

    public NoteTagQuery(NoteTagHolder dao, a2.w_2 statement, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        NoteTagEntity noteTagEntity;
        switch (this.kind) {
            case 0: {
                Cursor cursor = S3.c_2.G((a2.s_2) this.dao.a, this.statement);
                try {
                    // Column indexes are resolved by name, so the select order of id, name and
                    // subjectId does not matter for this mapping.
                    int idIndex = S0.K_2.b0(cursor, "id");
                    int nameIndex = S0.K_2.b0(cursor, "name");
                    int subjectIdIndex = S0.K_2.b0(cursor, "subjectId");
                    // Only the first row is read; further rows are ignored, and an empty result
                    // gives null rather than an exception.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        String name = cursor.getString(nameIndex);
                        // subjectId is nullable: isNull is checked first, and a NULL column
                        // becomes null rather than a number.
                        noteTagEntity = new NoteTagEntity(id, name, cursor.isNull(subjectIdIndex) ? null : Long.valueOf(cursor.getLong(subjectIdIndex)));
                    } else {
                        noteTagEntity = null;
                    }
                    return noteTagEntity;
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
                        long id = cursor.getLong(0);
                        String name = cursor.getString(1);
                        // Columns are read by position: 0 is the id, 1 the name, 2 a nullable
                        // subject id and 3 an int, so the query's select order must match.
                        list.add(new NoteTagUsageRow(id, name, cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2)), cursor.getInt(3)));
                    }
                    return list;
                } finally {
                    // statement.i() is not called here; finalize does it for this kind.
                    cursor.close();
                }
            }
            case 2: {
                Cursor cursor = S3.c_2.G((a2.s_2) this.dao.a, this.statement);
                try {
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(0);
                        String name = cursor.getString(1);
                        // Only id and name are read, from columns 0 and 1.
                        list.add(new NoteTagNameRow(id, name));
                    }
                    return list;
                } finally {
                    cursor.close();
                    this.statement.i();
                }
            }
            case 3: {
                Cursor cursor = S3.c_2.G((a2.s_2) this.dao.a, this.statement);
                try {
                    int idIndex = S0.K_2.b0(cursor, "id");
                    int nameIndex = S0.K_2.b0(cursor, "name");
                    int subjectIdIndex = S0.K_2.b0(cursor, "subjectId");
                    // Kind 3 repeats kind 0's mapping exactly, including the null result for an
                    // empty cursor.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        String name = cursor.getString(nameIndex);
                        noteTagEntity = new NoteTagEntity(id, name, cursor.isNull(subjectIdIndex) ? null : Long.valueOf(cursor.getLong(subjectIdIndex)));
                    } else {
                        noteTagEntity = null;
                    }
                    return noteTagEntity;
                } finally {
                    cursor.close();
                    this.statement.i();
                }
            }
            default: {
                Cursor cursor = S3.c_2.G((a2.s_2) this.dao.a, this.statement);
                try {
                    int idIndex = S0.K_2.b0(cursor, "id");
                    int nameIndex = S0.K_2.b0(cursor, "name");
                    int subjectIdIndex = S0.K_2.b0(cursor, "subjectId");
                    // Any kind without its own case uses the same single-row mapping as kinds 0
                    // and 3.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idIndex);
                        String name = cursor.getString(nameIndex);
                        noteTagEntity = new NoteTagEntity(id, name, cursor.isNull(subjectIdIndex) ? null : Long.valueOf(cursor.getLong(subjectIdIndex)));
                    } else {
                        noteTagEntity = null;
                    }
                    return noteTagEntity;
                } finally {
                    cursor.close();
                    this.statement.i();
                }
            }
        }
    }

    // the observed usage query keeps its statement until this task is collected
    @Override
    public final void finalize() throws Throwable {
        // For kinds other than 1, only super.finalize runs, because call already passed their
        // statement to i().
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
