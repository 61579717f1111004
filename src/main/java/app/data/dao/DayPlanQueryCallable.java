/*
 * Maps the rows of a prepared query on the owner's database into day-plan results, with the
 * integer kind choosing both the shape of the result and when i() is called on the query. Each
 * branch of call() gets a Cursor from AppUtils.queryCursor and passes each column name to K_2.b0,
 * using the returned ints as column indexes. It then reads rows in a fixed argument order into
 * DayPlanEntity objects or a single long, and closes the Cursor in a finally block. Kinds 2 to 5,
 * and any other value outside 0 and 1, call i() on the query right after closing the Cursor. Kinds
 * 0 and 1 leave that call to finalize(), so for them it is tied to garbage collection rather than
 * to call().
 */
package app.data.dao;

import android.database.Cursor;

import app.billing.AppUtils;
import S0.K_2;
import a2.s_2;
import a2.w_2;
import com.solbetro.app.data.local.entity.DayPlanEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs a prepared query and returns the results in the shape selected by [kind]
 * (list, single long value, or single row). For kinds 0 and 1 the query is released
 * in finalize() instead of after the call.
 */
public final class DayPlanQueryCallable implements Callable {
    /**
     * Selects the branch in both call() and finalize(): 0, 1, 4, 5 and any value above 5 or below
     * 0 yield a list, 2 yields a Long, and 3 yields one entity or null.
     */
    public final int kind;
    /**
     * Only its database field is read, cast to s_2 and handed to AppUtils.queryCursor in every
     * branch.
     */
    public final DayPlanDaoImpl owner;
    /**
     * The prepared query that every branch runs; for kinds 0 and 1 i() is called on it only from
     * finalize(), for all other kinds at the end of call().
     */
    public final w_2 query;

    /**
     * Stores the three values as given; nothing runs against the database until call().
     */
    public DayPlanQueryCallable(DayPlanDaoImpl owner, w_2 query, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.query = query;
    }

    @Override
    public final Object call() {
        // Each branch opens its own Cursor and closes it in finally, so the Cursor is closed
        // whether mapping succeeds or throws.
        switch (this.kind) {
            case 0: {
                // The owner's database is cast to s_2 here, so an owner holding any other type
                // fails with ClassCastException before a Cursor exists.
                Cursor queryCursor = AppUtils.queryCursor((s_2) this.owner.database, this.query);
                try {
                    // K_2.b0 is called once per column name before the loop, and the nine returned
                    // ints are reused as indexes for every row.
                    int idIndex = K_2.b0(queryCursor, "id");
                    int syncUuidIndex = K_2.b0(queryCursor, "syncUuid");
                    int dateIndex = K_2.b0(queryCursor, "date");
                    int subjectIdIndex = K_2.b0(queryCursor, "subjectId");
                    int routineIdIndex = K_2.b0(queryCursor, "routineId");
                    int targetMinutesIndex = K_2.b0(queryCursor, "targetMinutes");
                    int actualMinutesIndex = K_2.b0(queryCursor, "actualMinutes");
                    int updatedAtIndex = K_2.b0(queryCursor, "updatedAt");
                    int deletedAtIndex = K_2.b0(queryCursor, "deletedAt");
                    // getCount() sizes the list up front; a query with no rows returns an empty
                    // list, never null.
                    ArrayList arrayList = new ArrayList(queryCursor.getCount());
                    // A new Cursor sits before the first row, so moveToNext() visits every row
                    // once in cursor order and returns false after the last.
                    while (queryCursor.moveToNext()) {
                        // Arguments follow the constructor order; subjectId, routineId,
                        // actualMinutes and deletedAt are checked with isNull and become null,
                        // while id, syncUuid, date, targetMinutes and updatedAt are read directly.
                        // Example: a row with subjectId NULL and actualMinutes 25 gives a null
                        // subjectId and an Integer 25.
                        arrayList.add(new DayPlanEntity(
                            queryCursor.getLong(idIndex),
                            queryCursor.getString(syncUuidIndex),
                            queryCursor.getLong(dateIndex),
                            queryCursor.isNull(subjectIdIndex) ? null : Long.valueOf(queryCursor.getLong(subjectIdIndex)),
                            queryCursor.isNull(routineIdIndex) ? null : Long.valueOf(queryCursor.getLong(routineIdIndex)),
                            queryCursor.getInt(targetMinutesIndex),
                            queryCursor.isNull(actualMinutesIndex) ? null : Integer.valueOf(queryCursor.getInt(actualMinutesIndex)),
                            queryCursor.getLong(updatedAtIndex),
                            queryCursor.isNull(deletedAtIndex) ? null : Long.valueOf(queryCursor.getLong(deletedAtIndex))
                        ));
                    }
                    // Unlike kinds 4, 5 and the default branch, no i() call follows this return.
                    return arrayList;
                } finally {
                    // Only the Cursor is closed here; i() on the query is left to finalize().
                    queryCursor.close();
                }
            }
            // Same mapping and list result as kind 0, and like kind 0 it leaves i() on the query
            // to finalize().
            case 1: {
                Cursor queryCursor2 = AppUtils.queryCursor((s_2) this.owner.database, this.query);
                try {
                    int idIdx2 = K_2.b0(queryCursor2, "id");
                    int syncUuidIdx2 = K_2.b0(queryCursor2, "syncUuid");
                    int dateIdx2 = K_2.b0(queryCursor2, "date");
                    int subjectIdIdx2 = K_2.b0(queryCursor2, "subjectId");
                    int routineIdIdx2 = K_2.b0(queryCursor2, "routineId");
                    int targetEstMinIdx2 = K_2.b0(queryCursor2, "targetMinutes");
                    int actualMinIdx2 = K_2.b0(queryCursor2, "actualMinutes");
                    int updatedAtIdx2 = K_2.b0(queryCursor2, "updatedAt");
                    int deletedAtIdx2 = K_2.b0(queryCursor2, "deletedAt");
                    ArrayList list2 = new ArrayList(queryCursor2.getCount());
                    while (queryCursor2.moveToNext()) {
                        list2.add(new DayPlanEntity(
                            queryCursor2.getLong(idIdx2),
                            queryCursor2.getString(syncUuidIdx2),
                            queryCursor2.getLong(dateIdx2),
                            queryCursor2.isNull(subjectIdIdx2) ? null : Long.valueOf(queryCursor2.getLong(subjectIdIdx2)),
                            queryCursor2.isNull(routineIdIdx2) ? null : Long.valueOf(queryCursor2.getLong(routineIdIdx2)),
                            queryCursor2.getInt(targetEstMinIdx2),
                            queryCursor2.isNull(actualMinIdx2) ? null : Integer.valueOf(queryCursor2.getInt(actualMinIdx2)),
                            queryCursor2.getLong(updatedAtIdx2),
                            queryCursor2.isNull(deletedAtIdx2) ? null : Long.valueOf(queryCursor2.getLong(deletedAtIdx2))
                        ));
                    }
                    return list2;
                } finally {
                    queryCursor2.close();
                }
            }
            // Returns one Long taken from column 0 of the first row rather than any entity.
            case 2: {
                Cursor queryCursor3 = AppUtils.queryCursor((s_2) this.owner.database, this.query);
                try {
                    // moveToFirst() is false when there are no rows, so an empty result gives Long
                    // 0 rather than null; a first row whose first column holds 7 gives Long 7.
                    return Long.valueOf(queryCursor3.moveToFirst() ? queryCursor3.getLong(0) : 0L);
                } finally {
                    queryCursor3.close();
                    // Runs after the Cursor is closed, even when reading throws, which is why
                    // finalize() does nothing for this kind but defer to the superclass.
                    this.query.i();
                }
            }
            // Returns at most one entity, built from the first row; any further rows are ignored.
            case 3: {
                s_2 roomDatabase = (s_2) this.owner.database;
                w_2 boundQuery = this.query;
                Cursor queryCursor4 = AppUtils.queryCursor(roomDatabase, boundQuery);
                try {
                    int columnIndex21 = K_2.b0(queryCursor4, "id");
                    int columnIndex22 = K_2.b0(queryCursor4, "syncUuid");
                    int columnIndex23 = K_2.b0(queryCursor4, "date");
                    int columnIndex24 = K_2.b0(queryCursor4, "subjectId");
                    int columnIndex25 = K_2.b0(queryCursor4, "routineId");
                    int columnIndex26 = K_2.b0(queryCursor4, "targetMinutes");
                    int columnIndex27 = K_2.b0(queryCursor4, "actualMinutes");
                    int columnIndex28 = K_2.b0(queryCursor4, "updatedAt");
                    int columnIndex29 = K_2.b0(queryCursor4, "deletedAt");
                    // Starts as null so that a query with no rows returns null instead of an
                    // entity.
                    DayPlanEntity dayPlanEntity = null;
                    if (queryCursor4.moveToFirst()) {
                        // Same column-to-argument mapping, with the same four null checks, as the
                        // list branches.
                        DayPlanEntity planEntity = new DayPlanEntity(
                            queryCursor4.getLong(columnIndex21),
                            queryCursor4.getString(columnIndex22),
                            queryCursor4.getLong(columnIndex23),
                            queryCursor4.isNull(columnIndex24) ? null : Long.valueOf(queryCursor4.getLong(columnIndex24)),
                            queryCursor4.isNull(columnIndex25) ? null : Long.valueOf(queryCursor4.getLong(columnIndex25)),
                            queryCursor4.getInt(columnIndex26),
                            queryCursor4.isNull(columnIndex27) ? null : Integer.valueOf(queryCursor4.getInt(columnIndex27)),
                            queryCursor4.getLong(columnIndex28),
                            queryCursor4.isNull(columnIndex29) ? null : Long.valueOf(queryCursor4.getLong(columnIndex29))
                        );
                        dayPlanEntity = planEntity;
                    }
                    return dayPlanEntity;
                } finally {
                    queryCursor4.close();
                    // The Cursor is closed before i() is called on the query, the same order as
                    // kinds 2, 4, 5 and the default branch.
                    boundQuery.i();
                }
            }
            // Kinds 4, 5 and the default branch map rows exactly like kind 0 and differ from it
            // only by calling i() on the query in the finally block.
            case 4: {
                s_2 roomDatabase2 = (s_2) this.owner.database;
                w_2 boundQuery = this.query;
                Cursor queryCursor5 = AppUtils.queryCursor(roomDatabase2, boundQuery);
                try {
                    int columnIndex30 = K_2.b0(queryCursor5, "id");
                    int columnIndex31 = K_2.b0(queryCursor5, "syncUuid");
                    int columnIndex32 = K_2.b0(queryCursor5, "date");
                    int columnIndex33 = K_2.b0(queryCursor5, "subjectId");
                    int columnIndex34 = K_2.b0(queryCursor5, "routineId");
                    int columnIndex35 = K_2.b0(queryCursor5, "targetMinutes");
                    int columnIndex36 = K_2.b0(queryCursor5, "actualMinutes");
                    int columnIndex37 = K_2.b0(queryCursor5, "updatedAt");
                    int columnIndex38 = K_2.b0(queryCursor5, "deletedAt");
                    ArrayList arrayList3 = new ArrayList(queryCursor5.getCount());
                    while (queryCursor5.moveToNext()) {
                        arrayList3.add(new DayPlanEntity(
                            queryCursor5.getLong(columnIndex30),
                            queryCursor5.getString(columnIndex31),
                            queryCursor5.getLong(columnIndex32),
                            queryCursor5.isNull(columnIndex33) ? null : Long.valueOf(queryCursor5.getLong(columnIndex33)),
                            queryCursor5.isNull(columnIndex34) ? null : Long.valueOf(queryCursor5.getLong(columnIndex34)),
                            queryCursor5.getInt(columnIndex35),
                            queryCursor5.isNull(columnIndex36) ? null : Integer.valueOf(queryCursor5.getInt(columnIndex36)),
                            queryCursor5.getLong(columnIndex37),
                            queryCursor5.isNull(columnIndex38) ? null : Long.valueOf(queryCursor5.getLong(columnIndex38))
                        ));
                    }
                    return arrayList3;
                } finally {
                    queryCursor5.close();
                    boundQuery.i();
                }
            }
            // Behaves the same as kind 4, step for step.
            case 5: {
                s_2 roomDatabase3 = (s_2) this.owner.database;
                w_2 boundQuery = this.query;
                Cursor queryCursor6 = AppUtils.queryCursor(roomDatabase3, boundQuery);
                try {
                    int columnIndex39 = K_2.b0(queryCursor6, "id");
                    int columnIndex40 = K_2.b0(queryCursor6, "syncUuid");
                    int columnIndex41 = K_2.b0(queryCursor6, "date");
                    int columnIndex42 = K_2.b0(queryCursor6, "subjectId");
                    int columnIndex43 = K_2.b0(queryCursor6, "routineId");
                    int columnIndex44 = K_2.b0(queryCursor6, "targetMinutes");
                    int columnIndex45 = K_2.b0(queryCursor6, "actualMinutes");
                    int columnIndex46 = K_2.b0(queryCursor6, "updatedAt");
                    int columnIndex47 = K_2.b0(queryCursor6, "deletedAt");
                    ArrayList arrayList4 = new ArrayList(queryCursor6.getCount());
                    while (queryCursor6.moveToNext()) {
                        arrayList4.add(new DayPlanEntity(
                            queryCursor6.getLong(columnIndex39),
                            queryCursor6.getString(columnIndex40),
                            queryCursor6.getLong(columnIndex41),
                            queryCursor6.isNull(columnIndex42) ? null : Long.valueOf(queryCursor6.getLong(columnIndex42)),
                            queryCursor6.isNull(columnIndex43) ? null : Long.valueOf(queryCursor6.getLong(columnIndex43)),
                            queryCursor6.getInt(columnIndex44),
                            queryCursor6.isNull(columnIndex45) ? null : Integer.valueOf(queryCursor6.getInt(columnIndex45)),
                            queryCursor6.getLong(columnIndex46),
                            queryCursor6.isNull(columnIndex47) ? null : Long.valueOf(queryCursor6.getLong(columnIndex47))
                        ));
                    }
                    return arrayList4;
                } finally {
                    queryCursor6.close();
                    boundQuery.i();
                }
            }
            // Reached by every kind not listed above, negative values included, and returns a
            // list.
            default: {
                s_2 roomDatabase4 = (s_2) this.owner.database;
                w_2 boundQuery = this.query;
                Cursor queryCursor7 = AppUtils.queryCursor(roomDatabase4, boundQuery);
                try {
                    int columnIndex48 = K_2.b0(queryCursor7, "id");
                    int columnIndex49 = K_2.b0(queryCursor7, "syncUuid");
                    int columnIndex50 = K_2.b0(queryCursor7, "date");
                    int columnIndex51 = K_2.b0(queryCursor7, "subjectId");
                    int columnIndex52 = K_2.b0(queryCursor7, "routineId");
                    int columnIndex53 = K_2.b0(queryCursor7, "targetMinutes");
                    int columnIndex54 = K_2.b0(queryCursor7, "actualMinutes");
                    int columnIndex55 = K_2.b0(queryCursor7, "updatedAt");
                    int columnIndex56 = K_2.b0(queryCursor7, "deletedAt");
                    ArrayList arrayList5 = new ArrayList(queryCursor7.getCount());
                    while (queryCursor7.moveToNext()) {
                        arrayList5.add(new DayPlanEntity(
                            queryCursor7.getLong(columnIndex48),
                            queryCursor7.getString(columnIndex49),
                            queryCursor7.getLong(columnIndex50),
                            queryCursor7.isNull(columnIndex51) ? null : Long.valueOf(queryCursor7.getLong(columnIndex51)),
                            queryCursor7.isNull(columnIndex52) ? null : Long.valueOf(queryCursor7.getLong(columnIndex52)),
                            queryCursor7.getInt(columnIndex53),
                            queryCursor7.isNull(columnIndex54) ? null : Integer.valueOf(queryCursor7.getInt(columnIndex54)),
                            queryCursor7.getLong(columnIndex55),
                            queryCursor7.isNull(columnIndex56) ? null : Long.valueOf(queryCursor7.getLong(columnIndex56))
                        ));
                    }
                    return arrayList5;
                } finally {
                    queryCursor7.close();
                    boundQuery.i();
                }
            }
        }
    }

    /**
     * Calls i() on the query only for kinds 0 and 1, the two kinds whose call() branch never does
     * so.
     */
    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            // Kinds 0 and 1 call i() but not super.finalize(); the moment this runs depends on
            // garbage collection, not on call().
            case 0:
                this.query.i();
                break;
            case 1:
                this.query.i();
                break;
            // For every kind other than 0 and 1, call() has already called i() on the query, so
            // only the superclass finalize() runs.
            default:
                super.finalize();
                break;
        }
    }
}
