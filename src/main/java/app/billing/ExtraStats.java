/*
 * Immutable snapshot of fifteen study, review, room and leaderboard values, filled once through
 * the constructor. Values are read through public final fields or the getters. Equality, hashing
 * and the text form all cover every field, so two snapshots with the same numbers compare equal
 * and hash alike.
 */
package app.billing;

/**
 * Extended statistics: notes, routines, study days, reviews and room and
 * leaderboard standing.
 */
public final class ExtraStats {
    public final int notesCount;
    public final int routinePlanDays;
    public final int routineRecordedDays;
    public final int studyDaysLast30;
    public final int flashcardCount;
    public final int reviewSessionsCount;
    public final int reviewMinutes;
    public final int reviewCards;
    public final int reviewDays;
    /**
     * These last six fields carry the same room and leaderboard values as CompetitionStats, in the
     * same order and with the same types.
     */
    public final boolean isInRoom;
    public final boolean isRoomOwner;
    public final int roomMemberCount;
    public final int roomRank;
    public final boolean leaderboardTop10;
    public final boolean leaderboardTop3;

    /**
     * Stores the fifteen values exactly as given. No range is checked, so a negative count, a
     * studyDaysLast30 above 30, or leaderboardTop3 true with leaderboardTop10 false are all kept
     * as passed.
     */
    public ExtraStats(int notesCount, int routinePlanDays, int routineRecordedDays, int studyDaysLast30, int flashcardCount, int reviewSessionsCount, int reviewMinutes, int reviewCards, int reviewDays, boolean isInRoom, boolean isRoomOwner, int roomMemberCount, int roomRank, boolean leaderboardTop10, boolean leaderboardTop3) {
        this.notesCount = notesCount;
        this.routinePlanDays = routinePlanDays;
        this.routineRecordedDays = routineRecordedDays;
        this.studyDaysLast30 = studyDaysLast30;
        this.flashcardCount = flashcardCount;
        this.reviewSessionsCount = reviewSessionsCount;
        this.reviewMinutes = reviewMinutes;
        this.reviewCards = reviewCards;
        this.reviewDays = reviewDays;
        this.isInRoom = isInRoom;
        this.isRoomOwner = isRoomOwner;
        this.roomMemberCount = roomMemberCount;
        this.roomRank = roomRank;
        this.leaderboardTop10 = leaderboardTop10;
        this.leaderboardTop3 = leaderboardTop3;
    }

    /**
     * Each getter returns its final field unchanged. Because the fields are also public and final,
     * the getter and the direct field read always agree.
     */
    public final int getFlashcardCount() {
        return this.flashcardCount;
    }

    public final boolean getLeaderboardTop10() {
        return this.leaderboardTop10;
    }

    public final boolean getLeaderboardTop3() {
        return this.leaderboardTop3;
    }

    public final int getReviewCards() {
        return this.reviewCards;
    }

    public final int getReviewDays() {
        return this.reviewDays;
    }

    public final int getReviewMinutes() {
        return this.reviewMinutes;
    }

    public final int getReviewSessionsCount() {
        return this.reviewSessionsCount;
    }

    public final int getStudyDaysLast30() {
        return this.studyDaysLast30;
    }

    public final boolean isInRoom() {
        return this.isInRoom;
    }

    public final boolean isRoomOwner() {
        return this.isRoomOwner;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ExtraStats)) {
            return false;
        }
        ExtraStats extraStats = (ExtraStats) o;
        // All fifteen fields must match, so a change in one count, such as reviewMinutes 30
        // against 31, makes two snapshots unequal.
        if (this.notesCount != extraStats.notesCount || this.routinePlanDays != extraStats.routinePlanDays || this.routineRecordedDays != extraStats.routineRecordedDays || this.studyDaysLast30 != extraStats.studyDaysLast30 || this.flashcardCount != extraStats.flashcardCount || this.reviewSessionsCount != extraStats.reviewSessionsCount || this.reviewMinutes != extraStats.reviewMinutes || this.reviewCards != extraStats.reviewCards || this.reviewDays != extraStats.reviewDays || this.isInRoom != extraStats.isInRoom || this.isRoomOwner != extraStats.isRoomOwner || this.roomMemberCount != extraStats.roomMemberCount || this.roomRank != extraStats.roomRank || this.leaderboardTop10 != extraStats.leaderboardTop10 || this.leaderboardTop3 != extraStats.leaderboardTop3) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Objects.hash boxes the fifteen values into an array and folds them with the 31
        // multiplier, starting from 1, so equal snapshots always get equal hashes. The boxing
        // allocates on each call.
        return java.util.Objects.hash(this.notesCount, this.routinePlanDays, this.routineRecordedDays, this.studyDaysLast30, this.flashcardCount, this.reviewSessionsCount, this.reviewMinutes, this.reviewCards, this.reviewDays, this.isInRoom, this.isRoomOwner, this.roomMemberCount, this.roomRank, this.leaderboardTop10, this.leaderboardTop3);
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order. For example, a snapshot with notesCount 3 begins
        // ExtraStats(notesCount=3, routinePlanDays= and ends with leaderboardTop3=false) when that
        // flag is false.
        StringBuilder sb = new StringBuilder("ExtraStats(notesCount=");
        sb.append(this.notesCount);
        sb.append(", routinePlanDays=");
        sb.append(this.routinePlanDays);
        sb.append(", routineRecordedDays=");
        sb.append(this.routineRecordedDays);
        sb.append(", studyDaysLast30=");
        sb.append(this.studyDaysLast30);
        sb.append(", flashcardCount=");
        sb.append(this.flashcardCount);
        sb.append(", reviewSessionsCount=");
        sb.append(this.reviewSessionsCount);
        sb.append(", reviewMinutes=");
        sb.append(this.reviewMinutes);
        sb.append(", reviewCards=");
        sb.append(this.reviewCards);
        sb.append(", reviewDays=");
        sb.append(this.reviewDays);
        sb.append(", isInRoom=");
        sb.append(this.isInRoom);
        sb.append(", isRoomOwner=");
        sb.append(this.isRoomOwner);
        sb.append(", roomMemberCount=");
        sb.append(this.roomMemberCount);
        sb.append(", roomRank=");
        sb.append(this.roomRank);
        sb.append(", leaderboardTop10=");
        sb.append(this.leaderboardTop10);
        sb.append(", leaderboardTop3=");
        sb.append(this.leaderboardTop3);
        sb.append(')');
        return sb.toString();
    }
}
