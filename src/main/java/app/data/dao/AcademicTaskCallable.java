/*
 * Runs a prepared SQL query against the DAO's database and turns each returned row into an
 * AcademicTaskEntity. The variant number picks one of five bodies in call(), and finalize() also
 * reads it. Four bodies return an ArrayList with one entity per row, and one returns the first
 * row's entity or null. In every body the cursor is closed before call() returns. The query is
 * released in call()'s finally block for every variant except 0, which releases it only when the
 * object is finalized.
 */
package app.data.dao;

import android.database.Cursor;

import app.billing.AppUtils;
import app.database.Database;
import app.database.SqlQuery;
import app.ui.support.CursorColumns;
import com.solbetro.app.data.local.entity.AcademicTaskEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Implements the raw Callable, so call() is typed as Object. Callers must cast the result to an
 * ArrayList of AcademicTaskEntity for every variant except 3, and to a possibly null
 * AcademicTaskEntity for variant 3.
 */
public final class AcademicTaskCallable implements Callable {
   // Selects which body call() and finalize() run.
   public final int variant;
   /**
    * Owned by this object. It is released either in finalize() (variant 0) or in the finally block
    * of call() (all other variants), and never in both.
    */
   public final SqlQuery query;
   /**
    * Only its __db field is read, cast to Database and handed to AppUtils.queryCursor together
    * with the query.
    */
   public final AcademicTaskDao_Impl dao;

   /**
    * No check is made on variant. Any int is accepted, and values other than 0 to 3 take the
    * default body in call() and the super.finalize() path in finalize().
    */
   public AcademicTaskCallable(AcademicTaskDao_Impl dao, SqlQuery query, int variant) {
      this.variant = variant;
      this.dao = dao;
      this.query = query;
   }

   // Variant 0 keeps its query across calls and releases it only here.
   @Override
   public void finalize() throws Throwable {
      switch (this.variant) {
         // Variants other than 0 have already released the query at the end of call(), so
         // finalization only delegates to Object's behaviour.
         default:
            super.finalize();
            break;
         case 0:
            // No super.finalize() call follows on this path. The garbage collector runs finalize()
            // at most once per object, so the query is released once here.
            this.query.release();
      }

   }

   @Override
   public final Object call() {
      // The five bodies share the same row mapping and differ only in whether they loop or read
      // one row, and in whether they release the query.
      switch (this.variant) {
         case 0:
            // The cursor is obtained before the try block. If queryCursor throws, there is no
            // cursor to close, and the finally block, including any release, does not run.
            Cursor cursor = AppUtils.queryCursor((Database)this.dao.__db, this.query);

            ArrayList tasks;
            try {
               // Column positions are looked up once by name, before any row is read. The loop
               // then reads by index, so the query's column order does not matter as long as these
               // twelve names are present.
               int idIndex = CursorColumns.columnIndexOf(cursor, "id");
               int syncUuidIndex = CursorColumns.columnIndexOf(cursor, "syncUuid");
               int titleIndex = CursorColumns.columnIndexOf(cursor, "title");
               int subjectIdIndex = CursorColumns.columnIndexOf(cursor, "subjectId");
               int dueDateIndex = CursorColumns.columnIndexOf(cursor, "dueDate");
               int typeIndex = CursorColumns.columnIndexOf(cursor, "type");
               int descriptionIndex = CursorColumns.columnIndexOf(cursor, "description");
               int isDoneIndex = CursorColumns.columnIndexOf(cursor, "isDone");
               int priorityIndex = CursorColumns.columnIndexOf(cursor, "priority");
               int examTimeMinutesIndex = CursorColumns.columnIndexOf(cursor, "examTimeMinutes");
               int updatedAtIndex = CursorColumns.columnIndexOf(cursor, "updatedAt");
               int deletedAtIndex = CursorColumns.columnIndexOf(cursor, "deletedAt");
               // Sizing the list to getCount() avoids regrowth. A query with no rows yields an
               // empty list, never null.
               tasks = new ArrayList(cursor.getCount());

               // A fresh cursor starts before the first row, so moveToNext() visits each row once,
               // in the query's order, and stops after the last.
               while(cursor.moveToNext()) {
                  long id = cursor.getLong(idIndex);
                  String syncUuid = cursor.getString(syncUuidIndex);
                  String title = cursor.getString(titleIndex);
                  Long subjectId;
                  // subjectId, examTimeMinutes and deletedAt are the nullable fields. isNull is
                  // tested first because Cursor leaves the value that getLong or getInt return for
                  // SQL NULL to the implementation, and the entity must get a Java null instead.
                  if(cursor.isNull(subjectIdIndex)) {
                     subjectId = null;
                  } else {
                     subjectId = cursor.getLong(subjectIdIndex);
                  }

                  // dueDate, updatedAt, id and priority are read as primitives without a NULL
                  // check, so the mapping assumes those columns always hold a value.
                  long dueDate = cursor.getLong(dueDateIndex);
                  String type = cursor.getString(typeIndex);
                  String description = cursor.getString(descriptionIndex);
                  boolean isDone;
                  // Any non-zero integer counts as done. For example, 1 and 2 both give true, and
                  // only 0 gives false.
                  if(cursor.getInt(isDoneIndex) != 0) {
                     isDone = true;
                  } else {
                     isDone = false;
                  }

                  int priority = cursor.getInt(priorityIndex);
                  Integer examTimeMinutes;
                  if(cursor.isNull(examTimeMinutesIndex)) {
                     examTimeMinutes = null;
                  } else {
                     examTimeMinutes = cursor.getInt(examTimeMinutesIndex);
                  }

                  long updatedAt = cursor.getLong(updatedAtIndex);
                  Long deletedAt;
                  if(cursor.isNull(deletedAtIndex)) {
                     deletedAt = null;
                  } else {
                     deletedAt = cursor.getLong(deletedAtIndex);
                  }

                  // The constructor arguments are positional. Their order must match
                  // AcademicTaskEntity's constructor, so two adjacent Long or String fields
                  // swapped here would compile silently.
                  tasks.add(new AcademicTaskEntity(id, syncUuid, title, subjectId, dueDate, type, description, isDone, priority, examTimeMinutes, updatedAt, deletedAt));
               }
            } finally {
               // Only the cursor is closed in variant 0. The query stays usable until finalize(),
               // so this instance can run call() again with the same query.
               cursor.close();
            }

            // Every entity is built inside the try block. By the time the list is returned,
            // nothing still reads from the closed cursor.
            return tasks;
         case 1:
            // Variant 1 maps rows exactly as variant 0 does. The difference is its finally block,
            // which also releases the query.
            Cursor cursor1 = AppUtils.queryCursor((Database)this.dao.__db, this.query);

            ArrayList tasks1;
            try {
               int idIndex = CursorColumns.columnIndexOf(cursor1, "id");
               int syncUuidIndex = CursorColumns.columnIndexOf(cursor1, "syncUuid");
               int titleIndex = CursorColumns.columnIndexOf(cursor1, "title");
               int subjectIdIndex = CursorColumns.columnIndexOf(cursor1, "subjectId");
               int dueDateIndex = CursorColumns.columnIndexOf(cursor1, "dueDate");
               int typeIndex = CursorColumns.columnIndexOf(cursor1, "type");
               int descriptionIndex = CursorColumns.columnIndexOf(cursor1, "description");
               int isDoneIndex = CursorColumns.columnIndexOf(cursor1, "isDone");
               int priorityIndex = CursorColumns.columnIndexOf(cursor1, "priority");
               int examTimeMinutesIndex = CursorColumns.columnIndexOf(cursor1, "examTimeMinutes");
               int updatedAtIndex = CursorColumns.columnIndexOf(cursor1, "updatedAt");
               int deletedAtIndex = CursorColumns.columnIndexOf(cursor1, "deletedAt");
               tasks1 = new ArrayList(cursor1.getCount());

               while(cursor1.moveToNext()) {
                  long id = cursor1.getLong(idIndex);
                  String syncUuid = cursor1.getString(syncUuidIndex);
                  String title = cursor1.getString(titleIndex);
                  Long subjectId;
                  if(cursor1.isNull(subjectIdIndex)) {
                     subjectId = null;
                  } else {
                     subjectId = cursor1.getLong(subjectIdIndex);
                  }

                  long dueDate = cursor1.getLong(dueDateIndex);
                  String type = cursor1.getString(typeIndex);
                  String description = cursor1.getString(descriptionIndex);
                  boolean isDone;
                  if(cursor1.getInt(isDoneIndex) != 0) {
                     isDone = true;
                  } else {
                     isDone = false;
                  }

                  int priority = cursor1.getInt(priorityIndex);
                  Integer examTimeMinutes;
                  if(cursor1.isNull(examTimeMinutesIndex)) {
                     examTimeMinutes = null;
                  } else {
                     examTimeMinutes = cursor1.getInt(examTimeMinutesIndex);
                  }

                  long updatedAt = cursor1.getLong(updatedAtIndex);
                  Long deletedAt;
                  if(cursor1.isNull(deletedAtIndex)) {
                     deletedAt = null;
                  } else {
                     deletedAt = cursor1.getLong(deletedAtIndex);
                  }

                  tasks1.add(new AcademicTaskEntity(id, syncUuid, title, subjectId, dueDate, type, description, isDone, priority, examTimeMinutes, updatedAt, deletedAt));
               }
            } finally {
               cursor1.close();
               // The query is released after the cursor closes and runs even when row mapping
               // throws. After this, the instance should not be called again, because its query
               // has been released.
               this.query.release();
            }

            return tasks1;
         // Variant 2's body matches variant 1's line for line, including the release in the
         // finally block.
         case 2:
            Cursor cursor2 = AppUtils.queryCursor((Database)this.dao.__db, this.query);

            ArrayList tasks2;
            try {
               int idIndex = CursorColumns.columnIndexOf(cursor2, "id");
               int syncUuidIndex = CursorColumns.columnIndexOf(cursor2, "syncUuid");
               int titleIndex = CursorColumns.columnIndexOf(cursor2, "title");
               int subjectIdIndex = CursorColumns.columnIndexOf(cursor2, "subjectId");
               int dueDateIndex = CursorColumns.columnIndexOf(cursor2, "dueDate");
               int typeIndex = CursorColumns.columnIndexOf(cursor2, "type");
               int descriptionIndex = CursorColumns.columnIndexOf(cursor2, "description");
               int isDoneIndex = CursorColumns.columnIndexOf(cursor2, "isDone");
               int priorityIndex = CursorColumns.columnIndexOf(cursor2, "priority");
               int examTimeMinutesIndex = CursorColumns.columnIndexOf(cursor2, "examTimeMinutes");
               int updatedAtIndex = CursorColumns.columnIndexOf(cursor2, "updatedAt");
               int deletedAtIndex = CursorColumns.columnIndexOf(cursor2, "deletedAt");
               tasks2 = new ArrayList(cursor2.getCount());

               while(cursor2.moveToNext()) {
                  long id = cursor2.getLong(idIndex);
                  String syncUuid = cursor2.getString(syncUuidIndex);
                  String title = cursor2.getString(titleIndex);
                  Long subjectId;
                  if(cursor2.isNull(subjectIdIndex)) {
                     subjectId = null;
                  } else {
                     subjectId = cursor2.getLong(subjectIdIndex);
                  }

                  long dueDate = cursor2.getLong(dueDateIndex);
                  String type = cursor2.getString(typeIndex);
                  String description = cursor2.getString(descriptionIndex);
                  boolean isDone;
                  if(cursor2.getInt(isDoneIndex) != 0) {
                     isDone = true;
                  } else {
                     isDone = false;
                  }

                  int priority = cursor2.getInt(priorityIndex);
                  Integer examTimeMinutes;
                  if(cursor2.isNull(examTimeMinutesIndex)) {
                     examTimeMinutes = null;
                  } else {
                     examTimeMinutes = cursor2.getInt(examTimeMinutesIndex);
                  }

                  long updatedAt = cursor2.getLong(updatedAtIndex);
                  Long deletedAt;
                  if(cursor2.isNull(deletedAtIndex)) {
                     deletedAt = null;
                  } else {
                     deletedAt = cursor2.getLong(deletedAtIndex);
                  }

                  tasks2.add(new AcademicTaskEntity(id, syncUuid, title, subjectId, dueDate, type, description, isDone, priority, examTimeMinutes, updatedAt, deletedAt));
               }
            } finally {
               cursor2.close();
               this.query.release();
            }

            return tasks2;
         // Variant 3 reads at most one row and returns either that row's entity or null, never a
         // list.
         case 3:
            Cursor cursor3 = AppUtils.queryCursor((Database)this.dao.__db, this.query);

            Object result;
            try {
               int idIndex = CursorColumns.columnIndexOf(cursor3, "id");
               int syncUuidIndex = CursorColumns.columnIndexOf(cursor3, "syncUuid");
               int titleIndex = CursorColumns.columnIndexOf(cursor3, "title");
               int subjectIdIndex = CursorColumns.columnIndexOf(cursor3, "subjectId");
               int dueDateIndex = CursorColumns.columnIndexOf(cursor3, "dueDate");
               int typeIndex = CursorColumns.columnIndexOf(cursor3, "type");
               int descriptionIndex = CursorColumns.columnIndexOf(cursor3, "description");
               int isDoneIndex = CursorColumns.columnIndexOf(cursor3, "isDone");
               int priorityIndex = CursorColumns.columnIndexOf(cursor3, "priority");
               int examTimeMinutesIndex = CursorColumns.columnIndexOf(cursor3, "examTimeMinutes");
               int updatedAtIndex = CursorColumns.columnIndexOf(cursor3, "updatedAt");
               int deletedAtIndex = CursorColumns.columnIndexOf(cursor3, "deletedAt");
               AcademicTaskEntity task;
               // moveToFirst() returns false for an empty result, which leads to the null branch.
               // When it succeeds, only the first row is mapped and any further rows are ignored.
               if(cursor3.moveToFirst()) {
                  long id = cursor3.getLong(idIndex);
                  String syncUuid = cursor3.getString(syncUuidIndex);
                  String title = cursor3.getString(titleIndex);
                  Long subjectId;
                  if(cursor3.isNull(subjectIdIndex)) {
                     subjectId = null;
                  } else {
                     subjectId = cursor3.getLong(subjectIdIndex);
                  }

                  long dueDate = cursor3.getLong(dueDateIndex);
                  String type = cursor3.getString(typeIndex);
                  String description = cursor3.getString(descriptionIndex);
                  boolean isDone;
                  if(cursor3.getInt(isDoneIndex) != 0) {
                     isDone = true;
                  } else {
                     isDone = false;
                  }

                  int priority = cursor3.getInt(priorityIndex);
                  Integer examTimeMinutes;
                  if(cursor3.isNull(examTimeMinutesIndex)) {
                     examTimeMinutes = null;
                  } else {
                     examTimeMinutes = cursor3.getInt(examTimeMinutesIndex);
                  }

                  long updatedAt = cursor3.getLong(updatedAtIndex);
                  // deletedAt starts as null and is overwritten only for a non-NULL column. The
                  // outcome matches the if/else form used in the other variants.
                  Long deletedAt = null;
                  if(!cursor3.isNull(deletedAtIndex)) {
                     deletedAt = cursor3.getLong(deletedAtIndex);
                  }

                  task = new AcademicTaskEntity(id, syncUuid, title, subjectId, dueDate, type, description, isDone, priority, examTimeMinutes, updatedAt, deletedAt);
               } else {
                  // A missing row is not an error here. The caller receives null and must handle
                  // it.
                  task = null;
               }

               result = task;
            } finally {
               cursor3.close();
               // The query is released whether a row was found, none was found, or mapping threw.
               this.query.release();
            }

            return result;
         // The default branch catches every variant not matched above, for example 4 or -1, and
         // behaves like variants 1 and 2.
         default:
            Cursor cursor4 = AppUtils.queryCursor((Database)this.dao.__db, this.query);

            ArrayList tasks4;
            try {
               int idIndex = CursorColumns.columnIndexOf(cursor4, "id");
               int syncUuidIndex = CursorColumns.columnIndexOf(cursor4, "syncUuid");
               int titleIndex = CursorColumns.columnIndexOf(cursor4, "title");
               int subjectIdIndex = CursorColumns.columnIndexOf(cursor4, "subjectId");
               int dueDateIndex = CursorColumns.columnIndexOf(cursor4, "dueDate");
               int typeIndex = CursorColumns.columnIndexOf(cursor4, "type");
               int descriptionIndex = CursorColumns.columnIndexOf(cursor4, "description");
               int isDoneIndex = CursorColumns.columnIndexOf(cursor4, "isDone");
               int priorityIndex = CursorColumns.columnIndexOf(cursor4, "priority");
               int examTimeMinutesIndex = CursorColumns.columnIndexOf(cursor4, "examTimeMinutes");
               int updatedAtIndex = CursorColumns.columnIndexOf(cursor4, "updatedAt");
               int deletedAtIndex = CursorColumns.columnIndexOf(cursor4, "deletedAt");
               // The capacity is taken from the row count before iteration. An empty result
               // returns an empty list.
               tasks4 = new ArrayList(cursor4.getCount());

               while(cursor4.moveToNext()) {
                  long id = cursor4.getLong(idIndex);
                  String syncUuid = cursor4.getString(syncUuidIndex);
                  String title = cursor4.getString(titleIndex);
                  Long subjectId;
                  if(cursor4.isNull(subjectIdIndex)) {
                     subjectId = null;
                  } else {
                     subjectId = cursor4.getLong(subjectIdIndex);
                  }

                  long dueDate = cursor4.getLong(dueDateIndex);
                  String type = cursor4.getString(typeIndex);
                  String description = cursor4.getString(descriptionIndex);
                  boolean isDone;
                  if(cursor4.getInt(isDoneIndex) != 0) {
                     isDone = true;
                  } else {
                     isDone = false;
                  }

                  int priority = cursor4.getInt(priorityIndex);
                  Integer examTimeMinutes;
                  if(cursor4.isNull(examTimeMinutesIndex)) {
                     examTimeMinutes = null;
                  } else {
                     examTimeMinutes = cursor4.getInt(examTimeMinutesIndex);
                  }

                  long updatedAt = cursor4.getLong(updatedAtIndex);
                  Long deletedAt;
                  if(cursor4.isNull(deletedAtIndex)) {
                     deletedAt = null;
                  } else {
                     deletedAt = cursor4.getLong(deletedAtIndex);
                  }

                  // The same positional argument order as the other variants applies here. A
                  // change to the entity's constructor must be applied in every body that builds
                  // an entity.
                  tasks4.add(new AcademicTaskEntity(id, syncUuid, title, subjectId, dueDate, type, description, isDone, priority, examTimeMinutes, updatedAt, deletedAt));
               }
            } finally {
               // The cursor is closed first, then the query is released, in the same order as
               // variants 1 to 3.
               cursor4.close();
               this.query.release();
            }

            // The caller receives a fully built list that holds no reference to the cursor or the
            // query.
            return tasks4;
      }
   }
}
