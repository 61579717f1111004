/*
 * Holds a subject id paired with a total in seconds, compared by value over both fields.
 */
package app.data.dao;

public final class SubjectStatRaw {
    public final long subjectId;
    public final long totalSeconds;

    public SubjectStatRaw(long subjectId, long totalSeconds) {
        this.subjectId = subjectId;
        this.totalSeconds = totalSeconds;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is also false for null, so equals(null) returns false.
        if (!(other instanceof SubjectStatRaw)) {
            return false;
        }
        SubjectStatRaw subjectStatRaw = (SubjectStatRaw) other;
        if (this.subjectId != subjectStatRaw.subjectId) {
            return false;
        }
        return this.totalSeconds == subjectStatRaw.totalSeconds;
    }

    @Override
    public final int hashCode() {
        // Example: subjectId 1 and totalSeconds 2 give 1 * 31 + 2 = 33, since Long.hashCode of a
        // small non-negative long is the value itself.
        int result = Long.hashCode(this.subjectId) * 31;
        return Long.hashCode(this.totalSeconds) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SubjectStatRaw(subjectId=");
        sb.append(this.subjectId);
        sb.append(", totalSeconds=");
        sb.append(this.totalSeconds);
        sb.append(")");
        return sb.toString();
    }
}
