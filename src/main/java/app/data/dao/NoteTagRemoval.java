/*
 * Runs the shared two-parameter statement from dao.c with a tag name and a subject id, using dao.a
 * as roomDatabase. The statement is executed between c() and a finally-guarded l().
 */
package app.data.dao;

import java.util.concurrent.Callable;

public final class NoteTagRemoval implements Callable {
    public final NoteTagHolder dao;
    public final String tagName;
    public final long subjectId;

    public NoteTagRemoval(NoteTagHolder dao, String tagName, long subjectId) {
        this.dao = dao;
        this.tagName = tagName;
        this.subjectId = subjectId;
    }

    @Override
    public final Object call() {
        a2.y_2 sharedStatement = (DaoStatement) this.dao.c;
        a2.s_2 roomDatabase = (a2.s_2) this.dao.a;
        f2.i_2 statement = sharedStatement.a();
        // The name goes in at index 1 and the subject id at index 2, so the statement's parameters
        // must follow that order.
        statement.R(this.tagName, 1);
        statement.z(this.subjectId, 2);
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
            // The statement is handed back to sharedStatement even when running it throws.
            sharedStatement.d(statement);
        }
    }
}
