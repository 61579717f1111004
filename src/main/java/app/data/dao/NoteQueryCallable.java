/*
 * Runs one prepared note query on the database held by a NoteDao and turns the resulting Cursor
 * into a value. The kind field chooses both the shape of the result and the cleanup. Kind 0 yields
 * one Integer, kind 7 one NoteEntity or null, kinds 1 to 6 and 8 a list of NoteEntity, and every
 * other kind a list of IdCount pairs. Every branch opens its cursor with S3.c_2.G and closes it in
 * a finally block. Kinds 0 to 8 also call i() on the query there, while kind 9 leaves that to
 * finalize.
 */
package app.data.dao;

import android.database.Cursor;

import com.solbetro.app.data.local.entity.NoteEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Each instance is fixed to one kind, and call() dispatches on it every time, so repeated calls on
 * the same object return the same shape of result.
 */
public final class NoteQueryCallable implements Callable {
   /**
    * All branches run this query; kinds 0 to 8 call i() on it at the end of every call, whether
    * reading succeeded or threw.
    */
   public final a2.w_2 query;
   /**
    * Only its db field is used, cast to a2.s_2 before each query.
    */
   public final NoteDao database;
   /**
    * Values 0 to 8 have their own cases in call(); any other value, including 9, falls to the
    * IdCount branch.
    */
   public final int kind;

   public NoteQueryCallable(NoteDao database, a2.w_2 query, int kind) {
      this.kind = kind;
      this.database = database;
      this.query = query;
   }

   // Kind 9 keeps its query for repeated calls and only releases it here.
   @Override
   public void finalize() throws Throwable {
      // Kinds 0 to 8 already called i() at the end of call(), so only kind 9 calls it here; every
      // other kind goes straight to the superclass.
      switch(this.kind) {
      case 9:
         this.query.i();
         break;
      default:
         super.finalize();
      }

   }

   @Override
   public final Object call() {
      switch(this.kind) {
      case 0: {
         // The cursor is opened before the try, so if G throws, neither close() nor i() runs for
         // this call.
         Cursor cursor = S3.c_2.G((a2.s_2)this.database.db, this.query);

         try {
            // Reads column 0 of the first row: a single row holding 5 gives 5. With no rows
            // moveToFirst is false and 0 is returned instead of reading an empty cursor.
            return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
         } finally {
            cursor.close();
            // Runs after close() even when reading throws, so i() happens once per call for this
            // kind.
            this.query.i();
         }
      }
      case 1: {
         Cursor cursor = S3.c_2.G((a2.s_2)this.database.db, this.query);

         ArrayList<NoteEntity> notes;
         try {
            // Column positions are looked up by name once, before the loop, so the rows are read
            // by position and the query's column order does not matter.
            int idIndex = S0.K_2.b0(cursor, "id");
            int subjectIdIndex = S0.K_2.b0(cursor, "subjectId");
            int titleIndex = S0.K_2.b0(cursor, "title");
            int contentIndex = S0.K_2.b0(cursor, "content");
            int isFavoriteIndex = S0.K_2.b0(cursor, "isFavorite");
            int createdAtIndex = S0.K_2.b0(cursor, "createdAt");
            int updatedAtIndex = S0.K_2.b0(cursor, "updatedAt");
            // Presized to the row count; a query with no rows returns an empty list, never null.
            notes = new ArrayList<>(cursor.getCount());

            // moveToNext starts before the first row, so every row is visited, in the order the
            // query returns them.
            while(cursor.moveToNext()) {
               long id = cursor.getLong(idIndex);
               // subjectId is nullable: a SQL NULL stays null instead of being read with getLong.
               Long subjectId = cursor.isNull(subjectIdIndex) ? null : Long.valueOf(cursor.getLong(subjectIdIndex));
               String title = cursor.getString(titleIndex);
               String content = cursor.getString(contentIndex);
               // Stored as an integer: 0 becomes false and any other value, such as 1, becomes
               // true.
               boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
               long createdAt = cursor.getLong(createdAtIndex);
               long updatedAt = cursor.getLong(updatedAtIndex);
               notes.add(new NoteEntity(id, subjectId, title, content, isFavorite, createdAt, updatedAt));
            }
         } finally {
            cursor.close();
            // In the finally block, so it still runs if building a NoteEntity from a row throws.
            this.query.i();
         }

         return notes;
      }
      // Same row mapping as kind 1; the code is identical and the result depends only on the query
      // this callable was given.
      case 2: {
         Cursor cursor = S3.c_2.G((a2.s_2)this.database.db, this.query);

         ArrayList<NoteEntity> notes;
         try {
            int idIndex = S0.K_2.b0(cursor, "id");
            int subjectIdIndex = S0.K_2.b0(cursor, "subjectId");
            int titleIndex = S0.K_2.b0(cursor, "title");
            int contentIndex = S0.K_2.b0(cursor, "content");
            int isFavoriteIndex = S0.K_2.b0(cursor, "isFavorite");
            int createdAtIndex = S0.K_2.b0(cursor, "createdAt");
            int updatedAtIndex = S0.K_2.b0(cursor, "updatedAt");
            // Empty result gives an empty list here too.
            notes = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
               long id = cursor.getLong(idIndex);
               Long subjectId = cursor.isNull(subjectIdIndex) ? null : Long.valueOf(cursor.getLong(subjectIdIndex));
               String title = cursor.getString(titleIndex);
               String content = cursor.getString(contentIndex);
               boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
               long createdAt = cursor.getLong(createdAtIndex);
               long updatedAt = cursor.getLong(updatedAtIndex);
               notes.add(new NoteEntity(id, subjectId, title, content, isFavorite, createdAt, updatedAt));
            }
         } finally {
            cursor.close();
            this.query.i();
         }

         return notes;
      }
      // Identical list mapping again; only the query passed to the constructor differs.
      case 3: {
         Cursor cursor = S3.c_2.G((a2.s_2)this.database.db, this.query);

         ArrayList<NoteEntity> notes;
         try {
            int idIndex = S0.K_2.b0(cursor, "id");
            int subjectIdIndex = S0.K_2.b0(cursor, "subjectId");
            int titleIndex = S0.K_2.b0(cursor, "title");
            int contentIndex = S0.K_2.b0(cursor, "content");
            int isFavoriteIndex = S0.K_2.b0(cursor, "isFavorite");
            int createdAtIndex = S0.K_2.b0(cursor, "createdAt");
            int updatedAtIndex = S0.K_2.b0(cursor, "updatedAt");
            notes = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
               long id = cursor.getLong(idIndex);
               Long subjectId = cursor.isNull(subjectIdIndex) ? null : Long.valueOf(cursor.getLong(subjectIdIndex));
               String title = cursor.getString(titleIndex);
               String content = cursor.getString(contentIndex);
               boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
               long createdAt = cursor.getLong(createdAtIndex);
               long updatedAt = cursor.getLong(updatedAtIndex);
               notes.add(new NoteEntity(id, subjectId, title, content, isFavorite, createdAt, updatedAt));
            }
         } finally {
            // Cursor and query cleanup follow the same order as kind 1, close() first and then
            // i().
            cursor.close();
            this.query.i();
         }

         return notes;
      }
      // Identical list mapping; a change to the NoteEntity columns has to be repeated in every one
      // of these branches.
      case 4: {
         Cursor cursor = S3.c_2.G((a2.s_2)this.database.db, this.query);

         ArrayList<NoteEntity> notes;
         try {
            int idIndex = S0.K_2.b0(cursor, "id");
            int subjectIdIndex = S0.K_2.b0(cursor, "subjectId");
            int titleIndex = S0.K_2.b0(cursor, "title");
            int contentIndex = S0.K_2.b0(cursor, "content");
            int isFavoriteIndex = S0.K_2.b0(cursor, "isFavorite");
            int createdAtIndex = S0.K_2.b0(cursor, "createdAt");
            int updatedAtIndex = S0.K_2.b0(cursor, "updatedAt");
            notes = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
               long id = cursor.getLong(idIndex);
               Long subjectId = cursor.isNull(subjectIdIndex) ? null : Long.valueOf(cursor.getLong(subjectIdIndex));
               String title = cursor.getString(titleIndex);
               String content = cursor.getString(contentIndex);
               boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
               long createdAt = cursor.getLong(createdAtIndex);
               long updatedAt = cursor.getLong(updatedAtIndex);
               notes.add(new NoteEntity(id, subjectId, title, content, isFavorite, createdAt, updatedAt));
            }
         } finally {
            cursor.close();
            this.query.i();
         }

         return notes;
      }
      // Identical list mapping, with subjectId nullable and isFavorite read as a nonzero integer.
      case 5: {
         Cursor cursor = S3.c_2.G((a2.s_2)this.database.db, this.query);

         ArrayList<NoteEntity> notes;
         try {
            int idIndex = S0.K_2.b0(cursor, "id");
            int subjectIdIndex = S0.K_2.b0(cursor, "subjectId");
            int titleIndex = S0.K_2.b0(cursor, "title");
            int contentIndex = S0.K_2.b0(cursor, "content");
            int isFavoriteIndex = S0.K_2.b0(cursor, "isFavorite");
            int createdAtIndex = S0.K_2.b0(cursor, "createdAt");
            int updatedAtIndex = S0.K_2.b0(cursor, "updatedAt");
            notes = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
               long id = cursor.getLong(idIndex);
               Long subjectId = cursor.isNull(subjectIdIndex) ? null : Long.valueOf(cursor.getLong(subjectIdIndex));
               String title = cursor.getString(titleIndex);
               String content = cursor.getString(contentIndex);
               boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
               long createdAt = cursor.getLong(createdAtIndex);
               long updatedAt = cursor.getLong(updatedAtIndex);
               notes.add(new NoteEntity(id, subjectId, title, content, isFavorite, createdAt, updatedAt));
            }
         } finally {
            cursor.close();
            this.query.i();
         }

         return notes;
      }
      // Identical list mapping; rows keep the query's order.
      case 6: {
         Cursor cursor = S3.c_2.G((a2.s_2)this.database.db, this.query);

         ArrayList<NoteEntity> notes;
         try {
            int idIndex = S0.K_2.b0(cursor, "id");
            int subjectIdIndex = S0.K_2.b0(cursor, "subjectId");
            int titleIndex = S0.K_2.b0(cursor, "title");
            int contentIndex = S0.K_2.b0(cursor, "content");
            int isFavoriteIndex = S0.K_2.b0(cursor, "isFavorite");
            int createdAtIndex = S0.K_2.b0(cursor, "createdAt");
            int updatedAtIndex = S0.K_2.b0(cursor, "updatedAt");
            notes = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
               long id = cursor.getLong(idIndex);
               Long subjectId = cursor.isNull(subjectIdIndex) ? null : Long.valueOf(cursor.getLong(subjectIdIndex));
               String title = cursor.getString(titleIndex);
               String content = cursor.getString(contentIndex);
               boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
               long createdAt = cursor.getLong(createdAtIndex);
               long updatedAt = cursor.getLong(updatedAtIndex);
               notes.add(new NoteEntity(id, subjectId, title, content, isFavorite, createdAt, updatedAt));
            }
         } finally {
            cursor.close();
            this.query.i();
         }

         return notes;
      }
      // Single-row lookup: same column handling as the list kinds, but only the first row is read.
      case 7: {
         Cursor cursor = S3.c_2.G((a2.s_2)this.database.db, this.query);

         // Single note, or null when the query returns no row.
         Object note = null;
         try {
            int idIndex = S0.K_2.b0(cursor, "id");
            int subjectIdIndex = S0.K_2.b0(cursor, "subjectId");
            int titleIndex = S0.K_2.b0(cursor, "title");
            int contentIndex = S0.K_2.b0(cursor, "content");
            int isFavoriteIndex = S0.K_2.b0(cursor, "isFavorite");
            int createdAtIndex = S0.K_2.b0(cursor, "createdAt");
            int updatedAtIndex = S0.K_2.b0(cursor, "updatedAt");
            // Only the first row is mapped; any further rows are ignored.
            if (cursor.moveToFirst()) {
               long id = cursor.getLong(idIndex);
               Long subjectId = null;
               if (!cursor.isNull(subjectIdIndex)) {
                  // Autoboxed to Long only when the column holds a value.
                  subjectId = cursor.getLong(subjectIdIndex);
               }

               String title = cursor.getString(titleIndex);
               String content = cursor.getString(contentIndex);
               boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
               long createdAt = cursor.getLong(createdAtIndex);
               long updatedAt = cursor.getLong(updatedAtIndex);
               note = new NoteEntity(id, subjectId, title, content, isFavorite, createdAt, updatedAt);
            }
         } finally {
            cursor.close();
            this.query.i();
         }

         // Null when the cursor had no rows, otherwise the NoteEntity from the first row.
         return note;
      }
      // Identical list mapping to kinds 1 to 6.
      case 8: {
         Cursor cursor = S3.c_2.G((a2.s_2)this.database.db, this.query);

         ArrayList<NoteEntity> notes;
         try {
            int idIndex = S0.K_2.b0(cursor, "id");
            int subjectIdIndex = S0.K_2.b0(cursor, "subjectId");
            int titleIndex = S0.K_2.b0(cursor, "title");
            int contentIndex = S0.K_2.b0(cursor, "content");
            int isFavoriteIndex = S0.K_2.b0(cursor, "isFavorite");
            int createdAtIndex = S0.K_2.b0(cursor, "createdAt");
            int updatedAtIndex = S0.K_2.b0(cursor, "updatedAt");
            notes = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
               long id = cursor.getLong(idIndex);
               Long subjectId = cursor.isNull(subjectIdIndex) ? null : Long.valueOf(cursor.getLong(subjectIdIndex));
               String title = cursor.getString(titleIndex);
               String content = cursor.getString(contentIndex);
               boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
               long createdAt = cursor.getLong(createdAtIndex);
               long updatedAt = cursor.getLong(updatedAtIndex);
               notes.add(new NoteEntity(id, subjectId, title, content, isFavorite, createdAt, updatedAt));
            }
         } finally {
            cursor.close();
            this.query.i();
         }

         return notes;
      }
      // Kind 9 and any unlisted kind: each row is read by position, column 0 as a nullable id and
      // column 1 as an int count.
      default: {
         Cursor cursor = S3.c_2.G((a2.s_2)this.database.db, this.query);

         ArrayList<IdCount> counts;
         try {
            // Presized to the row count; no rows gives an empty list.
            counts = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
               // A NULL in column 0 gives a null id, so a row (NULL, 3) becomes IdCount(null, 3).
               Long id = cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
               int count = cursor.getInt(1);
               counts.add(new IdCount(id, count));
            }
         } finally {
            // Unlike the other branches, i() is not called here, so the query stays usable for
            // later calls; kind 9 calls it in finalize.
            cursor.close();
         }

         return counts;
      }
      }
   }
}
