/*
 * Reads from a StudySessionDao's database and maps the cursor to a result whose shape depends on
 * kind. Kinds 0 and 1 return a Long taken from the first column of the first row, and kind 5 an
 * Integer taken the same way. Kinds 2 and 3 return a list of HourlyStat, kind 4 a list of
 * StudySessionEntity, and any other value a list of SubjectStatRaw. No call() branch passes the
 * statement to i(), so one instance can be called repeatedly.
 */
package app.data.dao;

import com.solbetro.app.data.local.entity.StudySessionEntity;

import java.util.ArrayList;

public final class StudySessionQuery implements java.util.concurrent.Callable {
    /**
     * Switch key: 0 to 5 have their own branches, and anything else reads SubjectStatRaw pairs.
     */
    public final int kind;
    public final app.data.dao.StudySessionDao dao;
    public final a2.w_2 statement;

    public StudySessionQuery(app.data.dao.StudySessionDao dao, a2.w_2 statement, int i) {
        this.kind = i;
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final java.lang.Object call() {
        switch (kind) {
            case 0:
                // Locals declared in this first case are reused by later cases, because all cases
                // share one switch scope; later cases only reassign them, so wrapping this case in
                // braces would break them.
                a2.s_2 db = (a2.s_2) dao.database;
                a2.w_2 _statement = statement;
                android.database.Cursor _cursor = S3.c_2.G(db, _statement);
                try {
                    // Reads column 0 of the first row as a long; an empty result gives 0, the same
                    // value as a row holding 0.
                    Long res = _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
                    Long result = res;
                    return result;
                } finally {
                    _cursor.close();
                }
            case 1:
                db = (a2.s_2) dao.database;
                _statement = statement;
                _cursor = S3.c_2.G(db, _statement);
                try {
                    // Same first-row rule as kind 0: no rows gives 0L.
                    Long count = _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
                    Long result = count;
                    return (java.lang.Long) result;
                } finally {
                    _cursor.close();
                }
            case 2:
                db = (a2.s_2) dao.database;
                _statement = statement;
                _cursor = S3.c_2.G(db, _statement);
                try {
                    // Columns are read by position, not by name, so the query must put the int
                    // value at index 0 and the long at index 1.
                    ArrayList list = new java.util.ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // The constructor takes column 1 first and column 0 second; for example, a
                        // row (7, 3600) becomes HourlyStat(3600, 7).
                        app.data.dao.HourlyStat stat = new app.data.dao.HourlyStat(_cursor.getLong(1), _cursor.getInt(0));
                        list.add(stat);
                    }
                    ArrayList result = list;
                    return result;
                } finally {
                    _cursor.close();
                }
            // Code identical to kind 2, including the swapped argument order.
            case 3:
                db = (a2.s_2) dao.database;
                _statement = statement;
                _cursor = S3.c_2.G(db, _statement);
                try {
                    ArrayList list = new java.util.ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        app.data.dao.HourlyStat stat = new app.data.dao.HourlyStat(_cursor.getLong(1), _cursor.getInt(0));
                        list.add(stat);
                    }
                    ArrayList result = list;
                    return result;
                } finally {
                    _cursor.close();
                }
            case 4:
                db = (a2.s_2) dao.database;
                _statement = statement;
                _cursor = S3.c_2.G(db, _statement);
                try {
                    // Entity columns are located by name once per call, unlike the positional
                    // reads in the other cases.
                    final int id = S0.K_2.b0(_cursor, "id");
                    int syncUuid = S0.K_2.b0(_cursor, "syncUuid");
                    int subjectId = S0.K_2.b0(_cursor, "subjectId");
                    int startTime = S0.K_2.b0(_cursor, "startTime");
                    int endTime = S0.K_2.b0(_cursor, "endTime");
                    int durationSeconds = S0.K_2.b0(_cursor, "durationSeconds");
                    int isCompleted = S0.K_2.b0(_cursor, "isCompleted");
                    int isPaused = S0.K_2.b0(_cursor, "isPaused");
                    int notes = S0.K_2.b0(_cursor, "notes");
                    int createdAt = S0.K_2.b0(_cursor, "createdAt");
                    int updatedAt = S0.K_2.b0(_cursor, "updatedAt");
                    int deletedAt = S0.K_2.b0(_cursor, "deletedAt");
                    ArrayList list = new java.util.ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final long _tmpId = _cursor.getLong(id);
                        final String _tmpSyncUuid = _cursor.getString(syncUuid);
                        final Long _tmpSubjectId;
                        // subjectId, endTime and deletedAt are checked with isNull first because
                        // getLong cannot return null; a NULL in any of them stays null in the
                        // entity.
                        if (_cursor.isNull(subjectId)) {
                            _tmpSubjectId = null;
                        } else {
                            _tmpSubjectId = _cursor.getLong(subjectId);
                        }
                        final long _tmpStartTime = _cursor.getLong(startTime);
                        final Long _tmpEndTime;
                        if (_cursor.isNull(endTime)) {
                            _tmpEndTime = null;
                        } else {
                            _tmpEndTime = _cursor.getLong(endTime);
                        }
                        final int _tmpDurationSeconds = _cursor.getInt(durationSeconds);
                        // isCompleted and isPaused are stored as integers, and any non-zero value
                        // reads as true.
                        final boolean _tmpIsCompleted = _cursor.getInt(isCompleted) != 0;
                        final boolean _tmpIsPaused = _cursor.getInt(isPaused) != 0;
                        final String _tmpNotes = _cursor.getString(notes);
                        final long _tmpCreatedAt = _cursor.getLong(createdAt);
                        final long _tmpUpdatedAt = _cursor.getLong(updatedAt);
                        final Long _tmpDeletedAt;
                        if (_cursor.isNull(deletedAt)) {
                            _tmpDeletedAt = null;
                        } else {
                            _tmpDeletedAt = _cursor.getLong(deletedAt);
                        }
                        // Twelve values passed by position in column order; a schema change means
                        // updating the lookups, the reads and this call together.
                        StudySessionEntity entity = new com.solbetro.app.data.local.entity.StudySessionEntity(_tmpId, _tmpSyncUuid, _tmpSubjectId, _tmpStartTime, _tmpEndTime, _tmpDurationSeconds, _tmpIsCompleted, _tmpIsPaused, _tmpNotes, _tmpCreatedAt, _tmpUpdatedAt, _tmpDeletedAt);
                        list.add(entity);
                    }
                    ArrayList result = list;
                    return result;
                } finally {
                    _cursor.close();
                }
            case 5:
                db = (a2.s_2) dao.database;
                _statement = statement;
                _cursor = S3.c_2.G(db, _statement);
                try {
                    Integer count;
                    // Integer version of the first-row rule: no rows gives 0.
                    if (_cursor.moveToFirst()) {
                        count = _cursor.getInt(0);
                    } else {
                        count = 0;
                    }
                    Integer result = count;
                    return result;
                } finally {
                    _cursor.close();
                }
            default:
                db = (a2.s_2) dao.database;
                _statement = statement;
                _cursor = S3.c_2.G(db, _statement);
                try {
                    ArrayList list = new java.util.ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // Both columns are read as long and passed in column order; for example, a
                        // row (5, 1200) gives SubjectStatRaw(5, 1200).
                        app.data.dao.SubjectStatRaw stat = new app.data.dao.SubjectStatRaw(_cursor.getLong(0), _cursor.getLong(1));
                        list.add(stat);
                    }
                    ArrayList result = list;
                    return result;
                } finally {
                    _cursor.close();
                }
        }
    }

    @Override
    public final void finalize() {
        // every variant keeps its statement until this query is collected
        switch (kind) {
            case 0:
                statement.i();
                break;
            case 1:
                statement.i();
                break;
            case 2:
                statement.i();
                break;
            case 3:
                statement.i();
                break;
            case 4:
                statement.i();
                break;
            case 5:
                statement.i();
                break;
            // Kinds outside 0 to 5 also pass their statement to i() here, so every kind reaches
            // i() when the instance is finalized.
            default:
                statement.i();
                break;
        }
    }

}
