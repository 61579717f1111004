/*
 * Supplies SQL text for one statement chosen by kind and passes the database to the a2.y_2
 * superclass. Soft deletes set deletedAt and updatedAt on one row, and purges remove rows whose
 * deletedAt is set and below a cutoff. The rest delete or update by key or clear a whole table.
 * Nothing here binds the ? placeholders.
 */
package app.data.dao;

public final class SubjectDeleteStatement extends a2.y_2 {

    // Selects which SQL statement b() returns.
    public final int kind;

    public SubjectDeleteStatement(a2.s_2 roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
    }

    @Override
    public final String b() {
        // kind is not range-checked, so values above 28 and negatives all fall through to the
        // default, which deletes every subjects row.
        switch (this.kind) {
            case 0:
                return "DELETE FROM academic_tasks";
            case 1:
                // Bind order is deletedAt, updatedAt, then id, as in kinds 7 and 26; kind 3 keys
                // on date instead of id.
                return "UPDATE academic_tasks SET deletedAt = ?, updatedAt = ? WHERE id = ?";
            case 2:
                // Worked case: with a cutoff of 1000, a row with deletedAt 900 is removed. A row
                // with 1000 stays because the comparison is strict, and a NULL row stays because
                // IS NOT NULL excludes it.
                return "DELETE FROM academic_tasks WHERE deletedAt IS NOT NULL AND deletedAt < ?";
            case 3:
                return "UPDATE day_notes SET deletedAt = ?, updatedAt = ? WHERE date = ?";
            case 4:
                return "DELETE FROM day_notes WHERE date = ?";
            case 5:
                return "DELETE FROM day_notes WHERE deletedAt IS NOT NULL AND deletedAt < ?";
            case 6:
                return "DELETE FROM day_plans WHERE id = ?";
            case 7:
                return "UPDATE day_plans SET deletedAt = ?, updatedAt = ? WHERE id = ?";
            case 8:
                return "DELETE FROM day_plans WHERE deletedAt IS NOT NULL AND deletedAt < ?";
            case 9:
                return "UPDATE day_plans SET actualMinutes = ?, updatedAt = ? WHERE id = ?";
            case 10:
                return "DELETE FROM flashcards WHERE id = ?";
            case 11:
                return "DELETE FROM flashcard_review_sessions WHERE deletedAt IS NOT NULL AND deletedAt < ?";
            case 12:
                return "DELETE FROM notes WHERE id = ?";
            case 13:
                return "DELETE FROM note_images WHERE noteId = ?";
            case 14:
                return "UPDATE note_tags SET name = ? WHERE id = ?";
            case 15:
                return "DELETE FROM note_tags WHERE id = ?";
            case 16:
                return "DELETE FROM note_tag_refs WHERE noteId = ?";
            case 17:
                return "UPDATE notifications SET isRead = 1 WHERE id = ?";
            case 18:
                // Takes no parameters and marks every unread row in one statement.
                return "UPDATE notifications SET isRead = 1 WHERE isRead = 0";
            case 19:
                return "DELETE FROM notifications WHERE id = ?";
            case 20:
                return "DELETE FROM notifications";
            case 21:
                // Takes three parameters in order: tableName, then a minimum attempts count that
                // matches when equal, then a createdAt cutoff that does not match when equal.
                return "DELETE FROM pending_ops WHERE tableName = ? AND attempts >= ? AND createdAt < ?";
            case 22:
                return "DELETE FROM pending_ops";
            case 23:
                return "DELETE FROM routines WHERE id = ?";
            case 24:
                return "DELETE FROM routines";
            case 25:
                return "DELETE FROM routines WHERE deletedAt IS NOT NULL AND deletedAt < ?";
            case 26:
                return "UPDATE study_sessions SET deletedAt = ?, updatedAt = ? WHERE id = ?";
            case 27:
                return "DELETE FROM study_sessions WHERE deletedAt IS NOT NULL AND deletedAt < ?";
            case 28:
                return "DELETE FROM subjects WHERE id = ?";
            default:
                return "DELETE FROM subjects";
        }
    }
}
