/*
 * Writes one SubjectEntity through the repository's adapters in a fixed order on its database: c()
 * first, then the write and q() inside try, then l() in finally even when the write throws. Kind 0
 * returns the Long produced by the id adapter, and every other kind returns X4.A_2.a.
 */
package app.data.dao;

import com.solbetro.app.data.local.entity.SubjectEntity;

import java.util.concurrent.Callable;

public final class SubjectWriteCallable implements Callable {

    // 0 inserts and returns the new id; any other value runs the second adapter.
    public final int kind;
    public final ScheduleRepository dao;
    public final SubjectEntity entity;

    public SubjectWriteCallable(ScheduleRepository scheduleRepository, SubjectEntity subjectEntity, int i) {
        this.kind = i;
        this.dao = scheduleRepository;
        this.entity = subjectEntity;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                ScheduleRepository scheduleRepository = this.dao;
                a2.s_2 database = (a2.s_2) scheduleRepository.database;
                // c() sits outside try, so if it throws, l() is never called for this run.
                database.c();
                Long insertedId;
                try {
                    insertedId = ((B3.e_2) scheduleRepository.idInserter).i(this.entity);
                    database.q();
                } finally {
                    database.l();
                }
                // insertedId is assigned before q(), so it is always set when this line is
                // reached.
                return insertedId;
            }
            default: {
                ScheduleRepository scheduleRepository = this.dao;
                a2.s_2 database = (a2.s_2) scheduleRepository.database;
                database.c();
                try {
                    ((B3.f_2) scheduleRepository.inserter).f(this.entity);
                    database.q();
                } finally {
                    database.l();
                }
                return X4.A_2.a;
            }
        }
    }
}
