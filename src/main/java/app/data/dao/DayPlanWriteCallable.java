/*
 * Writes one DayPlanEntity through the owner's database, with kind choosing the writer and the
 * result. Kind 0 passes the entity to f on the owner's inserter and returns A_2.a; any other kind
 * passes it to i on the idInserter and returns that value as a Long. Both branches call c() on the
 * database before the write, q() only after the write returns, and l() in a finally block.
 */
package app.data.dao;

import com.solbetro.app.data.local.entity.DayPlanEntity;

import a2.s_2;
import X4.A_2;

import java.util.concurrent.Callable;

/**
 * Writes a [DayPlanEntity] inside a transaction. [kind] 0 uses the inserter and returns Unit,
 * any other kind uses the id inserter and returns the id it yields.
 */
public final class DayPlanWriteCallable implements Callable {
    public final int kind;
    public final DayPlanDaoImpl owner;
    public final DayPlanEntity entity;

    public DayPlanWriteCallable(DayPlanDaoImpl owner, DayPlanEntity entity, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                DayPlanDaoImpl dayPlanDaoImpl = this.owner;
                ((s_2) dayPlanDaoImpl.database).c();
                // If the write throws, q() is skipped but l() still runs before the exception
                // leaves call().
                try {
                    ((DayPlanInserter) dayPlanDaoImpl.inserter).f(this.entity);
                    ((s_2) dayPlanDaoImpl.database).q();
                    return A_2.a;
                } finally {
                    ((s_2) dayPlanDaoImpl.database).l();
                }
            }
            default: {
                DayPlanDaoImpl dayPlanDaoImpl2 = this.owner;
                ((s_2) dayPlanDaoImpl2.database).c();
                try {
                    // The long from the idInserter is boxed before q(), so the value is held and
                    // returned after l() runs in finally.
                    Long insertedId = Long.valueOf(((DayPlanIdInserter) dayPlanDaoImpl2.idInserter).i(this.entity));
                    ((s_2) dayPlanDaoImpl2.database).q();
                    return insertedId;
                } finally {
                    ((s_2) dayPlanDaoImpl2.database).l();
                }
            }
        }
    }
}
