/*
 * Reads pending_ops data through PendingOpStore, with kind choosing how the cursor from S3.c_2.G
 * over dao.l becomes a value. Kind 0 returns the first column of the first row as an Integer.
 * Kinds 1 and 2 return that column as a Boolean. Any other kind maps all rows into PendingOpEntity
 * objects. Each branch closes the cursor and then calls statement.i() in finally.
 */
package app.data.dao;

import android.database.Cursor;

import com.solbetro.app.data.local.entity.PendingOpEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PendingOpQuery implements Callable {
    public final int kind;
    public final PendingOpStore dao;
    public final a2.w_2 statement;

    public PendingOpQuery(PendingOpStore dao, a2.w_2 statement, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        Object value;
        switch (this.kind) {
            case 0: {
                Cursor cursor = S3.c_2.G((a2.s_2) this.dao.l, this.statement);
                try {
                    // No row gives 0 rather than null; the early return in the else still passes
                    // through finally, so the cursor is closed and statement.i() runs.
                    if (cursor.moveToFirst()) {
                        value = Integer.valueOf(cursor.getInt(0));
                    } else {
                        value = 0;
                        return value;
                    }
                    return value;
                } finally {
                    cursor.close();
                    this.statement.i();
                }
            }
            case 1: {
                Cursor cursor = S3.c_2.G((a2.s_2) this.dao.l, this.statement);
                try {
                    if (cursor.moveToFirst()) {
                        // Any non-zero int, for example 1 or 5, is true; both 0 and an empty
                        // result give false.
                        value = Boolean.valueOf(cursor.getInt(0) != 0);
                    } else {
                        value = false;
                    }
                    return value;
                } finally {
                    cursor.close();
                    this.statement.i();
                }
            }
            case 2: {
                Cursor cursor = S3.c_2.G((a2.s_2) this.dao.l, this.statement);
                try {
                    if (cursor.moveToFirst()) {
                        // Kind 2 uses exactly the same Boolean mapping as kind 1.
                        value = Boolean.valueOf(cursor.getInt(0) != 0);
                    } else {
                        value = false;
                    }
                    return value;
                } finally {
                    cursor.close();
                    this.statement.i();
                }
            }
            default: {
                Cursor cursor = S3.c_2.G((a2.s_2) this.dao.l, this.statement);
                try {
                    // Columns are found by name, so their select order does not matter. createdAt
                    // is read as a long and attempts as an int.
                    int seqIndex = S0.K_2.b0(cursor, "seq");
                    int tableNameIndex = S0.K_2.b0(cursor, "tableName");
                    int entityUuidIndex = S0.K_2.b0(cursor, "entityUuid");
                    int opTypeIndex = S0.K_2.b0(cursor, "opType");
                    int createdAtIndex = S0.K_2.b0(cursor, "createdAt");
                    int attemptsIndex = S0.K_2.b0(cursor, "attempts");
                    // getCount pre-sizes the list, and an empty cursor returns an empty list.
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long seq = cursor.getLong(seqIndex);
                        String tableName = cursor.getString(tableNameIndex);
                        String entityUuid = cursor.getString(entityUuidIndex);
                        String opType = cursor.getString(opTypeIndex);
                        list.add(new PendingOpEntity(seq, tableName, entityUuid, opType, cursor.getLong(createdAtIndex), cursor.getInt(attemptsIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    this.statement.i();
                }
            }
        }
    }
}
