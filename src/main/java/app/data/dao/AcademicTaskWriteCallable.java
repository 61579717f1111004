/*
 * Performs one write of an AcademicTaskEntity through the DAO's adapters, wrapped in calls on the
 * DAO's database in a fixed order: c() before the write, q() right after it inside try, and l() in
 * finally. Kind 0 returns the Long from the id adapter, and other kinds return X4.A_2.a.
 */
package app.data.dao;

import com.solbetro.app.data.local.entity.AcademicTaskEntity;

import java.util.concurrent.Callable;

public final class AcademicTaskWriteCallable implements Callable {

    // 0 inserts and returns the new id; any other value runs the second adapter.
    public final int kind;
    public final AcademicTaskDao dao;
    public final AcademicTaskEntity entity;

    public AcademicTaskWriteCallable(AcademicTaskDao academicTaskDao, AcademicTaskEntity academicTaskEntity, int i) {
        this.kind = i;
        this.dao = academicTaskDao;
        this.entity = academicTaskEntity;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                AcademicTaskDao academicTaskDao = this.dao;
                a2.s_2 database = (a2.s_2) academicTaskDao.database;
                database.c();
                Long insertedId;
                try {
                    insertedId = ((B3.e_2) academicTaskDao.idInserter).i(this.entity);
                    // q() follows the write, so a write that throws skips q() while l() still
                    // runs.
                    database.q();
                } finally {
                    database.l();
                }
                return insertedId;
            }
            default: {
                AcademicTaskDao academicTaskDao = this.dao;
                a2.s_2 database = (a2.s_2) academicTaskDao.database;
                database.c();
                try {
                    ((B3.f_2) academicTaskDao.inserter).f(this.entity);
                    database.q();
                } finally {
                    database.l();
                }
                // Nothing from f is returned, so callers of this branch get no id or count.
                return X4.A_2.a;
            }
        }
    }
}
