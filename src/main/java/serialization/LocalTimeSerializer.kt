/*
 * Serializes kotlinx-datetime LocalTime values as their ISO string form and parses them back.
 * Decoding goes through java.time.LocalTime.parse and converts the result to the kotlinx type, so
 * the text encode writes is the text decode accepts.
 */
package serialization

import kotlinx.datetime.DateTimeFormatException
import kotlinx.datetime.LocalTime
import kotlinx.datetime.toKotlinLocalTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.time.format.DateTimeParseException

object LocalTimeSerializer : KSerializer<LocalTime> {
    /**
     * toString gives ISO text such as 09:30:15, and fractional seconds follow only when they are
     * nonzero.
     */
    override fun serialize(encoder: Encoder, value: LocalTime) = encoder.encodeString(value.toString())

    /**
     * A STRING primitive descriptor makes formats such as JSON write the time as a plain quoted
     * string.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlinx.datetime.LocalTime", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): LocalTime {
        val s = decoder.decodeString()
        val format = LocalTime.Formats.ISO
        if (format === LocalTime.Formats.ISO) {
            try {
                // ISO_LOCAL_TIME needs hours and minutes, with seconds and a fraction optional, so
                // 09:30 and 09:30:15.5 both parse but 9:30 throws.
                val localTime = java.time.LocalTime.parse(s).toKotlinLocalTime()
                return localTime
            } catch (e: DateTimeParseException) {
                // The java.time parse error is wrapped, so callers catch kotlinx-datetime's
                // DateTimeFormatException and not a java.time type.
                throw DateTimeFormatException(e)
            }
        }
        return format.parse(s)
    }
}
