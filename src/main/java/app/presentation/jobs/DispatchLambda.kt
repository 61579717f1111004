/*
 * Bundles many single-argument functions into one callable whose branch is fixed by kind. Each
 * branch casts its argument to the type it expects, so a wrong type throws ClassCastException.
 * Branches read DayPlan fields, format session start times, pull names or titles, hex-encode
 * bytes, set Json builder flags, add descriptor elements or look up serializers. Several kinds
 * duplicate others, such as 0 and 5.
 */
package app.presentation.jobs

import app.billing.FlashcardDifficulty
import app.billing.RoutineTemplate
import app.note.model.GeneratedCard
import app.serialization.DescriptorLambda
import app.session.DateFormatter
import app.study.model.DayPlan
import app.study.model.FlashcardReviewSession
import app.study.model.Routine
import app.study.model.StudySession
import app.study.model.Subject
import app.sync.TableSyncResult
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializerOrNull
import kotlin.reflect.KClass

/**
 * چند لامبدای تک‌ورودی که با kind از هم جدا می‌شوند.
 */
@OptIn(InternalSerializationApi::class)
class DispatchLambda(
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as DayPlan).routineId != null
        1 -> (p1 as DayPlan).date
        // True only when the plan has both a routine and recorded actual minutes; kind 7 is
        // identical.
        2 -> (p1 as DayPlan).let { it.routineId != null && it.actualMinutes != null }
        3 -> (p1 as DayPlan).date
        4 -> DateFormatter.of((p1 as StudySession).startTime).formatShort()
        5 -> (p1 as DayPlan).routineId != null
        6 -> (p1 as DayPlan).date
        7 -> (p1 as DayPlan).let { it.routineId != null && it.actualMinutes != null }
        8 -> (p1 as DayPlan).date
        9 -> DateFormatter.of((p1 as FlashcardReviewSession).startedAt).formatShort()
        10 -> DateFormatter.of((p1 as StudySession).startTime).formatShort()
        11 -> (p1 as FlashcardDifficulty).name
        12 -> (p1 as FlashcardDifficulty).name
        // Returns a new list with one GeneratedCard appended at the end; the input list is left as
        // is.
        13 -> (p1 as List<*>) + GeneratedCard("", "", "MEDIUM")
        14 -> (p1 as Subject).name
        15 -> (p1 as Routine).title
        16 -> (p1 as TableSyncResult).table.tableName
        // Two lowercase hex digits per byte; negative bytes print unsigned, so -1 gives ff and 10
        // gives 0a.
        17 -> "%02x".format(p1 as Byte)
        18 -> "%02x".format(p1 as Byte)
        19 -> (p1 as RoutineTemplate).title
        // Kinds 20, 22 and 23 only change builder flags and return Unit.
        20 -> (p1 as JsonBuilder).run { isLenient = true }
        21 -> Unit
        22 -> (p1 as JsonBuilder).run { isLenient = true; ignoreUnknownKeys = false }
        23 -> (p1 as JsonBuilder).run { ignoreUnknownKeys = true }
        24 -> (p1 as ClassSerialDescriptorBuilder).run {
            element("gotrue_meta_security", JsonObject.serializer().descriptor, emptyList(), false)
        }
        25 -> Unit
        // Falls back to a polymorphic serializer only for interfaces; any other class without a
        // serializer yields null.
        26 -> (p1 as KClass<Any>).let { kClass ->
            val serializer: KSerializer<Any>? =
                kClass.serializerOrNull() ?: if (kClass.java.isInterface) PolymorphicSerializer(kClass) else null
            serializer
        }
        27 -> (p1 as KClass<Any>).let { kClass ->
            val serializer: KSerializer<Any>? =
                kClass.serializerOrNull() ?: if (kClass.java.isInterface) PolymorphicSerializer(kClass) else null
            // Same lookup as kind 26, but a found serializer is wrapped so it also accepts null.
            serializer?.nullable
        }
        28 -> Unit
        else -> (p1 as ClassSerialDescriptorBuilder).run {
            element("JsonPrimitive", e7.q_2(DescriptorLambda(6)), emptyList(), false)
            element("JsonNull", e7.q_2(DescriptorLambda(7)), emptyList(), false)
            element("JsonLiteral", e7.q_2(DescriptorLambda(8)), emptyList(), false)
            element("JsonObject", e7.q_2(DescriptorLambda(9)), emptyList(), false)
            element("JsonArray", e7.q_2(DescriptorLambda(10)), emptyList(), false)
        }
    }
}
