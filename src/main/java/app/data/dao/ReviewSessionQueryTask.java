/*
 * Maps review session query results from the ProfileRepository's database into a list of Long ids,
 * lists of FlashcardReviewSessionEntity or a single Long, depending on kind. Every branch passes
 * the repository's database and the stored query to c_2.G and closes the cursor whether the
 * mapping succeeds or fails. Kinds 1 and 2 share the same row mapping. Where query.i() runs is
 * split between call() and finalize() by kind.
 */
package app.data.dao;

import android.database.Cursor;

import a2.s_2;
import a2.w_2;
import S0.K_2;
import S3.c_2;

import com.solbetro.app.data.local.entity.FlashcardReviewSessionEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs one of the review session queries chosen by {@code kind}: 0 lists ids, 1 and 2 list sessions
 * and any other kind reads a single total. Kinds 0 and 1 release their query after the call, the
 * others when the task is finalized.
 */
public final class ReviewSessionQueryTask implements Callable {
    /**
     * Values 0, 1 and 2 have their own branches, and any other value, including 3, reads a total.
     * finalize() acts only on 2 and 3, so a kind above 3 never reaches query.i() in this class.
     */
    public final int kind;
    /**
     * Only its database field is read, and it is cast to s_2 before each query.
     */
    public final ProfileRepository repository;
    public final w_2 query;

    public ReviewSessionQueryTask(ProfileRepository repository, w_2 query, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0: {
                Cursor cursor = c_2.G((s_2) this.repository.database, this.query);
                try {
                    // Each id is read by position from column 0, so the query must return the id
                    // first. An empty result yields an empty list.
                    ArrayList ids = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ids.add(Long.valueOf(cursor.getLong(0)));
                    }
                    return ids;
                } finally {
                    cursor.close();
                    this.query.i();
                }
            }
            case 1: {
                Cursor cursor = c_2.G((s_2) this.repository.database, this.query);
                try {
                    // Nine column indexes are computed once before the loop and reused for each
                    // row.
                    int idColumn = K_2.b0(cursor, "id");
                    int syncUuidColumn = K_2.b0(cursor, "syncUuid");
                    int startedAtColumn = K_2.b0(cursor, "startedAt");
                    int durationSecondsColumn = K_2.b0(cursor, "durationSeconds");
                    int cardsReviewedColumn = K_2.b0(cursor, "cardsReviewed");
                    int difficultyColumn = K_2.b0(cursor, "difficulty");
                    int createdAtColumn = K_2.b0(cursor, "createdAt");
                    int updatedAtColumn = K_2.b0(cursor, "updatedAt");
                    int deletedAtColumn = K_2.b0(cursor, "deletedAt");
                    ArrayList sessions = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        String syncUuid = cursor.getString(syncUuidColumn);
                        long startedAt = cursor.getLong(startedAtColumn);
                        int durationSeconds = cursor.getInt(durationSecondsColumn);
                        int cardsReviewed = cursor.getInt(cardsReviewedColumn);
                        String difficulty = cursor.getString(difficultyColumn);
                        long createdAt = cursor.getLong(createdAtColumn);
                        long updatedAt = cursor.getLong(updatedAtColumn);
                        // deletedAt is the only nullable column here. isNull is checked first
                        // because getLong cannot signal NULL, so a row without deletedAt keeps
                        // null.
                        Long deletedAt = cursor.isNull(deletedAtColumn) ? null : Long.valueOf(cursor.getLong(deletedAtColumn));
                        // Arguments follow the FlashcardReviewSessionEntity constructor order. The
                        // three long timestamps sit next to each other, so a swap among them would
                        // still compile.
                        sessions.add(new FlashcardReviewSessionEntity(id, syncUuid, startedAt, durationSeconds, cardsReviewed, difficulty, createdAt, updatedAt, deletedAt));
                    }
                    return sessions;
                } finally {
                    cursor.close();
                    this.query.i();
                }
            }
            case 2: {
                // Maps rows exactly like kind 1. Only where query.i() runs differs.
                Cursor cursor = c_2.G((s_2) this.repository.database, this.query);
                try {
                    int idColumn = K_2.b0(cursor, "id");
                    int syncUuidColumn = K_2.b0(cursor, "syncUuid");
                    int startedAtColumn = K_2.b0(cursor, "startedAt");
                    int durationSecondsColumn = K_2.b0(cursor, "durationSeconds");
                    int cardsReviewedColumn = K_2.b0(cursor, "cardsReviewed");
                    int difficultyColumn = K_2.b0(cursor, "difficulty");
                    int createdAtColumn = K_2.b0(cursor, "createdAt");
                    int updatedAtColumn = K_2.b0(cursor, "updatedAt");
                    int deletedAtColumn = K_2.b0(cursor, "deletedAt");
                    ArrayList sessions = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        String syncUuid = cursor.getString(syncUuidColumn);
                        long startedAt = cursor.getLong(startedAtColumn);
                        int durationSeconds = cursor.getInt(durationSecondsColumn);
                        int cardsReviewed = cursor.getInt(cardsReviewedColumn);
                        String difficulty = cursor.getString(difficultyColumn);
                        long createdAt = cursor.getLong(createdAtColumn);
                        long updatedAt = cursor.getLong(updatedAtColumn);
                        // The deletedAt null check is written inline in the constructor call, with
                        // the same result as in kind 1.
                        sessions.add(new FlashcardReviewSessionEntity(id, syncUuid, startedAt, durationSeconds, cardsReviewed, difficulty, createdAt, updatedAt, cursor.isNull(deletedAtColumn) ? null : Long.valueOf(cursor.getLong(deletedAtColumn))));
                    }
                    return sessions;
                } finally {
                    // Only the cursor is closed here. For this kind, query.i() is in finalize().
                    cursor.close();
                }
            }
            default: {
                Cursor cursor = c_2.G((s_2) this.repository.database, this.query);
                try {
                    // When moveToFirst() is false there is no row, and the total falls back to 0.
                    // Otherwise column 0 of the first row is read, so a row holding 3600 returns
                    // Long 3600.
                    Long total = Long.valueOf(cursor.moveToFirst() ? cursor.getLong(0) : 0L);
                    // close() is called before the return on success and in the catch on failure,
                    // which covers both paths without a finally block. The error is rethrown
                    // unchanged.
                    cursor.close();
                    return total;
                } catch (Throwable error) {
                    cursor.close();
                    throw error;
                }
            }
        }
    }

    /**
     * Kinds 2 and 3 call query.i() and return without calling super.finalize(). Every other kind
     * only delegates, so kinds 0 and 1, which already called i() in call(), do not call it a
     * second time here.
     */
    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 2:
                this.query.i();
                return;
            case 3:
                this.query.i();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
