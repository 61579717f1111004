/*
 * Runs one of two statements over pending_ops rows chosen by seq, through PendingOpStore, whose l
 * field is used as roomDatabase. Both branches build the IN list from the number of seqs and pass
 * each seq in list order starting at index 1. Each then runs the statement between
 * roomDatabase.c() and a finally-guarded roomDatabase.l().
 */
package app.data.dao;

import java.util.List;
import java.util.concurrent.Callable;

public final class PendingOpMutation implements Callable {
    // 0 deletes the given ops, anything else counts one more attempt for them
    public final int kind;
    public final PendingOpStore dao;
    public final List seqs;

    public PendingOpMutation(PendingOpStore dao, List seqs, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.seqs = seqs;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                StringBuilder sb = new StringBuilder("DELETE FROM pending_ops WHERE seq IN (");
                // The list size goes to S3.g_2.m before the closing parenthesis, so the IN list
                // matches the seqs passed below.
                S3.g_2.m(sb, this.seqs.size());
                sb.append(")");
                String query = sb.toString();
                f2.i_2 statement = ((a2.s_2) this.dao.l).e(query);
                List list = this.seqs;
                int i = 1;
                // For seqs [7, 8, 10], 7 goes in at index 1, 8 at index 2 and 10 at index 3.
                for (Long seq : (List<Long>) list) {
                    statement.z(seq, i);
                    i++;
                }
                a2.s_2 roomDatabase = (a2.s_2) this.dao.l;
                roomDatabase.c();
                try {
                    // q() is reached only when statement.c() returns normally, while l() runs
                    // either way.
                    statement.c();
                    roomDatabase.q();
                    return X4.A_2.a;
                } finally {
                    roomDatabase.l();
                }
            }
            default: {
                // The increment is computed in SQL, so a seq listed twice still matches its row
                // only once per run.
                StringBuilder sb = new StringBuilder("UPDATE pending_ops SET attempts = attempts + 1 WHERE seq IN (");
                S3.g_2.m(sb, this.seqs.size());
                sb.append(")");
                String query = sb.toString();
                f2.i_2 statement = ((a2.s_2) this.dao.l).e(query);
                List list = this.seqs;
                int i = 1;
                for (Long seq : (List<Long>) list) {
                    statement.z(seq, i);
                    i++;
                }
                a2.s_2 roomDatabase = (a2.s_2) this.dao.l;
                roomDatabase.c();
                try {
                    statement.c();
                    roomDatabase.q();
                    return X4.A_2.a;
                } finally {
                    roomDatabase.l();
                }
            }
        }
    }
}
