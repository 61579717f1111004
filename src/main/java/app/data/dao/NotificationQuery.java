/*
 * Reads notifications through NotificationDaoHolder, using dao.b as the database passed to
 * S3.c_2.G. Kind 0 maps every row into a NotificationEntity list, and any other kind reads a
 * single int from the first column of the first row. Both branches close the cursor in finally.
 * Neither calls statement.i() inside call; that happens only in finalize.
 */
package app.data.dao;

import android.database.Cursor;

import com.solbetro.app.data.local.entity.NotificationEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class NotificationQuery implements Callable {
    public final int kind;
    public final NotificationDaoHolder dao;
    public final a2.w_2 statement;

    public NotificationQuery(NotificationDaoHolder dao, a2.w_2 statement, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        Object count;
        switch (this.kind) {
            case 0: {
                Cursor cursor = S3.c_2.G((a2.s_2) this.dao.b, this.statement);
                try {
                    // Column indexes are resolved by name before the loop, so the select order of
                    // the six columns does not matter.
                    int idIndex = S0.K_2.b0(cursor, "id");
                    int titleIndex = S0.K_2.b0(cursor, "title");
                    int messageIndex = S0.K_2.b0(cursor, "message");
                    int typeIndex = S0.K_2.b0(cursor, "type");
                    int timestampIndex = S0.K_2.b0(cursor, "timestamp");
                    int isReadIndex = S0.K_2.b0(cursor, "isRead");
                    // getCount pre-sizes the list, and an empty cursor gives an empty list.
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idIndex);
                        String title = cursor.getString(titleIndex);
                        String message = cursor.getString(messageIndex);
                        String type = cursor.getString(typeIndex);
                        // isRead is stored as an int: any non-zero value, for example 1 or 2,
                        // becomes true, and only 0 becomes false.
                        list.add(new NotificationEntity(id, title, message, type, cursor.getLong(timestampIndex), cursor.getInt(isReadIndex) != 0));
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }
            default: {
                Cursor cursor = S3.c_2.G((a2.s_2) this.dao.b, this.statement);
                try {
                    // An empty cursor yields 0 rather than null, so this branch always returns an
                    // Integer.
                    if (cursor.moveToFirst()) {
                        count = Integer.valueOf(cursor.getInt(0));
                    } else {
                        count = 0;
                    }
                    return count;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    // observed queries keep their statement until this task is collected
    @Override
    public final void finalize() {
        // Both branches do the same work, and neither calls super.finalize.
        switch (this.kind) {
            case 0: {
                this.statement.i();
                return;
            }
            default: {
                this.statement.i();
                return;
            }
        }
    }
}
