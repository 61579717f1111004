/*
 * Two-way sync between the local Room database and a REST backend, run table by table in a fixed
 * order: `syncAll` takes a mutex, then for each table `syncTable` pushes queued pending ops, pulls
 * newer server rows page by page, and purges old rows. Pushes group pending ops into batches, keep
 * only the newest op per row, encode payloads through `buildPayload`, and fall back to
 * one-at-a-time sends when day notes hit a 409. Pulls keep an "updated_at|id" cursor in
 * preferences, and `applyRemoteRows` merges each page inside one database transaction. A shared
 * `RestoreState` gathers retry and auth flags across the tables, and `syncAll` turns them into its
 * `Result`.
 */
package app.sync

import android.util.Log
import app.net.serverUrl
import androidx.room.withTransaction
import com.solbetro.app.data.local.AppDatabase
import com.solbetro.app.data.local.entity.AcademicTaskEntity
import com.solbetro.app.data.local.entity.DayNoteEntity
import com.solbetro.app.data.local.entity.DayPlanEntity
import com.solbetro.app.data.local.entity.FlashcardReviewSessionEntity
import com.solbetro.app.data.local.entity.PendingOpEntity
import com.solbetro.app.data.local.entity.RoutineEntity
import com.solbetro.app.data.local.entity.StudySessionEntity
import com.solbetro.app.data.local.entity.SubjectEntity
import com.solbetro.app.data.remote.AcademicTaskDto
import com.solbetro.app.data.remote.DayNoteDto
import com.solbetro.app.data.remote.DayPlanDto
import com.solbetro.app.data.remote.ReviewSessionDto
import com.solbetro.app.data.remote.RoutineDto
import com.solbetro.app.data.remote.StudySessionDto
import com.solbetro.app.data.remote.SubjectDto
import app.data.dao.AcademicTaskDao
import dao.DayPlanDao
import dao.RoutineDao
import dao.FlashcardReviewSessionDao
import dao.PendingOpDao
import dao.DayNoteDao
import dao.SubjectDao
import dao.StudySessionDao
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import worker.RetryableSyncException
import java.net.URLEncoder
import java.time.Instant
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import util.parseTimestampMillis

/**
 * The stores other than the pending-op store are internal rather than private, so the merge
 * helpers that are handed this engine can reach them. `cursorStore.prefs` holds the pull cursors
 * and the clock-calibration values.
 */
class SyncEngineV2(
    private val database: AppDatabase,
    internal val coreStore: SubjectDao,
    internal val routineStore: RoutineDao,
    internal val dayPlanStore: DayPlanDao,
    internal val dayNoteStore: DayNoteDao,
    internal val academicTaskStore: AcademicTaskDao,
    internal val studySessionStore: StudySessionDao,
    internal val reviewSessionStore: FlashcardReviewSessionDao,
    private val pendingOpStore: PendingOpDao,
    private val cursorStore: SyncCursorStore,
    private val transport: KtorSyncTransport,
) {

    private val tag = "SyncEngineV2"

    /**
     * Every full cycle runs under this lock, so two `syncAll` calls never push or pull at the same
     * time, and each waits for the other.
     */
    private val syncMutex = Mutex()

    /**
     * Loads entities for a list of sync uuids through `block` and keys them by their own
     * `syncUuid`. `T` must be one of the entity types handled by `entityUuid`, or the keying step
     * throws.
     */
    internal suspend fun <T : Any> batchEntitiesById(
        uuids: List<String>,
        block: suspend (List<String>) -> List<T>,
    ): Map<String, T> {
        val result = ArrayList<T>()
        // Queries are split into chunks of 500 keys. For example, 1200 uuids become three calls of
        // 500, 500 and 200. Duplicate uuids are not removed here.
        for (chunk in uuids.chunked(500)) result.addAll(block(chunk))
        // If two entities share a uuid, the later one wins.
        return result.associateBy { entityUuid(it) }
    }

    /**
     * Reads the `syncUuid` of any of the seven synced entity types. Any other type makes `error`
     * throw an `IllegalStateException`.
     */
    private fun entityUuid(entity: Any): String = when (entity) {
        is SubjectEntity -> entity.syncUuid
        is RoutineEntity -> entity.syncUuid
        is DayPlanEntity -> entity.syncUuid
        is DayNoteEntity -> entity.syncUuid
        is AcademicTaskEntity -> entity.syncUuid
        is StudySessionEntity -> entity.syncUuid
        is FlashcardReviewSessionEntity -> entity.syncUuid
        else -> error("\u0633\u06cc\u0646\u06a9: \u0645\u0648\u062c\u0648\u062f\u0650 \u0646\u0627\u0634\u0646\u0627\u062e\u062a\u0647 " + entity::class.simpleName)
    }

    /**
     * Generic form of the batch lookup, keyed by a caller-given function instead of `syncUuid`.
     */
    internal suspend fun <K, T> batchMapByKey(
        keys: List<K>,
        block: suspend (List<K>) -> List<T>,
        key: (T) -> K,
    ): Map<K, T> {
        val result = ArrayList<T>()
        // Duplicate keys are removed before chunking into groups of 500, so each key is queried
        // once.
        for (chunk in keys.distinct().chunked(500)) result.addAll(block(chunk))
        return result.associateBy(key)
    }

    /** Applies one page of server rows; returns the row count and the newest (updated_at, id) pair. */
    private suspend fun applyRemoteRows(table: SyncTable, body: String): Pair<Int, Pair<String, String>?> {
        // This decoder has `ignoreUnknownKeys` off, so a server row with a field the DTO lacks
        // makes decoding throw. The exception leaves this method, and `syncAll` records it as a
        // retryable table error.
        val json = jsonStrict
        val rows = json.parseToJsonElement(body).jsonArray
        // The cursor is computed from the raw JSON before any merge. Rows missing `updated_at` or
        // `id` are still merged below but are skipped here.
        val last = rows.mapNotNull { row ->
            val updatedAt = row.jsonObject["updated_at"]?.jsonPrimitive?.contentOrNull ?: return@mapNotNull null
            val id = row.jsonObject["id"]?.jsonPrimitive?.contentOrNull ?: return@mapNotNull null
            updatedAt to id
        }.maxWithOrNull(compareBy<Pair<String, String>>({ it.first }, { it.second }))

        // Each table decodes the whole page into its DTO list and merges it in a single
        // transaction, so a page is applied completely or not at all.
        when (table) {
            SyncTable.SUBJECTS -> {
                val dtos = json.decodeFromJsonElement(ListSerializer(SubjectDto.serializer()), rows)
                database.withTransaction { SubjectMergeLambda(this@SyncEngineV2, dtos)() }
            }
            SyncTable.ROUTINES -> {
                val dtos = json.decodeFromJsonElement(ListSerializer(RoutineDto.serializer()), rows)
                database.withTransaction { RoutineMergeLambda(this@SyncEngineV2, dtos)() }
            }
            SyncTable.DAY_PLANS -> {
                val dtos = json.decodeFromJsonElement(ListSerializer(DayPlanDto.serializer()), rows)
                // The uuid-to-local-id maps for subjects and routines are built before the
                // transaction opens, so day plans can resolve their foreign keys.
                val subjectIds = coreStore.getAllSubjects().associate { it.syncUuid to it.id }
                val routineIds = routineStore.getAllRoutines().associate { it.syncUuid to it.id }
                database.withTransaction { DayPlanSync(this@SyncEngineV2, dtos, subjectIds, routineIds).run() }
            }
            SyncTable.DAY_NOTES -> {
                val dtos = json.decodeFromJsonElement(ListSerializer(DayNoteDto.serializer()), rows)
                database.withTransaction { DayNoteSyncJob(this@SyncEngineV2, dtos).run() }
            }
            SyncTable.ACADEMIC_TASKS -> {
                val dtos = json.decodeFromJsonElement(ListSerializer(AcademicTaskDto.serializer()), rows)
                val subjectIds = coreStore.getAllSubjects().associate { it.syncUuid to it.id }
                database.withTransaction { AcademicTaskSync(this@SyncEngineV2, dtos, subjectIds).run() }
            }
            SyncTable.STUDY_SESSIONS -> {
                val dtos = json.decodeFromJsonElement(ListSerializer(StudySessionDto.serializer()), rows)
                val subjectIds = coreStore.getAllSubjects().associate { it.syncUuid to it.id }
                database.withTransaction { StudySessionSync(this@SyncEngineV2, dtos, subjectIds).run() }
            }
            SyncTable.REVIEW_SESSIONS -> {
                val dtos = json.decodeFromJsonElement(ListSerializer(ReviewSessionDto.serializer()), rows)
                database.withTransaction { FlashcardReviewSync(this@SyncEngineV2, dtos).run() }
            }
        }

        // The count is the full page size, including rows left out of the cursor. `pullTable`
        // compares this count with its page limit.
        return rows.size to last
    }

    /**
     * Encodes local rows for the given ops as a JSON array of DTOs. Every op is assumed to belong
     * to the table named by the first op, and an empty list makes `first()` throw. Returns null
     * when no user is signed in, when none of the uuids match a local row, or when the table name
     * is unknown. Callers treat null as nothing left to send.
     */
    private suspend fun buildPayload(ops: List<PendingOpEntity>): String? {
        val userId = transport.client.auth.currentUserOrNull()?.id ?: return null
        val type = ops.first().tableName
        val uuids = ops.map { it.entityUuid }

        when (type) {
            "subjects" -> {
                val rows = coreStore.subjectsByUuids(uuids).takeIf { it.isNotEmpty() } ?: return null
                // The lenient encoder has `encodeDefaults` on, so DTO fields left at their default
                // values are still written into the payload.
                return jsonLenient.encodeToString(
                    ListSerializer(SubjectDto.serializer()),
                    rows.map { entity ->
                        SubjectDto(
                            entity.syncUuid, userId, entity.name, entity.icon, entity.color,
                            entity.targetHours, entity.isActive,
                            entity.sortOrder, deletedAt = entity.deletedAt?.let { Instant.ofEpochMilli(it).toString() },
                        )
                    },
                )
            }
            "routines" -> {
                val rows = routineStore.getRoutinesBySyncUuids(uuids).takeIf { it.isNotEmpty() } ?: return null
                return jsonLenient.encodeToString(
                    ListSerializer(RoutineDto.serializer()),
                    rows.map { entity ->
                        RoutineDto(
                            entity.syncUuid, userId, entity.title, entity.icon, entity.color, entity.isActive,
                            entity.isVariable, entity.defaultMinutes, entity.sortOrder,
                            deletedAt = entity.deletedAt?.let { Instant.ofEpochMilli(it).toString() },
                        )
                    },
                )
            }
            "day_plans" -> {
                // Local foreign keys are numeric row ids. Whole tables are loaded so each id can
                // be turned into the referenced row's `syncUuid`.
                val subjects = coreStore.getAllSubjects().associateBy { it.id }
                val routines = routineStore.getAllRoutines().associateBy { it.id }
                val rows = dayPlanStore.findBySyncUuids(uuids).takeIf { it.isNotEmpty() } ?: return null
                return jsonLenient.encodeToString(
                    ListSerializer(DayPlanDto.serializer()),
                    rows.map { entity ->
                        DayPlanDto(
                            entity.syncUuid, userId, entity.date,
                            entity.subjectId?.let { subjects[it]?.syncUuid },
                            entity.routineId?.let { routines[it]?.syncUuid },
                            entity.targetMinutes, entity.actualMinutes,
                            deletedAt = entity.deletedAt?.let { Instant.ofEpochMilli(it).toString() },
                        )
                    },
                )
            }
            "day_notes" -> {
                val rows = dayNoteStore.dayNotesBySyncUuids(uuids).takeIf { it.isNotEmpty() } ?: return null
                return jsonLenient.encodeToString(
                    ListSerializer(DayNoteDto.serializer()),
                    rows.map { entity ->
                        DayNoteDto(
                            entity.syncUuid, userId, entity.date, entity.content,
                            deletedAt = entity.deletedAt?.let { Instant.ofEpochMilli(it).toString() },
                        )
                    },
                )
            }
            "academic_tasks" -> {
                val subjects = coreStore.getAllSubjects().associateBy { it.id }
                val rows = academicTaskStore.findBySyncUuids(uuids).takeIf { it.isNotEmpty() } ?: return null
                return jsonLenient.encodeToString(
                    ListSerializer(AcademicTaskDto.serializer()),
                    rows.map { entity ->
                        AcademicTaskDto(
                            entity.syncUuid, userId, entity.title, entity.subjectId?.let { subjects[it]?.syncUuid },
                            entity.dueDate, entity.type, entity.description, entity.isDone, entity.priority,
                            entity.examTimeMinutes, deletedAt = entity.deletedAt?.let { Instant.ofEpochMilli(it).toString() },
                        )
                    },
                )
            }
            "study_sessions" -> {
                val subjects = coreStore.getAllSubjects().associateBy { it.id }
                val rows = studySessionStore.findBySyncUuids(uuids).takeIf { it.isNotEmpty() } ?: return null
                return jsonLenient.encodeToString(
                    ListSerializer(StudySessionDto.serializer()),
                    rows.map { entity ->
                        StudySessionDto(
                            entity.syncUuid, userId, entity.subjectId?.let { subjects[it]?.syncUuid },
                            Instant.ofEpochMilli(entity.startTime).toString(),
                            entity.endTime?.let { Instant.ofEpochMilli(it).toString() },
                            entity.durationSeconds, entity.isCompleted, entity.isPaused, entity.notes,
                            deletedAt = entity.deletedAt?.let { Instant.ofEpochMilli(it).toString() },
                        )
                    },
                )
            }
            "flashcard_review_sessions" -> {
                val rows = reviewSessionStore.findBySyncUuids(uuids).takeIf { it.isNotEmpty() } ?: return null
                return jsonLenient.encodeToString(
                    ListSerializer(ReviewSessionDto.serializer()),
                    rows.map { entity ->
                        ReviewSessionDto(
                            entity.syncUuid, userId, Instant.ofEpochMilli(entity.startedAt).toString(),
                            entity.durationSeconds, entity.cardsReviewed, entity.difficulty,
                            deletedAt = entity.deletedAt?.let { Instant.ofEpochMilli(it).toString() },
                        )
                    },
                )
            }
            else -> return null
        }
    }

    /**
     * Server clock minus device clock, in milliseconds, as last measured in `pullTable`. The value
     * is 0 until the first calibration.
     */
    fun getClockOffsetMs(): Long {
        return cursorStore.prefs.getLong("clock_offset_ms", 0L)
    }

    /**
     * Pulls every server row for the signed-in user newer than the stored cursor, in pages of
     * 1000, and returns how many rows were applied. Failures set flags on `restoreState` instead
     * of throwing. With no signed-in user it returns 0 without calling the server.
     */
    private suspend fun pullTable(table: SyncTable, restoreState: RestoreState): Int {
        val userId = transport.client.auth.currentUserOrNull()?.id ?: return 0

        // The stored cursor has the form "updated_at|id".
        val cursorKey = "cursor_" + table.value
        // The same preference is read twice: the part before '|' becomes the timestamp, and the
        // part after it becomes the id. A value with no '|' (or with '|' first) is used whole as
        // the timestamp, with no id tie-break. An empty value means a full pull from the start.
        val storedTs = cursorStore.prefs.getString(cursorKey, "") ?: ""
        val tsSeparator = storedTs.indexOf('|')
        var cursorTs = if (tsSeparator > 0) storedTs.substring(0, tsSeparator) else storedTs
        val storedId = cursorStore.prefs.getString(cursorKey, "") ?: ""
        val idSeparator = storedId.indexOf('|')
        var cursorId: String? = if (idSeparator > 0) storedId.substring(idSeparator + 1).ifEmpty { null } else null

        var totalApplied = 0
        // These remember the cursor from the previous page, so the loop can tell when a full page
        // failed to move it.
        var lastTs: String? = null
        var lastId: String? = null

        while (true) {
            val url = buildString {
                append(
                    serverUrl("https://api.sync.example/rest/v1/") + table.value + "?user_id=eq." + userId +
                        "&order=updated_at.asc,id.asc&select=*&limit=1000",
                )
                if (cursorTs.isNotEmpty()) {
                    val encodedTs = URLEncoder.encode(cursorTs, "UTF-8")
                    // With an id, the filter takes rows at the same timestamp with a larger id, or
                    // any later timestamp. For example, cursor "T|X" fetches (updated_at = T and
                    // id > X) or updated_at > T, so rows sharing T across a page boundary are
                    // neither skipped nor repeated. Only the timestamp is URL-encoded.
                    if (cursorId != null) {
                        append("&or=(and(updated_at.eq.$encodedTs,id.gt.$cursorId),updated_at.gt.$encodedTs)")
                    } else {
                        append("&updated_at=gt.$encodedTs")
                    }
                }
            }

            val r = try {
                transport.fetchUrl(url)
            } catch (e: Exception) {
                restoreState.retry = true
                Log.e(tag, "pull ${table.value} network: ${e.message}")
                return totalApplied
            }

            if (r.status !in 200..299) {
                // Only auth and transient statuses raise flags. Any other failing status is just
                // logged, so it does not by itself make `syncAll` report failure.
                if (r.status == 401 || r.status == 403) {
                    restoreState.authFailed = true
                } else if (isTransient(r.status)) {
                    restoreState.retry = true
                } else {
                    Log.e(tag, "pull ${table.value} ${r.status}: ${r.body.take(300)}")
                }
                return totalApplied
            }

            // Calibrate the local clock against the server's Date header once.
            if (!cursorStore.prefs.getBoolean("clock_calibrated", false)) {
                val date = r.rawHeaders.entries.firstOrNull { it.key.equals("Date", ignoreCase = true) }?.value
                if (date != null) {
                    runCatching {
                        val offset = DateTimeFormatter.RFC_1123_DATE_TIME.parse(date, ZonedDateTime::from)
                            .toInstant().toEpochMilli() - System.currentTimeMillis()
                        cursorStore.prefs.edit().putLong("clock_offset_ms", offset).apply()
                        cursorStore.prefs.edit().putBoolean("clock_calibrated", true).apply()
                    }
                }
            }

            // The page is merged before the cursor moves, so a merge that throws leaves the cursor
            // on the last page that succeeded.
            val (rows, last) = applyRemoteRows(table, r.body)
            totalApplied += rows
            val newTs = last?.first
            val newId = last?.second
            if (newTs != null) {
                // The cursor is saved after every page. A later failure then resumes from here
                // instead of from the start.
                cursorStore.prefs.edit().putString(cursorKey, if (newId != null) "$newTs|$newId" else newTs).apply()
            }

            // A page shorter than 1000 means the end was reached. A full page continues only if
            // its last (updated_at, id) differs from the previous page's. Otherwise the loop stops
            // and the remaining rows wait for a later cycle.
            if (rows >= 1000 && newTs != null) {
                if (newTs != lastTs || newId != lastId) {
                    cursorTs = newTs
                    cursorId = newId
                    lastTs = newTs
                    lastId = newId
                    continue
                }
                Log.w(tag, "pull ${table.value}: no cursor progress after $totalApplied rows \u2014 deferring remainder")
            }
            return totalApplied
        }
    }

    /**
     * Deletes rows older than seven days, first on the server and then locally, and returns the
     * local delete count. The purge is skipped until the clock has been calibrated.
     */
    private suspend fun purgeOldRows(table: SyncTable): Int {
        if (!cursorStore.prefs.getBoolean("clock_calibrated", false)) {
            Log.i(
                tag,
                "purge ${table.value}: skew \u0633\u0627\u0639\u062a \u06a9\u0627\u0644\u06cc\u0628\u0631\u0647 \u0646\u0634\u062f\u0647 \u2014 \u0631\u062f \u0634\u062f",
            )
            return 0
        }

        val now = System.currentTimeMillis()
        // Seven days is 7 × 86,400,000 ms. The server cutoff is moved by the clock offset. For
        // example, an offset of +60,000 puts it one minute later than the local cutoff.
        val cutoffServer = getClockOffsetMs() + now - 7L * 86_400_000L
        val cutoffLocal = System.currentTimeMillis() - 7L * 86_400_000L

        val serverResult = runCatching {
            val r = transport.purgeBefore(table, Instant.ofEpochMilli(cutoffServer).toString())
            r.status in 200..299
        }
        serverResult.exceptionOrNull()?.let {
            Log.w(tag, "purge server ${table.value}: ${it.message}")
        }
        // Local rows are deleted only after the server purge returns a 2xx. A failing status or an
        // exception returns 0 and leaves local rows untouched.
        if (!serverResult.getOrDefault(false)) return 0

        return when (table) {
            SyncTable.SUBJECTS -> coreStore.deleteOlderThan(cutoffLocal)
            SyncTable.ROUTINES -> routineStore.deleteOlderThan(cutoffLocal)
            SyncTable.DAY_PLANS -> dayPlanStore.deleteOlderThan(cutoffLocal)
            SyncTable.DAY_NOTES -> dayNoteStore.deleteOlderThan(cutoffLocal)
            SyncTable.ACADEMIC_TASKS -> academicTaskStore.deleteOlderThan(cutoffLocal)
            SyncTable.STUDY_SESSIONS -> studySessionStore.deleteOlderThan(cutoffLocal)
            SyncTable.REVIEW_SESSIONS -> reviewSessionStore.deleteOlderThan(cutoffLocal)
        }
    }

    /** Pushes ops one by one after a batch conflict; a 409 lets the server row win. */
    private suspend fun pushPendingOps(
        table: SyncTable,
        ops: List<PendingOpEntity>,
        upserts: ArrayList<Long>,
        restoreState: RestoreState,
    ): Pair<Int, PushFailure> {
        var failure = PushFailure.NONE
        val yielded = ArrayList<Long>()
        var done = 0

        for (op in ops) {
            val json = buildPayload(listOf(op))
            if (json == null) {
                // When there is no payload, the op is removed from the queue at once and is not
                // counted as pushed.
                pendingOpStore.deleteBySeqs(listOf(op.seq))
                continue
            }
            val r = transport.upsert(table, json)
            val kind = classify(r.status)
            when (kind) {
                PushFailure.NONE -> {
                    upserts.add(op.seq)
                    done++
                }
                PushFailure.TRANSIENT -> {
                    restoreState.retry = true
                    failure = kind
                    break
                }
                PushFailure.AUTH -> {
                    restoreState.authFailed = true
                    failure = kind
                    break
                }
                PushFailure.PERMANENT -> {
                    // On a 409 the local op is dropped so the server version stays. The pull after
                    // the loop then brings that server row down.
                    if (r.status == 409) {
                        Log.w(tag, "day_notes ${op.entityUuid} 409 \u2014 yielding to server row")
                        yielded.add(op.seq)
                    } else {
                        Log.e(tag, "push ${table.value} single PERMANENT ${r.status}")
                        failure = kind
                    }
                }
            }
        }

        // Yielded ops are deleted here rather than added to `upserts`, so they are not counted as
        // pushed.
        if (yielded.isNotEmpty()) pendingOpStore.deleteBySeqs(yielded)

        // This pull refreshes the table after conflicts. Any exception it throws is swallowed,
        // though its flags on `restoreState` still take effect.
        runCatching { pullTable(table, restoreState) }

        return done to failure
    }

    /**
     * Drains this table's pending-op queue in batches of up to 200 and returns the counts of
     * pushed upserts and deletes. Upserts go first as one payload. Deletes are sent only if the
     * upserts did not fail.
     */
    private suspend fun pushTableOps(table: SyncTable, restoreState: RestoreState): Pair<Int, Int> {
        // 2,592,000,000 ms is 30 days. Ops matched by `dropExpired` are removed without being
        // sent, and the log records that local and server data may now differ.
        val dropped = pendingOpStore.dropExpired(table.value, 12, System.currentTimeMillis() - 2_592_000_000L)
        if (dropped > 0) {
            Log.e(tag, "PERMANENTLY dropped $dropped ops in ${table.value} \u2014 data diverged")
        }

        var pushed = 0
        var deleted = 0

        while (true) {
            val batch = pendingOpStore.nextBatch(table.value, 12, 200)
            if (batch.isEmpty()) break

            // Only the newest op per row is sent; older ones are superseded.
            val latest = LinkedHashMap<String, PendingOpEntity>()
            for (op in batch) latest[op.entityUuid] = op
            val upsertOps = latest.values.filter { it.opType == "UPSERT" }
            val deleteOps = latest.values.filter { it.opType == "DELETE" }
            val superseded = batch.map { it.seq }.toSet() - latest.values.map { it.seq }.toSet()
            val done = ArrayList<Long>(batch.size)
            var failure = PushFailure.NONE

            if (upsertOps.isNotEmpty()) {
                val json = buildPayload(upsertOps)
                if (json == null) {
                    // A null payload counts the ops as done, so they leave the queue without a
                    // request being sent.
                    done.addAll(upsertOps.map { it.seq })
                } else {
                    val r = transport.upsert(table, json)
                    val kind = classify(r.status)
                    if (kind == PushFailure.NONE) {
                        done.addAll(upsertOps.map { it.seq })
                        pushed += upsertOps.size
                    } else if (kind != PushFailure.PERMANENT) {
                        Log.e(tag, "push ${table.value} ${r.status}: ${r.body.take(500)}")
                        failure = kind
                    } else if (r.status == 409 && table == SyncTable.DAY_NOTES) {
                        val (single, singleFailure) = pushPendingOps(table, upsertOps, done, restoreState)
                        pushed += single
                        failure = singleFailure
                    } else {
                        Log.e(tag, "push ${table.value} PERMANENT ${r.status}: ${r.body.take(500)}")
                        failure = kind
                    }
                }
            }

            if (failure == PushFailure.NONE && deleteOps.isNotEmpty()) {
                val r = transport.deleteByIds(deleteOps.map { it.entityUuid }.distinct(), table)
                val kind = classify(r.status)
                if (kind == PushFailure.NONE) {
                    done.addAll(deleteOps.map { it.seq })
                    deleted += deleteOps.size
                } else {
                    Log.e(tag, "push delete ${table.value} ${r.status}: ${r.body.take(300)}")
                    failure = kind
                }
            }

            // Superseded ops are removed only when the batch fully succeeded, so a failed batch
            // keeps its older ops queued too.
            if (failure == PushFailure.NONE) done.addAll(superseded)
            if (done.isNotEmpty()) pendingOpStore.deleteBySeqs(done)

            val remaining = batch.map { it.seq }.toSet() - done.toSet()
            when (failure) {
                // A full batch of 200 may mean more ops are waiting, so the loop fetches another.
                // Every other outcome ends the loop after this batch.
                PushFailure.NONE -> if (batch.size >= 200) continue
                PushFailure.TRANSIENT -> restoreState.retry = true
                PushFailure.AUTH -> {
                    restoreState.authFailed = true
                    Log.e(tag, "push ${table.value}: auth failed \u2014 aborting cycle")
                }
                // Only permanent failures add to the attempt count. Transient and auth failures
                // leave the ops untouched for the next cycle.
                PushFailure.PERMANENT -> if (remaining.isNotEmpty()) {
                    pendingOpStore.incrementAttempts(remaining.toList())
                }
            }
            break
        }

        return pushed to deleted
    }

    /**
     * Runs one full cycle under the mutex. A missing sync token returns an empty, not-skipped
     * success, and a pending restore returns a skipped success. Otherwise all seven tables are
     * processed in order.
     */
    suspend fun syncAll(): Result<SyncReport> = syncMutex.withLock {
        if (transport.fetchSyncToken() == null) {
            return@withLock Result.success(SyncReport(emptyList(), skipped = false, skipReason = null))
        }
        if (restorePending.value) {
            Log.w(tag, "sync skipped: restore pending app restart")
            return@withLock Result.success(
                SyncReport(
                    emptyList(),
                    skipped = true,
                    skipReason = "\u067e\u0633 \u0627\u0632 \u0628\u0627\u0632\u06cc\u0627\u0628\u06cc\u060c \u0647\u0645\u06af\u0627\u0645\u200c\u0633\u0627\u0632\u06cc \u062a\u0627 \u0628\u0633\u062a\u0646 \u0648 \u0628\u0627\u0632 \u06a9\u0631\u062f\u0646 \u0645\u062c\u062f\u062f \u0627\u067e \u0645\u062a\u0648\u0642\u0641 \u0627\u0633\u062a",
                ),
            )
        }

        val allTables = listOf(
            SyncTable.SUBJECTS, SyncTable.ROUTINES, SyncTable.DAY_PLANS, SyncTable.DAY_NOTES,
            SyncTable.ACADEMIC_TASKS, SyncTable.STUDY_SESSIONS, SyncTable.REVIEW_SESSIONS,
        )
        val restoreState = RestoreState()
        val results = ArrayList<TableSyncResult>(allTables.size)

        for (table in allTables) {
            // An exception from one table becomes an error result and marks the cycle for retry.
            // The remaining tables still run.
            val result = runCatching { syncTable(table, restoreState) }.getOrElse { e ->
                restoreState.retry = true
                TableSyncResult(table, error = e.message ?: "\u062e\u0637\u0627\u06cc \u0646\u0627\u0645\u0634\u062e\u0635")
            }
            results.add(result)
            // After an auth failure the later tables are not attempted. Each gets an error entry
            // so the report still lists all seven.
            if (restoreState.authFailed) {
                results.addAll(
                    allTables.drop(allTables.indexOf(table) + 1).map {
                        TableSyncResult(it, error = "\u0627\u062d\u0631\u0627\u0632 \u0647\u0648\u06cc\u062a \u0646\u0627\u0645\u0648\u0641\u0642")
                    },
                )
                break
            }
        }

        val report = SyncReport(results, skipped = false, skipReason = null)
        Log.d(
            tag,
            "syncAll: " + results.joinToString(" | ") {
                "${it.table.value} ${it.pushedUpserts}/${it.pushedDeletes}/${it.pulled}/${it.purged}"
            },
        )
        // Any retry or auth flag turns the result into a `RetryableSyncException` failure, and the
        // built report is then not returned.
        if (restoreState.retry || restoreState.authFailed) {
            Result.failure(RetryableSyncException("sync \u0646\u0627\u062a\u0645\u0627\u0645 \u2014 \u0642\u0627\u0628\u0644 \u062a\u06a9\u0631\u0627\u0631"))
        } else {
            Result.success(report)
        }
    }

    /**
     * Push runs before pull, so the pull that follows reads server rows that already include this
     * device's accepted changes. Purge runs last.
     */
    private suspend fun syncTable(table: SyncTable, restoreState: RestoreState): TableSyncResult {
        val (pushed, deleted) = pushTableOps(table, restoreState)
        val pulled = pullTable(table, restoreState)
        val purged = purgeOldRows(table)
        return TableSyncResult(table, pushed, deleted, pulled, purged)
    }

    companion object {
        private val jsonLenient = Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
        }

        private val jsonStrict = Json {
            ignoreUnknownKeys = false
            encodeDefaults = false
        }

        /**
         * This lives in the companion, so every engine instance shares one flag.
         */
        private val restorePending = MutableStateFlow(false)
        /**
         * This exposes the same mutable flow, so a value set through it is what `syncAll` checks
         * before syncing.
         */
        val isRestorePending = restorePending

        /**
         * Maps an HTTP status to a push outcome: 2xx is NONE, then transient, then 401/403 as
         * AUTH, and anything else, such as 400 or 409, is PERMANENT.
         */
        fun classify(status: Int): PushFailure = when {
            status in 200..299 -> PushFailure.NONE
            isTransient(status) -> PushFailure.TRANSIENT
            status == 401 || status == 403 -> PushFailure.AUTH
            else -> PushFailure.PERMANENT
        }

        /**
         * A status of -1 is treated as transient, along with 429 and every status of 500 or above.
         */
        fun isTransient(status: Int): Boolean = status == -1 || status == 429 || status >= 500

        /** Epoch millis of a server timestamp; null for null or unreadable text. */
        fun parse(text: String?): Long? = text?.let { parseTimestampMillis(it) }

        /**
         * True when the server stamp [remoteUpdatedAt], moved onto the local clock by
         * [clockOffsetMs], is later than [localUpdatedAt]. A missing or unreadable stamp is not newer.
         */
        fun isRemoteNewer(localUpdatedAt: Long, clockOffsetMs: Long, remoteUpdatedAt: String?): Boolean {
            val remote = parse(remoteUpdatedAt) ?: return false
            // The remote time is moved onto the device clock before comparing. For example, remote
            // 100,000 with offset 5,000 becomes 95,000, which is newer only if the local time is
            // below 95,000.
            return remote - clockOffsetMs > localUpdatedAt
        }
    }
}
