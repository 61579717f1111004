/*
 * Runs one of the owner's two SubjectDeleteStatement objects with rowId passed in. Kind 0 uses
 * statement and returns A_2.a; any other kind uses alternateStatement and returns the Integer from
 * c() on it. The statement is taken with a() and given rowId before any database call. c(), q()
 * and l() on the database then wrap the execution, and d() hands the statement back in an outer
 * finally even when the database calls throw.
 */
package app.data.dao;

import a2.s_2;
import a2.y_2;
import f2.i_2;
import X4.A_2;

import java.util.concurrent.Callable;

/**
 * Binds a single long parameter to a shared statement and executes it inside a transaction.
 * The [kind] field selects which of the owner's two statements is used.
 */
public final class StatementCallable implements Callable {
    /**
     * 0 selects statement, and every other value, negative included, selects alternateStatement.
     */
    public final int kind;
    public final ReviewSessionHolder owner;
    public final long rowId;

    public StatementCallable(ReviewSessionHolder owner, long rowId, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.rowId = rowId;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                y_2 sharedStatement = (SubjectDeleteStatement) this.owner.statement;
                s_2 database = (s_2) this.owner.database;
                i_2 iStatement = sharedStatement.a();
                // rowId and 1 are passed to z on the statement obtained from a(), before any call
                // on the database.
                iStatement.z(this.rowId, 1);
                try {
                    database.c();
                    try {
                        iStatement.c();
                        database.q();
                    } finally {
                        database.l();
                    }
                } finally {
                    // d() runs after the inner finally has called l(), so the statement goes back
                    // only once l() has run.
                    sharedStatement.d(iStatement);
                }
                return A_2.a;
            }
            default: {
                y_2 sharedStatement2 = (SubjectDeleteStatement) this.owner.alternateStatement;
                s_2 database2 = (s_2) this.owner.database;
                i_2 iStatement2 = sharedStatement2.a();
                iStatement2.z(this.rowId, 1);
                Integer result;
                try {
                    database2.c();
                    try {
                        // result is set only when c() returns; if it throws, q() is skipped and
                        // the exception leaves after l() and d().
                        result = Integer.valueOf(iStatement2.c());
                        database2.q();
                    } finally {
                        database2.l();
                    }
                } finally {
                    sharedStatement2.d(iStatement2);
                }
                return result;
            }
        }
    }
}
