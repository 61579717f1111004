/*
 * Performs a single flashcard write inside a transaction on the dao's database, choosing the
 * adapter by kind. Both branches use the same order of calls: database.c() before the try, then
 * the adapter call, then database.q() only after the adapter returns, and database.l() in finally.
 */
package app.data.dao;

import a2.s_2;
import X4.A_2;

import com.solbetro.app.data.local.entity.FlashcardEntity;

import java.util.concurrent.Callable;

/** Writes a flashcard in a transaction: kind 0 inserts it and returns its id, any other kind passes it to the second adapter. */
public final class FlashcardWriteTask implements Callable {
    public final int kind;
    public final FlashcardDaoImpl dao;
    public final FlashcardEntity entity;

    public FlashcardWriteTask(FlashcardDaoImpl dao, FlashcardEntity entity, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.entity = entity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0: {
                s_2 database = (s_2) this.dao.__db;
                database.c();
                try {
                    // The Long from the adapter becomes call()'s result. If the adapter throws,
                    // q() is skipped but l() still runs.
                    Long id = ((FlashcardInsertionAdapter) this.dao.__insertionAdapterOfFlashcardEntity).insertAndReturnId(this.entity);
                    database.q();
                    return id;
                } finally {
                    database.l();
                }
            }
            default: {
                s_2 database = (s_2) this.dao.__db;
                database.c();
                try {
                    ((FlashcardDeletionOrUpdateAdapter) this.dao.__deletionOrUpdateAdapterOfFlashcardEntity).handle(this.entity);
                    database.q();
                } finally {
                    database.l();
                }
                // Returned only after the finally block has run, as the fixed result for this
                // kind.
                return A_2.a;
            }
        }
    }
}
