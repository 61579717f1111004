/*
 * Builds SQL over the study_sessions and subjects tables and passes each statement to K_2.Y with
 * the database handle, wrapped in a StudySessionQueryCallable tagged with a query number. The
 * constructor binds every helper to that same handle. The callable later reads the DAO's __db
 * field, so both queries run against one database.
 */
package app.data.dao;

import android.os.CancellationSignal;

import app.billing.FileUtils;
import com.solbetro.app.common.CancellationSignals;

import S0.K_2;
import a2.s_2;
import a2.w_2;
import b5.d_2;

import java.util.List;

public final class StudySessionDaoImpl {
    public final DayPlanInserter __deleteAdapter;
    public final DayPlanIdInserter __insertAdapter;
    public final s_2 __db;
    public final SubjectDeleteStatement __clearAdapter;
    public final SubjectDeleteStatement __resetAdapter;
    public final BulkInserter __upsertTransaction;

    public StudySessionDaoImpl(final s_2 __db) {
        this.__db = __db;
        this.__insertAdapter = new DayPlanIdInserter(__db, 18);
        new DayPlanInserter(__db, 10);
        this.__deleteAdapter = new DayPlanInserter(__db, 11);
        this.__clearAdapter = new SubjectDeleteStatement(__db, 26);
        this.__resetAdapter = new SubjectDeleteStatement(__db, 27);
        this.__upsertTransaction = new BulkInserter(new DayPlanIdInserter(__db, false, 19), new DayPlanInserter(__db, 12));
    }

    public final Object findBySyncUuids(final List<String> uuids, final d_2 continuation) {
        final StringBuilder stringBuilder = CancellationSignals.newStringBuilder("SELECT * FROM study_sessions WHERE syncUuid IN (");
        final int size = uuids.size();
        FileUtils.appendPlaceholders(stringBuilder, size);
        stringBuilder.append(")");
        final w_2 acquire = w_2.a(stringBuilder.toString(), size);
        // Bind positions start at 1, as SQL parameters do, and follow list order; two uuids fill
        // slots 1 and 2, and a duplicate uuid still takes its own slot.
        int bindIndex = 1;
        for (final String str : uuids) {
            acquire.R(str, bindIndex);
            ++bindIndex;
        }
        return K_2.Y(this.__db, new CancellationSignal(), new StudySessionQueryCallable(this, acquire, 6), continuation);
    }

    public final Object subjectExists(final long id, final d_2 continuation) {
        final w_2 acquire = w_2.a("SELECT EXISTS(SELECT 1 FROM subjects WHERE id = ? AND deletedAt IS NULL)", 1);
        // Query number 7 has no case of its own, so the callable's default branch returns a
        // Boolean from the single EXISTS value.
        return K_2.Y(this.__db, CancellationSignals.bindLong(acquire, 1, id), new StudySessionQueryCallable(this, acquire, 7), continuation);
    }
}
