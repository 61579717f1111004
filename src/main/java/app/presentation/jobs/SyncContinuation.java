/*
 * Combines sessions, a profile, per-subject note counts, records and flashcard stats into a
 * LocalInputs value. i stores the five values on a fresh instance and runs v at once. v sums the
 * note counts and takes two counts from sequences over records. It merges the sessions with
 * flashcard reviews and counts merged entries against a 30-day timestamp. It then packs these with
 * the flashcard figures into ExtraStats.
 */
package app.presentation.jobs;

import app.billing.AppUtils;
import app.billing.ExtraStats;
import app.coroutines.ValueMapper;
import app.session.PersianDate;
import app.study.model.Profile;
import app.study.model.SubjectNoteCount;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SyncContinuation extends d5.j implements l5.r_2 {
    public List sessions;
    public Profile profile;
    public List noteCounts;
    public List records;
    public FlashcardStats stats;

    public SyncContinuation(b5.d_2 continuation) {
        // The arity 6 matches the six arguments that i takes.
        super(6, continuation);
    }

    @Override
    public final Object i(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        List list = (List) obj;
        Profile profile = (Profile) obj2;
        List list2 = (List) obj3;
        List list3 = (List) obj4;
        FlashcardStats flashcardStats = (FlashcardStats) obj5;
        b5.d_2 continuation = (b5.d_2) obj6;
        SyncContinuation lambda = new SyncContinuation(continuation);
        lambda.sessions = list;
        lambda.profile = profile;
        lambda.noteCounts = list2;
        lambda.records = list3;
        lambda.stats = flashcardStats;
        return lambda.v(X4.A_2.a);
    }

    @Override
    public final Object v(Object obj) {
        c5.a_2 suspended = c5.a_2.COROUTINE_SUSPENDED;
        S0.D_2.C0(obj);
        List list = this.sessions;
        Profile profile = this.profile;
        List list2 = this.noteCounts;
        List list3 = this.records;
        FlashcardStats flashcardStats = this.stats;
        int total = 0;
        for (SubjectNoteCount noteCount : (Iterable<SubjectNoteCount>) list2) {
            // For example, counts 3, 5 and 0 give 8; a sum above Integer.MAX_VALUE wraps without
            // notice.
            total += noteCount.count;
        }
        B6.l_2 sequence = B6.n_2.U(B6.n_2.P(Y4.o_2.O0(list3), new AchievementStatus(0)), new AchievementStatus(1));
        // All three counts below use this same predicate on their sequences.
        B6.q_2 predicate = B6.q_2.o;
        Iterator iterator = new B6.b_2(sequence.iterator(), predicate);
        int i = 0;
        while (iterator.hasNext()) {
            iterator.next();
            i++;
            // If the counter wraps negative, Y4.p_2.A0 runs and throw null then raises
            // NullPointerException, so no wrapped count is returned.
            if (i < 0) {
                Y4.p_2.A0();
                throw null;
            }
        }
        // This count uses the same record list as i, but AchievementStatus(2) and (3) shape the
        // sequence.
        B6.l_2 sequence2 = B6.n_2.U(B6.n_2.P(Y4.o_2.O0(list3), new AchievementStatus(2)), new AchievementStatus(3));
        Iterator iterator2 = new B6.b_2(sequence2.iterator(), predicate);
        int i2 = 0;
        while (iterator2.hasNext()) {
            iterator2.next();
            i2++;
            if (i2 < 0) {
                Y4.p_2.A0();
                throw null;
            }
        }
        // The merged list feeds both the recent count and the LocalInputs result.
        ArrayList mergedSessions = AppUtils.mergeSessionsAndReviews(list, flashcardStats.reviews);
        PersianDate.Companion.getClass();
        PersianDate today = PersianDate.Companion.today();
        PersianDate today2 = PersianDate.Companion.today();
        // Going back 29 days from today's day number can give zero or a negative value, for
        // example day 5 gives -24, and toTimestamp receives it as is.
        int startDay = PersianDate.Companion.today().day - 29;
        // Start of the last 30 days
        long timestamp = PersianDate.Companion.toTimestamp(today.year, today2.month, startDay);
        B6.l_2 sequence3 = B6.n_2.U(B6.n_2.P(Y4.o_2.O0(mergedSessions), new ValueMapper(timestamp, 4)), new AchievementStatus(4));
        Iterator iterator3 = new B6.b_2(sequence3.iterator(), predicate);
        int i3 = 0;
        while (iterator3.hasNext()) {
            iterator3.next();
            i3++;
            if (i3 < 0) {
                Y4.p_2.A0();
                throw null;
            }
        }
        // ExtraStats takes the note total, the two record counts and the recent count, then the
        // flashcard count, sessions, minutes, cards and days; the last six arguments are fixed
        // false and 0 values.
        return new LocalInputs(mergedSessions, profile, new ExtraStats(total, i, i2, i3, flashcardStats.count, flashcardStats.sessionsCount, flashcardStats.minutes, flashcardStats.cards, flashcardStats.days, false, false, 0, 0, false, false));
    }
}
