/*
 * Immutable value holding six room and leaderboard values, set once through a constructor.
 * Equality, hashing and the text form each cover all six fields in declaration order.
 */
package app.billing;

/**
 * Room membership and leaderboard standing.
 */
public final class CompetitionStats {
    public final boolean isInRoom;
    public final boolean isRoomOwner;
    public final int roomMemberCount;
    public final int roomRank;
    public final boolean leaderboardTop10;
    public final boolean leaderboardTop3;

    /**
     * Stores the values as given. Nothing ties them together, so combinations such as isRoomOwner
     * true with isInRoom false, or leaderboardTop3 true with leaderboardTop10 false, are accepted.
     */
    public CompetitionStats(boolean isInRoom, boolean isRoomOwner, int roomMemberCount, int roomRank, boolean leaderboardTop10, boolean leaderboardTop3) {
        this.isInRoom = isInRoom;
        this.isRoomOwner = isRoomOwner;
        this.roomMemberCount = roomMemberCount;
        this.roomRank = roomRank;
        this.leaderboardTop10 = leaderboardTop10;
        this.leaderboardTop3 = leaderboardTop3;
    }

    /**
     * Default value: not in a room, not owner, zero members, rank 0 and in neither leaderboard
     * group.
     */
    public CompetitionStats() {
        this(false, false, 0, 0, false, false);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CompetitionStats)) {
            return false;
        }
        CompetitionStats competitionStats = (CompetitionStats) o;
        // Any single differing field, such as roomRank 2 against 3, makes the two values unequal.
        if (this.isInRoom != competitionStats.isInRoom || this.isRoomOwner != competitionStats.isRoomOwner || this.roomMemberCount != competitionStats.roomMemberCount || this.roomRank != competitionStats.roomRank || this.leaderboardTop10 != competitionStats.leaderboardTop10 || this.leaderboardTop3 != competitionStats.leaderboardTop3) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with the 31 multiplier in declaration order, so equal values always
        // hash alike. The two ints enter as their raw values, and int overflow simply wraps.
        return ((((Boolean.hashCode(this.isInRoom) * 31 + Boolean.hashCode(this.isRoomOwner)) * 31 + this.roomMemberCount) * 31 + this.roomRank) * 31 + Boolean.hashCode(this.leaderboardTop10)) * 31 + Boolean.hashCode(this.leaderboardTop3);
    }

    @Override
    public final String toString() {
        // For the default instance this gives CompetitionStats(isInRoom=false, isRoomOwner=false,
        // roomMemberCount=0, roomRank=0, leaderboardTop10=false, leaderboardTop3=false).
        StringBuilder sb = new StringBuilder("CompetitionStats(isInRoom=");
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
