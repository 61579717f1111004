/*
 * Loads RoutineEntity rows through a RoutineDaoImpl's database, with kind choosing one of five
 * call() variants. Kinds 0, 1 and 2, and any value that is not 0 to 3, read every row into an
 * ArrayList. Kind 3 reads only the first row and returns one entity or null. All variants map the
 * same twelve columns the same way, including the nullable deletedAt. Kind 0 keeps its statement
 * across calls and leaves it to finalize, while kinds 1, 2, 3 and the default pass it to i() in
 * their finally blocks after closing the cursor.
 */
package app.data.dao;

public final class RoutineListLoader implements java.util.concurrent.Callable {

    /**
     * Only 0 to 3 have their own branches, so 4, 99 or -1 all run the default list read, and
     * finalize treats everything except 0 alike.
     */
    public final int kind;

    public final app.data.dao.RoutineDaoImpl dao;

    /**
     * Shared by every call() on this instance; whether it reaches i() per call or only at
     * finalization depends on kind.
     */
    public final a2.w_2 statement;

    /**
     * Nothing is checked here; a null dao fails only later, when call() reads dao.database.
     */
    public RoutineListLoader(app.data.dao.RoutineDaoImpl dao, a2.w_2 statement, int i) {
        this.kind = i;
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final java.lang.Object call() {
        switch (kind) {
            case 0: {
                a2.s_2 db = (a2.s_2) dao.database;
                a2.w_2 query = statement;
                // Obtained before the try, so a failure here leaves no cursor to close.
                android.database.Cursor _cursor = S3.c_2.G(db, query);
                try {
                    // Column positions are resolved by name once per call, before the loop, and
                    // reused for every row.
                    int _cursorIndexOfId = S0.K_2.b0(_cursor, "id");
                    int _cursorIndexOfSyncUuid = S0.K_2.b0(_cursor, "syncUuid");
                    int _cursorIndexOfTitle = S0.K_2.b0(_cursor, "title");
                    int _cursorIndexOfIcon = S0.K_2.b0(_cursor, "icon");
                    int _cursorIndexOfColor = S0.K_2.b0(_cursor, "color");
                    int _cursorIndexOfIsActive = S0.K_2.b0(_cursor, "isActive");
                    int _cursorIndexOfCreatedAt = S0.K_2.b0(_cursor, "createdAt");
                    int _cursorIndexOfSortOrder = S0.K_2.b0(_cursor, "sortOrder");
                    int _cursorIndexOfIsVariable = S0.K_2.b0(_cursor, "isVariable");
                    int _cursorIndexOfDefaultMinutes = S0.K_2.b0(_cursor, "defaultMinutes");
                    int _cursorIndexOfUpdatedAt = S0.K_2.b0(_cursor, "updatedAt");
                    int _cursorIndexOfDeletedAt = S0.K_2.b0(_cursor, "deletedAt");
                    // getCount sizes the list up front; an empty result gives capacity 0 and an
                    // empty list, never null.
                    java.util.ArrayList result = new java.util.ArrayList(_cursor.getCount());
                    // A fresh cursor sits before the first row, so moveToNext visits each row once
                    // starting at the first, and returns false at once on an empty result.
                    while (_cursor.moveToNext()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        java.lang.String _tmpSyncUuid = _cursor.getString(_cursorIndexOfSyncUuid);
                        java.lang.String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        java.lang.String _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        // color is read as a long, so stored values beyond the int range keep
                        // their full width.
                        long _tmpColor = _cursor.getLong(_cursorIndexOfColor);
                        // Booleans are stored as integers: 0 gives false and any non-zero value,
                        // such as 1 or 2, gives true.
                        boolean _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
                        long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                        boolean _tmpIsVariable = _cursor.getInt(_cursorIndexOfIsVariable) != 0;
                        int _tmpDefaultMinutes = _cursor.getInt(_cursorIndexOfDefaultMinutes);
                        long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        Long _tmpDeletedAt;
                        // deletedAt is the only column checked with isNull: getLong has no null
                        // result, so the check keeps a missing value as null instead of turning it
                        // into a number.
                        if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                            _tmpDeletedAt = null;
                        } else {
                            _tmpDeletedAt = _cursor.getLong(_cursorIndexOfDeletedAt);
                        }
                        // Arguments go in column order by position; changing the entity's
                        // constructor means changing this mapping in all five branches.
                        result.add(new com.solbetro.app.data.local.entity.RoutineEntity(_tmpId, _tmpSyncUuid, _tmpTitle, _tmpIcon, _tmpColor, _tmpIsActive, _tmpCreatedAt, _tmpSortOrder, _tmpIsVariable, _tmpDefaultMinutes, _tmpUpdatedAt, _tmpDeletedAt));
                    }
                    return result;
                } finally {
                    // Only the cursor is closed; kind 0 leaves its statement for finalize.
                    _cursor.close();
                }
            }
            // Same list read as kind 0, except that the statement goes to i() at the end of each
            // call.
            case 1: {
                a2.s_2 db = (a2.s_2) dao.database;
                a2.w_2 query = statement;
                android.database.Cursor _cursor = S3.c_2.G(db, query);
                try {
                    int _cursorIndexOfId = S0.K_2.b0(_cursor, "id");
                    int _cursorIndexOfSyncUuid = S0.K_2.b0(_cursor, "syncUuid");
                    int _cursorIndexOfTitle = S0.K_2.b0(_cursor, "title");
                    int _cursorIndexOfIcon = S0.K_2.b0(_cursor, "icon");
                    int _cursorIndexOfColor = S0.K_2.b0(_cursor, "color");
                    int _cursorIndexOfIsActive = S0.K_2.b0(_cursor, "isActive");
                    int _cursorIndexOfCreatedAt = S0.K_2.b0(_cursor, "createdAt");
                    int _cursorIndexOfSortOrder = S0.K_2.b0(_cursor, "sortOrder");
                    int _cursorIndexOfIsVariable = S0.K_2.b0(_cursor, "isVariable");
                    int _cursorIndexOfDefaultMinutes = S0.K_2.b0(_cursor, "defaultMinutes");
                    int _cursorIndexOfUpdatedAt = S0.K_2.b0(_cursor, "updatedAt");
                    int _cursorIndexOfDeletedAt = S0.K_2.b0(_cursor, "deletedAt");
                    // Same sizing as kind 0: capacity equals the row count, zero for an empty
                    // result.
                    java.util.ArrayList result = new java.util.ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        java.lang.String _tmpSyncUuid = _cursor.getString(_cursorIndexOfSyncUuid);
                        java.lang.String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        java.lang.String _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        long _tmpColor = _cursor.getLong(_cursorIndexOfColor);
                        boolean _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
                        long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                        boolean _tmpIsVariable = _cursor.getInt(_cursorIndexOfIsVariable) != 0;
                        int _tmpDefaultMinutes = _cursor.getInt(_cursorIndexOfDefaultMinutes);
                        long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        Long _tmpDeletedAt;
                        // A NULL deletedAt stays null; a stored 42 becomes Long 42.
                        if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                            _tmpDeletedAt = null;
                        } else {
                            _tmpDeletedAt = _cursor.getLong(_cursorIndexOfDeletedAt);
                        }
                        result.add(new com.solbetro.app.data.local.entity.RoutineEntity(_tmpId, _tmpSyncUuid, _tmpTitle, _tmpIcon, _tmpColor, _tmpIsActive, _tmpCreatedAt, _tmpSortOrder, _tmpIsVariable, _tmpDefaultMinutes, _tmpUpdatedAt, _tmpDeletedAt));
                    }
                    return result;
                } finally {
                    _cursor.close();
                    // Runs after the cursor is closed and also when mapping throws, so for this
                    // kind finalize has nothing left to do with the statement.
                    query.i();
                }
            }
            // Code identical to kind 1; any difference in output comes from the statement and dao
            // passed to the constructor.
            case 2: {
                a2.s_2 db = (a2.s_2) dao.database;
                a2.w_2 query = statement;
                android.database.Cursor _cursor = S3.c_2.G(db, query);
                try {
                    int _cursorIndexOfId = S0.K_2.b0(_cursor, "id");
                    int _cursorIndexOfSyncUuid = S0.K_2.b0(_cursor, "syncUuid");
                    int _cursorIndexOfTitle = S0.K_2.b0(_cursor, "title");
                    int _cursorIndexOfIcon = S0.K_2.b0(_cursor, "icon");
                    int _cursorIndexOfColor = S0.K_2.b0(_cursor, "color");
                    int _cursorIndexOfIsActive = S0.K_2.b0(_cursor, "isActive");
                    int _cursorIndexOfCreatedAt = S0.K_2.b0(_cursor, "createdAt");
                    int _cursorIndexOfSortOrder = S0.K_2.b0(_cursor, "sortOrder");
                    int _cursorIndexOfIsVariable = S0.K_2.b0(_cursor, "isVariable");
                    int _cursorIndexOfDefaultMinutes = S0.K_2.b0(_cursor, "defaultMinutes");
                    int _cursorIndexOfUpdatedAt = S0.K_2.b0(_cursor, "updatedAt");
                    int _cursorIndexOfDeletedAt = S0.K_2.b0(_cursor, "deletedAt");
                    // Empty results give an empty list here too, not null.
                    java.util.ArrayList result = new java.util.ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        java.lang.String _tmpSyncUuid = _cursor.getString(_cursorIndexOfSyncUuid);
                        java.lang.String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        java.lang.String _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        long _tmpColor = _cursor.getLong(_cursorIndexOfColor);
                        boolean _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
                        long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                        boolean _tmpIsVariable = _cursor.getInt(_cursorIndexOfIsVariable) != 0;
                        int _tmpDefaultMinutes = _cursor.getInt(_cursorIndexOfDefaultMinutes);
                        long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        Long _tmpDeletedAt;
                        if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                            _tmpDeletedAt = null;
                        } else {
                            _tmpDeletedAt = _cursor.getLong(_cursorIndexOfDeletedAt);
                        }
                        result.add(new com.solbetro.app.data.local.entity.RoutineEntity(_tmpId, _tmpSyncUuid, _tmpTitle, _tmpIcon, _tmpColor, _tmpIsActive, _tmpCreatedAt, _tmpSortOrder, _tmpIsVariable, _tmpDefaultMinutes, _tmpUpdatedAt, _tmpDeletedAt));
                    }
                    return result;
                } finally {
                    _cursor.close();
                    // Same ordering as kind 1: close the cursor first, then pass the statement to
                    // i().
                    query.i();
                }
            }
            // Single-row variant: returns the first routine in the result, or null when there are
            // no rows.
            case 3: {
                a2.s_2 db = (a2.s_2) dao.database;
                a2.w_2 query = statement;
                android.database.Cursor _cursor = S3.c_2.G(db, query);
                try {
                    int _cursorIndexOfId = S0.K_2.b0(_cursor, "id");
                    int _cursorIndexOfSyncUuid = S0.K_2.b0(_cursor, "syncUuid");
                    int _cursorIndexOfTitle = S0.K_2.b0(_cursor, "title");
                    int _cursorIndexOfIcon = S0.K_2.b0(_cursor, "icon");
                    int _cursorIndexOfColor = S0.K_2.b0(_cursor, "color");
                    int _cursorIndexOfIsActive = S0.K_2.b0(_cursor, "isActive");
                    int _cursorIndexOfCreatedAt = S0.K_2.b0(_cursor, "createdAt");
                    int _cursorIndexOfSortOrder = S0.K_2.b0(_cursor, "sortOrder");
                    int _cursorIndexOfIsVariable = S0.K_2.b0(_cursor, "isVariable");
                    int _cursorIndexOfDefaultMinutes = S0.K_2.b0(_cursor, "defaultMinutes");
                    int _cursorIndexOfUpdatedAt = S0.K_2.b0(_cursor, "updatedAt");
                    int _cursorIndexOfDeletedAt = S0.K_2.b0(_cursor, "deletedAt");
                    final com.solbetro.app.data.local.entity.RoutineEntity _result;
                    // moveToFirst replaces the loop, so rows after the first are ignored.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final java.lang.String _tmpSyncUuid;
                        _tmpSyncUuid = _cursor.getString(_cursorIndexOfSyncUuid);
                        final java.lang.String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final java.lang.String _tmpIcon;
                        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        final long _tmpColor;
                        _tmpColor = _cursor.getLong(_cursorIndexOfColor);
                        final boolean _tmpIsActive;
                        // Same integer-to-boolean rule as the list variants: non-zero reads as
                        // true.
                        _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        final int _tmpSortOrder;
                        _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                        final boolean _tmpIsVariable;
                        _tmpIsVariable = _cursor.getInt(_cursorIndexOfIsVariable) != 0;
                        final int _tmpDefaultMinutes;
                        _tmpDefaultMinutes = _cursor.getInt(_cursorIndexOfDefaultMinutes);
                        final long _tmpUpdatedAt;
                        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        final java.lang.Long _tmpDeletedAt;
                        // Same null handling for deletedAt as the list variants; a non-null value
                        // is boxed into a Long.
                        if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                            _tmpDeletedAt = null;
                        } else {
                            _tmpDeletedAt = _cursor.getLong(_cursorIndexOfDeletedAt);
                        }
                        _result = new com.solbetro.app.data.local.entity.RoutineEntity(_tmpId,_tmpSyncUuid,_tmpTitle,_tmpIcon,_tmpColor,_tmpIsActive,_tmpCreatedAt,_tmpSortOrder,_tmpIsVariable,_tmpDefaultMinutes,_tmpUpdatedAt,_tmpDeletedAt);
                    } else {
                        // Callers must handle null here; this is the only branch in this class
                        // that can return null instead of a list.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Reached on both the found and the empty path, after the cursor is closed.
                    query.i();
                }
            }
            // Reached for every kind other than 0 to 3; it repeats the list read of kinds 1 and 2,
            // including the per-call i().
            default: {
                a2.s_2 db = (a2.s_2) dao.database;
                a2.w_2 query = statement;
                android.database.Cursor _cursor = S3.c_2.G(db, query);
                try {
                    int _cursorIndexOfId = S0.K_2.b0(_cursor, "id");
                    int _cursorIndexOfSyncUuid = S0.K_2.b0(_cursor, "syncUuid");
                    int _cursorIndexOfTitle = S0.K_2.b0(_cursor, "title");
                    int _cursorIndexOfIcon = S0.K_2.b0(_cursor, "icon");
                    int _cursorIndexOfColor = S0.K_2.b0(_cursor, "color");
                    int _cursorIndexOfIsActive = S0.K_2.b0(_cursor, "isActive");
                    int _cursorIndexOfCreatedAt = S0.K_2.b0(_cursor, "createdAt");
                    int _cursorIndexOfSortOrder = S0.K_2.b0(_cursor, "sortOrder");
                    int _cursorIndexOfIsVariable = S0.K_2.b0(_cursor, "isVariable");
                    int _cursorIndexOfDefaultMinutes = S0.K_2.b0(_cursor, "defaultMinutes");
                    int _cursorIndexOfUpdatedAt = S0.K_2.b0(_cursor, "updatedAt");
                    int _cursorIndexOfDeletedAt = S0.K_2.b0(_cursor, "deletedAt");
                    // Capacity comes from getCount; an empty result yields an empty list.
                    java.util.ArrayList result = new java.util.ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        java.lang.String _tmpSyncUuid = _cursor.getString(_cursorIndexOfSyncUuid);
                        java.lang.String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        java.lang.String _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        long _tmpColor = _cursor.getLong(_cursorIndexOfColor);
                        boolean _tmpIsActive = _cursor.getInt(_cursorIndexOfIsActive) != 0;
                        long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        int _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
                        boolean _tmpIsVariable = _cursor.getInt(_cursorIndexOfIsVariable) != 0;
                        int _tmpDefaultMinutes = _cursor.getInt(_cursorIndexOfDefaultMinutes);
                        long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        Long _tmpDeletedAt;
                        // A NULL deletedAt stays null, while any stored number is kept as a boxed
                        // Long.
                        if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
                            _tmpDeletedAt = null;
                        } else {
                            _tmpDeletedAt = _cursor.getLong(_cursorIndexOfDeletedAt);
                        }
                        // Twelve values passed by position in column order, the same as in the
                        // other branches.
                        result.add(new com.solbetro.app.data.local.entity.RoutineEntity(_tmpId, _tmpSyncUuid, _tmpTitle, _tmpIcon, _tmpColor, _tmpIsActive, _tmpCreatedAt, _tmpSortOrder, _tmpIsVariable, _tmpDefaultMinutes, _tmpUpdatedAt, _tmpDeletedAt));
                    }
                    return result;
                } finally {
                    _cursor.close();
                    // The statement goes to i() after close, so finalize leaves it alone for this
                    // kind.
                    query.i();
                }
            }
        }
    }

    @Override
    public void finalize() throws java.lang.Throwable {
        // Only kind 0 reaches statement.i() here, matching the one call() branch whose finally
        // block does not call it.
        switch (kind) {
            case 0:
                // the repeatable query keeps its statement until this loader is collected
                statement.i();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
