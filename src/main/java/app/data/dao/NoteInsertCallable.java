/*
 * Performs one write of a single NoteEntity through a NoteDao and returns its result. Kind 0
 * inserts the note and returns the Long from insert; any other kind deletes it and returns
 * X4.A_2.a. Both paths call c() on the database first, q() only after the write returns normally,
 * and l() in a finally block, so q() is skipped when the write throws.
 */
package app.data.dao;

import com.solbetro.app.data.local.entity.NoteEntity;

import java.util.concurrent.Callable;

public final class NoteInsertCallable implements Callable {
   public final NoteEntity note;
   public final NoteDao database;
   public final int kind;

   public NoteInsertCallable(NoteDao database, NoteEntity note, int kind) {
      this.kind = kind;
      this.database = database;
      this.note = note;
   }

   @Override
   public final Object call() {
      switch(this.kind) {
      case 0: {
         a2.s_2 db = (a2.s_2)this.database.db;
         db.c();

         Long id;
         try {
            id = ((AchievementStatus)this.database.achievementStatus).insert(this.note);
            db.q();
         } finally {
            db.l();
         }

         return id;
      }
      default: {
         a2.s_2 db = (a2.s_2)this.database.db;
         db.c();

         try {
            ((LeaderboardFetchTransform)this.database.leaderboardFetchTransform).delete(this.note);
            db.q();
         } finally {
            db.l();
         }

         return X4.A_2.a;
      }
      }
   }
}
