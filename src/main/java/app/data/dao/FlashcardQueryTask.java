/*
 * Turns flashcard query results into a list of FlashcardEntity objects, a single entity or an
 * Integer count, depending on the kind fixed at construction. call() passes the dao's __db and the
 * stored query to c_2.G, walks the returned Cursor and closes it in a finally block in every
 * branch. All three fields are final, so a task cannot be switched to another kind or query after
 * it is built. Where query.i() runs differs by kind and is split between call() and finalize().
 */
package app.data.dao;

import android.database.Cursor;

import a2.s_2;
import a2.w_2;
import S0.K_2;
import S3.c_2;

import com.solbetro.app.data.local.entity.FlashcardEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs one of the flashcard queries chosen by {@code kind}: 0 lists all rows, 1 reads the first row,
 * 2 counts rows and any other kind lists all rows of an observed query. Kinds 0 and 1 release their
 * query after the call, the others when the task is finalized.
 */
public final class FlashcardQueryTask implements Callable {
    /**
     * Selects the branch in both call() and finalize(). Values 0, 1 and 2 have their own branches
     * in call() and every other value falls to the default list branch, while finalize() singles
     * out 2 and 3.
     */
    public final int kind;
    /**
     * Only its __db field is read here, and it is cast to s_2 before each query.
     */
    public final FlashcardDaoImpl dao;
    /**
     * Passed unchanged to c_2.G in every branch. query.i() is called on it from call() for kinds 0
     * and 1 and from finalize() for kinds 2 and 3.
     */
    public final w_2 query;

    public FlashcardQueryTask(FlashcardDaoImpl dao, w_2 query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0: {
                // The cursor is obtained before the try, so if c_2.G throws there is no cursor to
                // close and the finally block, including query.i(), does not run.
                Cursor cursor = c_2.G((s_2) this.dao.__db, this.query);
                try {
                    // All fifteen column indexes are computed once, before the first row, and
                    // reused for every row. K_2.b0 is given the exact column names that the entity
                    // is built from.
                    int idColumn = K_2.b0(cursor, "id");
                    int subjectIdColumn = K_2.b0(cursor, "subjectId");
                    int frontColumn = K_2.b0(cursor, "front");
                    int backColumn = K_2.b0(cursor, "back");
                    int statusColumn = K_2.b0(cursor, "status");
                    int difficultyColumn = K_2.b0(cursor, "difficulty");
                    int knownCountColumn = K_2.b0(cursor, "knownCount");
                    int missedCountColumn = K_2.b0(cursor, "missedCount");
                    int easeFactorColumn = K_2.b0(cursor, "easeFactor");
                    int intervalDaysColumn = K_2.b0(cursor, "intervalDays");
                    int dueAtColumn = K_2.b0(cursor, "dueAt");
                    int reviewCountColumn = K_2.b0(cursor, "reviewCount");
                    int lastReviewedAtColumn = K_2.b0(cursor, "lastReviewedAt");
                    int createdAtColumn = K_2.b0(cursor, "createdAt");
                    int updatedAtColumn = K_2.b0(cursor, "updatedAt");
                    // getCount() only sizes the list up front. An empty result still yields an
                    // empty list, not null.
                    ArrayList cards = new ArrayList(cursor.getCount());
                    // A fresh cursor sits before the first row, so moveToNext() visits each row
                    // once and the list keeps the cursor's order.
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        // subjectId is nullable. isNull is checked first because getLong alone
                        // cannot tell a NULL apart from a stored number.
                        Long subjectId = cursor.isNull(subjectIdColumn) ? null : Long.valueOf(cursor.getLong(subjectIdColumn));
                        String front = cursor.getString(frontColumn);
                        String back = cursor.getString(backColumn);
                        String status = cursor.getString(statusColumn);
                        String difficulty = cursor.getString(difficultyColumn);
                        int knownCount = cursor.getInt(knownCountColumn);
                        int missedCount = cursor.getInt(missedCountColumn);
                        double easeFactor = cursor.getDouble(easeFactorColumn);
                        int intervalDays = cursor.getInt(intervalDaysColumn);
                        long dueAt = cursor.getLong(dueAtColumn);
                        int reviewCount = cursor.getInt(reviewCountColumn);
                        // lastReviewedAt gets the same null check, so a NULL column stays null in
                        // the entity.
                        Long lastReviewedAt = cursor.isNull(lastReviewedAtColumn) ? null : Long.valueOf(cursor.getLong(lastReviewedAtColumn));
                        long createdAt = cursor.getLong(createdAtColumn);
                        long updatedAt = cursor.getLong(updatedAtColumn);
                        // Arguments follow the FlashcardEntity constructor order. Swapping two
                        // fields of the same type, such as knownCount and missedCount, would still
                        // compile but would store each value in the other's slot.
                        cards.add(new FlashcardEntity(id, subjectId, front, back, status, difficulty, knownCount, missedCount, easeFactor, intervalDays, dueAt, reviewCount, lastReviewedAt, createdAt, updatedAt));
                    }
                    return cards;
                } finally {
                    // close() comes before query.i(), and both run whether the mapping returns
                    // normally or throws.
                    cursor.close();
                    this.query.i();
                }
            }
            case 1: {
                // Uses the same column lookups as kind 0, but only the first row is mapped and any
                // further rows are ignored.
                Cursor cursor = c_2.G((s_2) this.dao.__db, this.query);
                try {
                    int idColumn = K_2.b0(cursor, "id");
                    int subjectIdColumn = K_2.b0(cursor, "subjectId");
                    int frontColumn = K_2.b0(cursor, "front");
                    int backColumn = K_2.b0(cursor, "back");
                    int statusColumn = K_2.b0(cursor, "status");
                    int difficultyColumn = K_2.b0(cursor, "difficulty");
                    int knownCountColumn = K_2.b0(cursor, "knownCount");
                    int missedCountColumn = K_2.b0(cursor, "missedCount");
                    int easeFactorColumn = K_2.b0(cursor, "easeFactor");
                    int intervalDaysColumn = K_2.b0(cursor, "intervalDays");
                    int dueAtColumn = K_2.b0(cursor, "dueAt");
                    int reviewCountColumn = K_2.b0(cursor, "reviewCount");
                    int lastReviewedAtColumn = K_2.b0(cursor, "lastReviewedAt");
                    int createdAtColumn = K_2.b0(cursor, "createdAt");
                    int updatedAtColumn = K_2.b0(cursor, "updatedAt");
                    // Declared before the row check, so it stays null unless the column holds a
                    // value.
                    Long lastReviewedAt = null;
                    // moveToFirst() is false for an empty result, and the call then returns null
                    // instead of an entity, so callers must handle null.
                    if (cursor.moveToFirst()) {
                        long id = cursor.getLong(idColumn);
                        Long subjectId = cursor.isNull(subjectIdColumn) ? null : Long.valueOf(cursor.getLong(subjectIdColumn));
                        String front = cursor.getString(frontColumn);
                        String back = cursor.getString(backColumn);
                        String status = cursor.getString(statusColumn);
                        String difficulty = cursor.getString(difficultyColumn);
                        int knownCount = cursor.getInt(knownCountColumn);
                        int missedCount = cursor.getInt(missedCountColumn);
                        double easeFactor = cursor.getDouble(easeFactorColumn);
                        int intervalDays = cursor.getInt(intervalDaysColumn);
                        long dueAt = cursor.getLong(dueAtColumn);
                        int reviewCount = cursor.getInt(reviewCountColumn);
                        if (!cursor.isNull(lastReviewedAtColumn)) {
                            lastReviewedAt = Long.valueOf(cursor.getLong(lastReviewedAtColumn));
                        }
                        long createdAt = cursor.getLong(createdAtColumn);
                        long updatedAt = cursor.getLong(updatedAtColumn);
                        return new FlashcardEntity(id, subjectId, front, back, status, difficulty, knownCount, missedCount, easeFactor, intervalDays, dueAt, reviewCount, lastReviewedAt, createdAt, updatedAt);
                    }
                    return null;
                } finally {
                    cursor.close();
                    this.query.i();
                }
            }
            case 2: {
                // count starts at 0, so an empty result gives Integer 0 rather than null.
                int count = 0;
                Cursor cursor = c_2.G((s_2) this.dao.__db, this.query);
                try {
                    if (cursor.moveToFirst()) {
                        // The count is read by position from column 0, so the query must return it
                        // as its first column. For example, a single row holding 5 returns
                        // Integer.valueOf(5).
                        count = cursor.getInt(0);
                    }
                    return Integer.valueOf(count);
                } finally {
                    // Only the cursor is closed here. For this kind, query.i() is left to
                    // finalize().
                    cursor.close();
                }
            }
            // Maps rows exactly as kind 0 does and returns the same kind of list. The only
            // difference is that query.i() is not called in this branch.
            default: {
                Cursor cursor = c_2.G((s_2) this.dao.__db, this.query);
                try {
                    int idColumn = K_2.b0(cursor, "id");
                    int subjectIdColumn = K_2.b0(cursor, "subjectId");
                    int frontColumn = K_2.b0(cursor, "front");
                    int backColumn = K_2.b0(cursor, "back");
                    int statusColumn = K_2.b0(cursor, "status");
                    int difficultyColumn = K_2.b0(cursor, "difficulty");
                    int knownCountColumn = K_2.b0(cursor, "knownCount");
                    int missedCountColumn = K_2.b0(cursor, "missedCount");
                    int easeFactorColumn = K_2.b0(cursor, "easeFactor");
                    int intervalDaysColumn = K_2.b0(cursor, "intervalDays");
                    int dueAtColumn = K_2.b0(cursor, "dueAt");
                    int reviewCountColumn = K_2.b0(cursor, "reviewCount");
                    int lastReviewedAtColumn = K_2.b0(cursor, "lastReviewedAt");
                    int createdAtColumn = K_2.b0(cursor, "createdAt");
                    int updatedAtColumn = K_2.b0(cursor, "updatedAt");
                    ArrayList cards = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        Long subjectId = cursor.isNull(subjectIdColumn) ? null : Long.valueOf(cursor.getLong(subjectIdColumn));
                        String front = cursor.getString(frontColumn);
                        String back = cursor.getString(backColumn);
                        String status = cursor.getString(statusColumn);
                        String difficulty = cursor.getString(difficultyColumn);
                        int knownCount = cursor.getInt(knownCountColumn);
                        int missedCount = cursor.getInt(missedCountColumn);
                        double easeFactor = cursor.getDouble(easeFactorColumn);
                        int intervalDays = cursor.getInt(intervalDaysColumn);
                        long dueAt = cursor.getLong(dueAtColumn);
                        int reviewCount = cursor.getInt(reviewCountColumn);
                        Long lastReviewedAt = cursor.isNull(lastReviewedAtColumn) ? null : Long.valueOf(cursor.getLong(lastReviewedAtColumn));
                        long createdAt = cursor.getLong(createdAtColumn);
                        long updatedAt = cursor.getLong(updatedAtColumn);
                        cards.add(new FlashcardEntity(id, subjectId, front, back, status, difficulty, knownCount, missedCount, easeFactor, intervalDays, dueAt, reviewCount, lastReviewedAt, createdAt, updatedAt));
                    }
                    return cards;
                } finally {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Kinds 2 and 3 call query.i() and return without calling super.finalize(). Every other kind
     * only delegates to super.finalize(). Because this runs on garbage collection, when it happens
     * is not fixed.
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
