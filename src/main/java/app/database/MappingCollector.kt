/*
 * Converts values flowing through a Kotlin Flow. One collector class is built with an integer
 * kind, and each value it receives is reshaped by that kind before it goes to the downstream
 * collector. Most kinds turn lists of database entities or query rows into model objects one
 * element at a time. Others reduce a value to a count, a flag or a single field, or build a pair
 * from a packed Long. Some branches drop nulls or unusable input, while others forward null or
 * substitute a default, so whether downstream sees a value depends on the kind.
 */
package app.database

import app.billing.TimerInfo
import app.data.dao.NoteImageCountRow
import app.data.dao.NoteTagWithCountRow
import app.data.dao.SubjectNoteCountRow
import app.session.LoggedIn
import app.session.SessionState
import app.study.model.AcademicTask
import app.study.model.AppNotification
import app.study.model.DayNote
import app.study.model.DayPlan
import app.study.model.EventKind
import app.study.model.FlashcardReviewDay
import app.study.model.FlashcardReviewSession
import app.study.model.NoteTag
import app.study.model.NoteTagRef
import app.study.model.NotificationType
import app.study.model.Routine
import app.study.model.Subject
import app.study.model.SubjectNoteCount
import app.study.model.TagWithCount
import com.solbetro.app.data.local.entity.AcademicTaskEntity
import com.solbetro.app.data.local.entity.DayNoteEntity
import com.solbetro.app.data.local.entity.DayPlanEntity
import com.solbetro.app.data.local.entity.FlashcardEntity
import com.solbetro.app.data.local.entity.FlashcardReviewDayEntity
import com.solbetro.app.data.local.entity.FlashcardReviewSessionEntity
import com.solbetro.app.data.local.entity.NoteTagRefEntity
import com.solbetro.app.data.local.entity.NotificationEntity
import com.solbetro.app.data.local.entity.ProfileEntity
import com.solbetro.app.data.local.entity.RoutineEntity
import com.solbetro.app.data.local.entity.StudySessionEntity
import com.solbetro.app.data.local.entity.SubjectEntity
import com.solbetro.app.data.local.entity.UserSettingsEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

/** Maps each collected value according to [kind] and passes the result to [downstream]. */
class MappingCollector(private val downstream: FlowCollector<Any?>, private val kind: Int) : FlowCollector<Any?> {
    /**
     * kind is fixed at construction, so every value takes the same branch. The casts do not check
     * generic element types: a wrong outer type throws ClassCastException at once, but a List with
     * the wrong element type fails only inside the map lambda when an element is read.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val packed = (value as l0.f_2).a
                // Both packed halves NaN
                val mapped = if (packed == 0x7FC000007FC00000L) L2.g_2.c
                else if (l0.f_2.d(packed) >= 0.5 && l0.f_2.b(packed) >= 0.5) {
                    // Reached only when both values from d and b are at least 0.5, since
                    // roundToInt then yields 1 or more (0.5 rounds to 1). A value of 0.4 in either
                    // half gives null, and a NaN in just one half also fails these comparisons.
                    val width = l0.f_2.d(packed)
                    val height = l0.f_2.b(packed)
                    // Each side is rounded on its own, so 12.6 by 7.2 becomes 13 and 7. An
                    // infinite side becomes L2.b_2.m instead of a rounded number.
                    val m = L2.g_2(
                        if (width.isFinite()) L2.a_2(width.roundToInt()) else L2.b_2.m,
                        if (height.isFinite()) L2.a_2(height.roundToInt()) else L2.b_2.m
                    )
                    m
                } else null

                // A null from the threshold test is swallowed here, so downstream receives nothing
                // for that value.
                if (mapped != null) downstream.emit(mapped)
            }

            1 -> {
                val packed = (value as Z0.a_2).a
                // When Z0.a_2.l is true for the packed value, nothing is emitted. Otherwise each
                // side falls back to L2.b_2.m when its own check is false: e for the first side, d
                // for the second.
                val mapped = if (Z0.a_2.l(packed)) null else {
                    val width = if (Z0.a_2.e(packed)) L2.a_2(
                        Z0.a_2.i(packed)
                    ) else L2.b_2.m
                    val height =
                        if (Z0.a_2.d(packed)) L2.a_2(Z0.a_2.h(packed)) else L2.b_2.m
                    L2.g_2(width, height)
                }

                if (mapped != null) downstream.emit(mapped)
            }

            2 -> {
                // valueOf throws on an unknown type name. The throw is caught so the task maps to
                // EventKind.OTHER and the rest of the list still converts.
                val mapped = (value as List<AcademicTaskEntity>).map { entity ->
                        val eventKind = try { EventKind.valueOf(entity.type) } catch (e: Exception) { EventKind.OTHER }
                        AcademicTask(entity.id, entity.title, entity.subjectId, entity.dueDate, eventKind, entity.description, entity.isDone, entity.priority, entity.examTimeMinutes)
                    }

                downstream.emit(mapped)
            }

            3 -> {
                val mapped = (value as List<DayNoteEntity>).map { entity ->
                        DayNote(
                            date = entity.date,
                            updatedAt = entity.updatedAt,
                            content = entity.content
                        )
                    }

                downstream.emit(mapped)
            }

            4, 5 -> {
                // Kinds 4 and 5 share one conversion, so both sources produce identical DayPlan
                // lists.
                val mapped = (value as List<DayPlanEntity>).map { entity ->
                        DayPlan(entity.id, entity.date, entity.subjectId, entity.routineId, entity.targetMinutes, entity.actualMinutes)
                    }

                downstream.emit(mapped)
            }

            6 -> {
                val mapped = (value as List<FlashcardEntity>).map { it.toFlashcard() }
                downstream.emit(mapped)
            }

            7 -> {
                // A missing review day is forwarded as null rather than dropped, unlike kinds 0,
                // 1, 20 and 25.
                val local = value as FlashcardReviewDayEntity?
                val mapped = local?.let {
                        FlashcardReviewDay(it.dayKey, it.fullReviewDone, it.reviewedSubjects, it.reviewedDifficulties, it.totalDurationSeconds, it.updatedAt)
                    }

                downstream.emit(mapped)
            }

            8 -> {
                val mapped = (value as List<FlashcardReviewSessionEntity>).map { entity ->
                        FlashcardReviewSession(entity.id, entity.startedAt, entity.durationSeconds, entity.cardsReviewed, entity.difficulty, entity.createdAt)
                    }

                downstream.emit(mapped)
            }

            9 -> {
                // Any Number subtype is accepted. Going through Long drops any fraction before
                // narrowing to Int, so 3.9 becomes 3.
                val mapped = (value as Number).toLong().toInt()
                downstream.emit(mapped)
            }

            10 -> {
                // associate keeps the last row for a repeated noteId, so duplicate rows collapse
                // into one map entry.
                val mapped = (value as List<NoteImageCountRow>).associate { it.noteId to it.count }
                downstream.emit(mapped)
            }

            11 -> {
                val mapped = (value as List<SubjectNoteCountRow>).map { SubjectNoteCount(it.subjectId, it.count) }
                downstream.emit(mapped)
            }

            12 -> {
                val mapped = (value as List<NoteTagRefEntity>).map { NoteTagRef(it.noteId, it.tagId) }
                downstream.emit(mapped)
            }

            13 -> {
                // Each row is split into a NoteTag built from id, name and subjectId, which is
                // then paired with the row's noteCount.
                val mapped = (value as List<NoteTagWithCountRow>).map { TagWithCount(NoteTag(it.id, it.name, it.subjectId), it.noteCount) }
                downstream.emit(mapped)
            }

            14 -> {
                // An unrecognised type string falls back to NotificationType.SYSTEM instead of
                // failing the whole list.
                val mapped = (value as List<NotificationEntity>).map { local ->
                        AppNotification(
                            id = local.id,
                            title = local.title,
                            message = local.message,
                            type = try { NotificationType.valueOf(local.type) } catch (e: Exception) { NotificationType.SYSTEM },
                            timestamp = local.timestamp,
                            isRead = local.isRead
                        )
                    }

                downstream.emit(mapped)
            }

            15 -> {
                // A null profile passes through as null rather than being skipped.
                val model = (value as ProfileEntity?)?.toModel()
                downstream.emit(model)
            }

            16 -> {
                val mapped = (value as List<RoutineEntity>).map { local ->
                        Routine(id = local.id, title = local.title, icon = local.icon, color = local.color, isActive = local.isActive, createdAt = local.createdAt, sortOrder = local.sortOrder, isVariable = local.isVariable, defaultMinutes = local.defaultMinutes)
                    }

                downstream.emit(mapped)
            }

            17, 18 -> {
                // Kinds 17 and 18 share the same per-item toModel conversion.
                val mapped = (value as List<StudySessionEntity>).map { it.toModel() }
                downstream.emit(mapped)
            }

            19 -> {
                val mapped = (value as List<SubjectEntity>).map { local ->
                        Subject(
                            id = local.id,
                            name = local.name,
                            icon = local.icon,
                            color = local.color,
                            targetHours = local.targetHours,
                            totalStudyMinutes = local.totalStudyMinutes,
                            sessionCount = local.sessionCount,
                            isActive = local.isActive,
                            createdAt = local.createdAt,
                            sortOrder = local.sortOrder
                        )
                    }

                downstream.emit(mapped)
            }

            20 -> {
                // The let returns the value itself, so a non-null value passes unchanged and null
                // is skipped.
                val mapped = value?.let { it }
                if (mapped != null) downstream.emit(mapped)
            }

            21 -> {
                // Sums the counts, so counts 3, 0 and 4 emit 7. An empty list emits 0.
                var mapped = 0
                (value as List<SubjectNoteCount>).forEach { mapped += it.count }
                downstream.emit(mapped)
            }

            22 -> {
                val mapped = (value as TimerInfo).subjectId
                downstream.emit(mapped)
            }

            23 -> {
                // Emits true only for a LoggedIn state, and false for every other SessionState.
                val mapped = (value as SessionState) is LoggedIn
                downstream.emit(mapped)
            }

            24 -> {
                // The steps run in order, each result feeding the next. upstream comes from
                // params.b.e, and started combines it with V1.F_2. completed adds P.F4. The final
                // value also takes parent's b and c plus T.r_2(8, params).
                val params = value as V1.G_2
                val upstream = params.b.e as I6.k_2
                val started = I6.y_2(V1.F_2(params, null), upstream)
                val completed = I6.w_2(started, P.F4(params, null, 1))
                val parent = params.a
                val cachedEvent = T.r_2(8, params)
                val mapped = V1.x0_2(completed, parent.b, parent.c, cachedEvent)
                downstream.emit(mapped)
            }

            25 -> {
                // Only a non-null m is forwarded.
                val mapped = (value as X4.j).m
                if (mapped != null) downstream.emit(mapped)
            }

            else -> {
                // Any kind not matched above, such as 26 or -1, lands here. A null settings row is
                // replaced by UserSettingsEntity(0), so downstream receives a value.
                val mapped = (value as UserSettingsEntity?) ?: UserSettingsEntity(0)
                downstream.emit(mapped)
            }
        }
    }
}
