/*
 * Runs one of two writes on note tag refs through StudyDaoHolder, whose m field is used as
 * roomDatabase. Kind 0 hands the list to the AchievementStatus in dao.n. Other kinds build a
 * DELETE statement whose IN list is sized from the number of note ids, then run it. Both paths
 * pair roomDatabase.c() with roomDatabase.l() in a finally, and reach q() only when the work
 * returns normally.
 */
package app.data.dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class NoteTagRefMutation implements Callable {
    // 0 inserts the given refs, anything else deletes the refs of the given notes
    public final int kind;
    public final StudyDaoHolder dao;
    public final List noteIds;

    public NoteTagRefMutation(StudyDaoHolder dao, List noteIds, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.noteIds = noteIds;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                a2.s_2 roomDatabase = (a2.s_2) this.dao.m;
                roomDatabase.c();
                try {
                    ((AchievementStatus) this.dao.n).h((ArrayList) this.noteIds);
                    roomDatabase.q();
                    return X4.A_2.a;
                } finally {
                    roomDatabase.l();
                }
            }
            default: {
                StringBuilder sb = new StringBuilder("DELETE FROM note_tag_refs WHERE noteId IN (");
                // The list size goes to S3.g_2.m ahead of the closing parenthesis.
                S3.g_2.m(sb, this.noteIds.size());
                sb.append(")");
                String query = sb.toString();
                // The statement is prepared from dao.m before roomDatabase.c() runs.
                f2.i_2 statement = ((a2.s_2) this.dao.m).e(query);
                List list = this.noteIds;
                int i = 1;
                // Ids are passed with indexes 1, 2, 3 and onward, in list order.
                for (Long noteId : (List<Long>) list) {
                    statement.z(noteId, i);
                    i++;
                }
                a2.s_2 roomDatabase = (a2.s_2) this.dao.m;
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
