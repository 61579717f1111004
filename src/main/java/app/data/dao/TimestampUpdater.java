/*
 * Binds a timestamp and a row id into a statement obtained from the owning dao and runs it between
 * db.c() and db.l(), returning X4.A_2.a. The kind value picks the type the owner is cast to: 0
 * AcademicTaskDao, 1 ReviewSessionHolder, 2 DayPlanDaoImpl, and any other value
 * StudySessionDaoImpl. Each supplies its statement adapter and database, and all four branches
 * bind and run the same way.
 */
package app.data.dao;

public final class TimestampUpdater implements java.util.concurrent.Callable {

    public final int kind;
    /**
     * Typed as Object so one class serves four dao types; a kind that does not match the owner's
     * class throws ClassCastException in call().
     */
    public final java.lang.Object dao;

    public final long id;
    public final long updatedAt;

    /**
     * Parameter order is owner, updatedAt, id, kind, while the fields are declared id then
     * updatedAt; swapping the two longs at a call site still compiles.
     */
    public TimestampUpdater(java.lang.Object owner, long updatedAt, long id, int i) {
        this.kind = i;
        this.dao = owner;
        this.updatedAt = updatedAt;
        this.id = id;
    }

    @Override
    public final java.lang.Object call() {
        switch (kind) {
            case 0:
                a2.y_2 adapter = (app.data.dao.SubjectDeleteStatement) ((app.data.dao.AcademicTaskDao) dao).statement;
                a2.s_2 db = (a2.s_2) ((app.data.dao.AcademicTaskDao) dao).database;
                f2.i_2 stmt = adapter.a();
                // the timestamp fills the first two parameters, the row id the third
                stmt.z(updatedAt, 1);
                stmt.z(updatedAt, 2);
                stmt.z(id, 3);
                // The outer finally passes stmt to adapter.d whether stmt.c(), q or l throws; the
                // inner finally makes l follow c on every path, and q runs only if stmt.c()
                // returns normally.
                try {
                    db.c();
                    try {
                        stmt.c();
                        db.q();
                    } finally {
                        db.l();
                    }
                } finally {
                    adapter.d(stmt);
                }
                return X4.A_2.a;
            case 1:
                adapter = (app.data.dao.SubjectDeleteStatement) ((app.data.dao.ReviewSessionHolder) dao).statement;
                db = (a2.s_2) ((app.data.dao.ReviewSessionHolder) dao).database;
                stmt = adapter.a();
                stmt.z(updatedAt, 1);
                stmt.z(updatedAt, 2);
                stmt.z(id, 3);
                try {
                    db.c();
                    try {
                        stmt.c();
                        db.q();
                    } finally {
                        db.l();
                    }
                } finally {
                    adapter.d(stmt);
                }
                return X4.A_2.a;
            case 2:
                adapter = (app.data.dao.SubjectDeleteStatement) ((app.data.dao.DayPlanDaoImpl) dao).statement;
                db = (a2.s_2) ((app.data.dao.DayPlanDaoImpl) dao).database;
                stmt = adapter.a();
                stmt.z(updatedAt, 1);
                stmt.z(updatedAt, 2);
                stmt.z(id, 3);
                try {
                    db.c();
                    try {
                        stmt.c();
                        db.q();
                    } finally {
                        db.l();
                    }
                } finally {
                    adapter.d(stmt);
                }
                return X4.A_2.a;
            default:
                // clearAdapter is used without a cast, so its declared type is already assignable
                // to a2.y_2; the binding and run order match the branches above.
                final a2.y_2 adapterAlt = ((app.data.dao.StudySessionDaoImpl) dao).clearAdapter;
                final a2.s_2 dbAlt = ((app.data.dao.StudySessionDaoImpl) dao).database;
                final f2.i_2 stmtAlt = adapterAlt.a();
                stmtAlt.z(updatedAt, 1);
                stmtAlt.z(updatedAt, 2);
                stmtAlt.z(id, 3);
                try {
                                dbAlt.c();
                                try {
                                    stmtAlt.c();
                                    dbAlt.q();
                                } finally {
                                    dbAlt.l();
                                }
                            } finally {
                                adapterAlt.d(stmtAlt);
                            }
                return X4.A_2.a;
        }
    }
}
