/*
 * Writes one RoutineEntity through a RoutineDaoImpl adapter between db.c() and db.l() on the dao's
 * database. Kind 0 calls i on the insert adapter and returns its Long; any other kind calls f on
 * the update adapter and returns X4.A_2.a. q runs only after the adapter call returns normally,
 * and l runs in finally, so an exception skips q but still reaches l.
 */
package app.data.dao;

public final class RoutineWriter implements java.util.concurrent.Callable {

    public final int kind;

    public final com.solbetro.app.data.local.entity.RoutineEntity entity;
    public final app.data.dao.RoutineDaoImpl dao;

    public RoutineWriter(app.data.dao.RoutineDaoImpl dao, com.solbetro.app.data.local.entity.RoutineEntity entity, int i) {
        this.kind = i;
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final java.lang.Object call() {
        switch (kind) {
            case 0: {
                final a2.s_2 db = (a2.s_2) dao.database;
                db.c();
                try {
                    // The cast throws ClassCastException if insertAdapter is not a
                    // DayPlanIdInserter.
                    final Long _result = ((app.data.dao.DayPlanIdInserter) dao.insertAdapter).i(entity);
                    db.q();
                    return _result;
                } finally {
                    db.l();
                }
            }
            default: {
                a2.s_2 db = (a2.s_2) dao.database;
                db.c();
                try {
                    ((app.data.dao.DayPlanInserter) dao.updateAdapter).f(entity);
                    db.q();
                    return X4.A_2.a;
                } finally {
                    db.l();
                }
            }
        }
    }
}
