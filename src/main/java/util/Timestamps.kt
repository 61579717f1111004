package util

import app.study.model.MemberStatus
import java.time.Instant
import java.time.OffsetDateTime

/** Epoch millis of an ISO-8601 timestamp ("…Z" or with an offset such as "+03:30"), or null. */
fun parseTimestampMillis(text: String): Long? =
    runCatching { Instant.parse(text).toEpochMilli() }.getOrNull()
        ?: runCatching { OffsetDateTime.parse(text).toInstant().toEpochMilli() }.getOrNull()

fun String.parseTimestamp(): Long? = parseTimestampMillis(this)

fun String.toEpochSeconds(): Long? = parseTimestampMillis(this)?.div(1000)

/** A status name as the server sends it; null or an unknown name counts as PENDING. */
fun String?.toMemberStatus(): MemberStatus =
    MemberStatus.entries.firstOrNull { it.name == this } ?: MemberStatus.PENDING
