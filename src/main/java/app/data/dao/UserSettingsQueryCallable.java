/*
 * Reads the first row of a prepared settings query into a UserSettingsEntity, returning null when
 * the Cursor has no rows. Both branches of call() get a Cursor from AppUtils.queryCursor using the
 * owner's database and pass ten column names to K_2.b0, using the returned ints as column indexes.
 * Each maps the first row and closes the Cursor in a finally block. They differ only in when i()
 * is called on the query: kind 0 leaves it to finalize(), and any other kind calls it right after
 * closing the Cursor.
 */
package app.data.dao;

import android.database.Cursor;

import app.billing.AppUtils;
import S0.K_2;
import a2.s_2;
import a2.w_2;
import com.solbetro.app.data.local.entity.UserSettingsEntity;

import java.util.concurrent.Callable;

/**
 * Runs a prepared query and returns the first row as a [UserSettingsEntity], or null
 * when there is none. For [kind] 0 the query is released in finalize() instead of after the call.
 */
public final class UserSettingsQueryCallable implements Callable {
    /**
     * 0 selects the branch whose query gets i() only in finalize(); every other value, negative
     * included, uses the default branch.
     */
    public final int kind;
    /**
     * Only its database field is read, cast to s_2 for AppUtils.queryCursor; any other type fails
     * with ClassCastException.
     */
    public final BulkInserter owner;
    public final w_2 query;

    public UserSettingsQueryCallable(BulkInserter owner, w_2 query, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                Cursor queryCursor = AppUtils.queryCursor((s_2) this.owner.database, this.query);
                try {
                    int columnIndex = K_2.b0(queryCursor, "id");
                    // isDarkMode and isNotificationsEnabled are stored as ints and become booleans
                    // through the != 0 test in the constructor call.
                    int columnIndex2 = K_2.b0(queryCursor, "isDarkMode");
                    int columnIndex3 = K_2.b0(queryCursor, "isNotificationsEnabled");
                    int columnIndex4 = K_2.b0(queryCursor, "themeIndex");
                    int columnIndex5 = K_2.b0(queryCursor, "fontScale");
                    int columnIndex6 = K_2.b0(queryCursor, "fontFamily");
                    int columnIndex7 = K_2.b0(queryCursor, "wakeMinutes");
                    int columnIndex8 = K_2.b0(queryCursor, "sleepMinutes");
                    int columnIndex9 = K_2.b0(queryCursor, "quietHoursStart");
                    int columnIndex10 = K_2.b0(queryCursor, "quietHoursEnd");
                    UserSettingsEntity userSettingsEntity = null;
                    // Only the first row is used; extra rows are ignored, and no row leaves the
                    // result null.
                    if (queryCursor.moveToFirst()) {
                        // Arguments follow the constructor order: id, the two flags, themeIndex,
                        // fontScale as a float, fontFamily as a string, wakeMinutes, sleepMinutes,
                        // then the two quiet-hour bounds, which become null when their column is
                        // NULL. Example: isDarkMode 2 gives true, 0 gives false, and a NULL
                        // quietHoursEnd gives null.
                        UserSettingsEntity settingsEntity = new UserSettingsEntity(
                            queryCursor.getInt(columnIndex),
                            queryCursor.getInt(columnIndex2) != 0,
                            queryCursor.getInt(columnIndex3) != 0,
                            queryCursor.getInt(columnIndex4),
                            queryCursor.getFloat(columnIndex5),
                            queryCursor.getString(columnIndex6),
                            queryCursor.getInt(columnIndex7),
                            queryCursor.getInt(columnIndex8),
                            queryCursor.isNull(columnIndex9) ? null : Integer.valueOf(queryCursor.getInt(columnIndex9)),
                            queryCursor.isNull(columnIndex10) ? null : Integer.valueOf(queryCursor.getInt(columnIndex10))
                        );
                        userSettingsEntity = settingsEntity;
                    }
                    // A null return means the query produced no rows, not a failure.
                    return userSettingsEntity;
                } finally {
                    // Kind 0 closes only the Cursor; i() on the query waits for finalize().
                    queryCursor.close();
                }
            }
            // Maps the same ten columns the same way as kind 0, including the boolean and null
            // conversions.
            default: {
                s_2 roomDatabase = (s_2) this.owner.database;
                w_2 boundQuery = this.query;
                Cursor queryCursor2 = AppUtils.queryCursor(roomDatabase, boundQuery);
                try {
                    int columnIndex11 = K_2.b0(queryCursor2, "id");
                    int columnIndex12 = K_2.b0(queryCursor2, "isDarkMode");
                    int columnIndex13 = K_2.b0(queryCursor2, "isNotificationsEnabled");
                    int columnIndex14 = K_2.b0(queryCursor2, "themeIndex");
                    int columnIndex15 = K_2.b0(queryCursor2, "fontScale");
                    int columnIndex16 = K_2.b0(queryCursor2, "fontFamily");
                    int columnIndex17 = K_2.b0(queryCursor2, "wakeMinutes");
                    int columnIndex18 = K_2.b0(queryCursor2, "sleepMinutes");
                    int columnIndex19 = K_2.b0(queryCursor2, "quietHoursStart");
                    int columnIndex20 = K_2.b0(queryCursor2, "quietHoursEnd");
                    UserSettingsEntity userSettingsEntity2 = null;
                    if (queryCursor2.moveToFirst()) {
                        UserSettingsEntity settingsEntity2 = new UserSettingsEntity(
                            queryCursor2.getInt(columnIndex11),
                            queryCursor2.getInt(columnIndex12) != 0,
                            queryCursor2.getInt(columnIndex13) != 0,
                            queryCursor2.getInt(columnIndex14),
                            queryCursor2.getFloat(columnIndex15),
                            queryCursor2.getString(columnIndex16),
                            queryCursor2.getInt(columnIndex17),
                            queryCursor2.getInt(columnIndex18),
                            queryCursor2.isNull(columnIndex19) ? null : Integer.valueOf(queryCursor2.getInt(columnIndex19)),
                            queryCursor2.isNull(columnIndex20) ? null : Integer.valueOf(queryCursor2.getInt(columnIndex20))
                        );
                        userSettingsEntity2 = settingsEntity2;
                    }
                    return userSettingsEntity2;
                } finally {
                    queryCursor2.close();
                    // Called after the Cursor is closed, and also when mapping throws, which is
                    // why finalize() defers to the superclass for these kinds.
                    boundQuery.i();
                }
            }
        }
    }

    /**
     * Calls i() on the query only for kind 0, whose call() branch never does so; kind 0 then skips
     * super.finalize(), while every other kind runs only the superclass version.
     */
    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                this.query.i();
                break;
            default:
                super.finalize();
                break;
        }
    }
}
