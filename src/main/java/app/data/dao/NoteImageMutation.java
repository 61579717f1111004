/*
 * Runs one of two writes on note image data through NoteImageDaoImpl, whose a field is used as
 * roomDatabase. Kind 0 hands the list to the AchievementStatus held in dao.b. Other kinds build a
 * DELETE statement whose IN list is sized from the number of ids, then run it. Both paths sit
 * between roomDatabase.c() and a finally-guarded roomDatabase.l(), and reach q() only when the
 * work returns normally.
 */
package app.data.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class NoteImageMutation implements Callable {
    // 0 inserts the given images, anything else deletes the images of the given notes
    public final int kind;
    public final NoteImageDaoImpl dao;
    public final List noteIds;

    public NoteImageMutation(NoteImageDaoImpl dao, List noteIds, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.noteIds = noteIds;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                a2.s_2 roomDatabase = (a2.s_2) this.dao.a;
                roomDatabase.c();
                try {
                    ((AchievementStatus) this.dao.b).h((ArrayList) this.noteIds);
                    roomDatabase.q();
                    return X4.A_2.a;
                } finally {
                    roomDatabase.l();
                }
            }
            default: {
                StringBuilder sb = new StringBuilder("DELETE FROM note_images WHERE noteId IN (");
                // The list size goes to S3.g_2.m before the closing parenthesis.
                S3.g_2.m(sb, this.noteIds.size());
                sb.append(")");
                String query = sb.toString();
                // The statement is prepared from dao.a before roomDatabase.c() is called.
                f2.i_2 statement = ((a2.s_2) this.dao.a).e(query);
                List list = this.noteIds;
                int i = 1;
                // Ids are passed in list order starting at index 1: for ids [4, 9], index 1 gets 4
                // and index 2 gets 9.
                for (Long noteId : (List<Long>) list) {
                    statement.z(noteId, i);
                    i++;
                }
                a2.s_2 roomDatabase = (a2.s_2) this.dao.a;
                roomDatabase.c();
                try {
                    statement.c();
                    roomDatabase.q();
                    return X4.A_2.a;
                } finally {
                    roomDatabase.l();
                }
            }
        }
    }
}
