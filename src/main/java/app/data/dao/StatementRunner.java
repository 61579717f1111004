/*
 * Runs a parameterless shared statement chosen by kind against one of two holder types. Kinds 0
 * and 1 expect a NotificationDaoHolder as target and take the statement from its g and e fields
 * respectively, with b as roomDatabase. Any other kind expects a PendingOpStore and uses its o
 * field, with l as roomDatabase. Every branch follows the same order: get the statement, call c()
 * on roomDatabase, run the statement, call q(), then l() and d() in finally blocks.
 */
package app.data.dao;

import java.util.concurrent.Callable;

public final class StatementRunner implements Callable {
    public final int kind;
    public final Object target;

    /**
     * kind and target must agree: a PendingOpStore passed with kind 0 or 1, or a
     * NotificationDaoHolder passed with any other kind, fails with a ClassCastException inside
     * call.
     */
    public StatementRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                a2.y_2 sharedStatement = (DaoStatement) ((NotificationDaoHolder) this.target).g;
                a2.s_2 roomDatabase = (a2.s_2) ((NotificationDaoHolder) this.target).b;
                // No parameters are passed to the statement before it runs, unlike
                // LongParamStatementTask, which passes a note id.
                f2.i_2 statement = sharedStatement.a();
                try {
                    roomDatabase.c();
                    try {
                        statement.c();
                        roomDatabase.q();
                        return X4.A_2.a;
                    } finally {
                        roomDatabase.l();
                    }
                } finally {
                    // d() runs in the outer finally, so the statement returns to sharedStatement
                    // even if c() on roomDatabase throws.
                    sharedStatement.d(statement);
                }
            }
            case 1: {
                a2.y_2 sharedStatement = (DaoStatement) ((NotificationDaoHolder) this.target).e;
                a2.s_2 roomDatabase = (a2.s_2) ((NotificationDaoHolder) this.target).b;
                f2.i_2 statement = sharedStatement.a();
                try {
                    roomDatabase.c();
                    try {
                        statement.c();
                        roomDatabase.q();
                        return X4.A_2.a;
                    } finally {
                        roomDatabase.l();
                    }
                } finally {
                    sharedStatement.d(statement);
                }
            }
            default: {
                // Every kind other than 0 and 1 lands here, so an unexpected kind is treated as a
                // PendingOpStore target.
                a2.y_2 sharedStatement = (DaoStatement) ((PendingOpStore) this.target).o;
                a2.s_2 roomDatabase = (a2.s_2) ((PendingOpStore) this.target).l;
                f2.i_2 statement = sharedStatement.a();
                try {
                    roomDatabase.c();
                    try {
                        statement.c();
                        roomDatabase.q();
                        return X4.A_2.a;
                    } finally {
                        roomDatabase.l();
                    }
                } finally {
                    sharedStatement.d(statement);
                }
            }
        }
    }
}
