/*
 * Reads at most one FlashcardReviewDayEntity from the database held by a FlashcardDayHolder,
 * mapping the first row of the query result and returning null when there is none. Both kinds
 * build the entity from the same six columns and close the cursor in a finally block. They differ
 * only in whether query.i() is called at the end of call() or from finalize().
 */
package app.data.dao;

import android.database.Cursor;

import a2.s_2;
import a2.w_2;
import S0.K_2;
import S3.c_2;

import com.solbetro.app.data.local.entity.FlashcardReviewDayEntity;

import java.util.concurrent.Callable;

/** Reads one review day; kind 0 releases its query when finalized, other kinds right after the call. */
public final class ReviewDayQueryTask implements Callable {
    /**
     * Only the value 0 has its own branch. Any other value takes the default branch in both call()
     * and finalize().
     */
    public final int kind;
    public final FlashcardDayHolder holder;
    public final w_2 query;

    public ReviewDayQueryTask(FlashcardDayHolder holder, w_2 query, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0: {
                // c_2.G is called outside the try, so a failure there leaves no cursor to close.
                Cursor cursor = c_2.G((s_2) this.holder.database, this.query);
                try {
                    int dayKeyColumn = K_2.b0(cursor, "dayKey");
                    int fullReviewDoneColumn = K_2.b0(cursor, "fullReviewDone");
                    int reviewedSubjectsColumn = K_2.b0(cursor, "reviewedSubjects");
                    int reviewedDifficultiesColumn = K_2.b0(cursor, "reviewedDifficulties");
                    int totalDurationSecondsColumn = K_2.b0(cursor, "totalDurationSeconds");
                    int updatedAtColumn = K_2.b0(cursor, "updatedAt");
                    // Starts as null and is set only when moveToFirst() finds a row, so an empty
                    // result returns null.
                    FlashcardReviewDayEntity reviewDay = null;
                    if (cursor.moveToFirst()) {
                        String dayKey = cursor.getString(dayKeyColumn);
                        // The flag is stored as an integer, and any non-zero value becomes true.
                        // For example, 1 or 2 both give true and only 0 gives false.
                        boolean fullReviewDone = cursor.getInt(fullReviewDoneColumn) != 0;
                        reviewDay = new FlashcardReviewDayEntity(dayKey, fullReviewDone, cursor.getString(reviewedSubjectsColumn), cursor.getString(reviewedDifficultiesColumn), cursor.getInt(totalDurationSecondsColumn), cursor.getLong(updatedAtColumn));
                    }
                    return reviewDay;
                } finally {
                    cursor.close();
                }
            }
            default: {
                Cursor cursor = c_2.G((s_2) this.holder.database, this.query);
                try {
                    int dayKeyColumn = K_2.b0(cursor, "dayKey");
                    int fullReviewDoneColumn = K_2.b0(cursor, "fullReviewDone");
                    int reviewedSubjectsColumn = K_2.b0(cursor, "reviewedSubjects");
                    int reviewedDifficultiesColumn = K_2.b0(cursor, "reviewedDifficulties");
                    int totalDurationSecondsColumn = K_2.b0(cursor, "totalDurationSeconds");
                    int updatedAtColumn = K_2.b0(cursor, "updatedAt");
                    FlashcardReviewDayEntity reviewDay = null;
                    if (cursor.moveToFirst()) {
                        // Same mapping as kind 0, written as one expression. The constructor takes
                        // dayKey, the flag, the two text columns, the duration and updatedAt, in
                        // that order.
                        reviewDay = new FlashcardReviewDayEntity(cursor.getString(dayKeyColumn), cursor.getInt(fullReviewDoneColumn) != 0, cursor.getString(reviewedSubjectsColumn), cursor.getString(reviewedDifficultiesColumn), cursor.getInt(totalDurationSecondsColumn), cursor.getLong(updatedAtColumn));
                    }
                    return reviewDay;
                } finally {
                    cursor.close();
                    this.query.i();
                }
            }
        }
    }

    /**
     * Only kind 0 calls query.i() here, and it then skips super.finalize(). Every other kind just
     * delegates to super.finalize().
     */
    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                this.query.i();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
