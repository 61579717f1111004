package com.solbetro.app.data.repository

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.longOrNull
import util.parseTimestampMillis

/**
 * Reads a timestamp sent either as epoch millis or as an ISO-8601 string into epoch millis.
 * Null or unreadable text gives 0.
 */
object FlexibleTimestampSerializer : KSerializer<Long> {
    override val descriptor = PrimitiveSerialDescriptor("FlexibleTimestamp", PrimitiveKind.LONG)

    override fun deserialize(decoder: Decoder): Long {
        val element = (decoder as JsonDecoder).decodeJsonElement() as? JsonPrimitive ?: return 0L
        return element.longOrNull ?: element.contentOrNull?.let { parseTimestampMillis(it) } ?: 0L
    }

    override fun serialize(encoder: Encoder, value: Long) = encoder.encodeLong(value)
}
