/*
 * Runs one of two single-parameter statements held by a NotificationDaoHolder, passing noteId with
 * index 1. Kind 0 takes the statement from dao.d and every other kind takes it from dao.f. Both
 * then follow the same nested try blocks against the object in dao.b.
 */
package app.data.dao;

import java.util.concurrent.Callable;

public final class LongParamStatementTask implements Callable {
    public final int kind;
    public final NotificationDaoHolder dao;
    public final long noteId;

    public LongParamStatementTask(NotificationDaoHolder dao, long noteId, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.noteId = noteId;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                a2.y_2 sharedStatement = (DaoStatement) this.dao.d;
                a2.s_2 roomDatabase = (a2.s_2) this.dao.b;
                // The statement from sharedStatement.a() goes back through sharedStatement.d in
                // the outer finally, so it is returned even when running it throws.
                f2.i_2 statement = sharedStatement.a();
                statement.z(this.noteId, 1);
                try {
                    // roomDatabase.c() is matched by roomDatabase.l() in the inner finally, and
                    // q() is reached only when statement.c() returns normally.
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
                // Same sequence as kind 0; only the source of the statement differs, which here is
                // dao.f.
                a2.y_2 sharedStatement = (DaoStatement) this.dao.f;
                a2.s_2 roomDatabase = (a2.s_2) this.dao.b;
                f2.i_2 statement = sharedStatement.a();
                statement.z(this.noteId, 1);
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
