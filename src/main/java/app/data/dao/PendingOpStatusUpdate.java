/*
 * Runs the shared three-parameter statement from dao.n for one pending op, using dao.l as
 * roomDatabase. It returns the int from statement.c() boxed as an Integer.
 */
package app.data.dao;

import java.util.concurrent.Callable;

public final class PendingOpStatusUpdate implements Callable {
    public final int maxAttempts;
    public final String status;
    public final PendingOpStore dao;
    public final long seq;

    public PendingOpStatusUpdate(PendingOpStore dao, String status, long seq) {
        this.dao = dao;
        this.status = status;
        // maxAttempts is fixed at 12 rather than taken from the caller. It goes in at index 2,
        // between status at index 1 and seq at index 3.
        this.maxAttempts = 12;
        this.seq = seq;
    }

    @Override
    public final Object call() {
        a2.y_2 sharedStatement = (DaoStatement) this.dao.n;
        a2.s_2 roomDatabase = (a2.s_2) this.dao.l;
        f2.i_2 statement = sharedStatement.a();
        statement.R(this.status, 1);
        statement.z(this.maxAttempts, 2);
        statement.z(this.seq, 3);
        try {
            roomDatabase.c();
            try {
                // The result is captured before q(), so it can be returned after l() runs in the
                // finally.
                Integer updated = Integer.valueOf(statement.c());
                roomDatabase.q();
                return updated;
            } finally {
                roomDatabase.l();
            }
        } finally {
            sharedStatement.d(statement);
        }
    }
}
