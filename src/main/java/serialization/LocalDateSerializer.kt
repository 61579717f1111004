/*
 * Serializes kotlinx-datetime LocalDate values as their ISO string form and parses them back.
 * Decoding goes through java.time.LocalDate.parse and converts the result to the kotlinx type, so
 * the text encode writes is the text decode accepts.
 */
package serialization

import kotlinx.datetime.DateTimeFormatException
import kotlinx.datetime.LocalDate
import kotlinx.datetime.toKotlinLocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.time.format.DateTimeParseException

object LocalDateSerializer : KSerializer<LocalDate> {
    /**
     * A STRING primitive descriptor makes formats such as JSON write the date as a plain quoted
     * string, not an object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlinx.datetime.LocalDate", PrimitiveKind.STRING)

    /**
     * toString gives the ISO yyyy-MM-dd form, which deserialize accepts again.
     */
    override fun serialize(encoder: Encoder, value: LocalDate) = encoder.encodeString(value.toString())

    override fun deserialize(decoder: Decoder): LocalDate {
        val s = decoder.decodeString()
        val format = LocalDate.Formats.ISO
        if (format === LocalDate.Formats.ISO) {
            try {
                // java.time parses with ISO_LOCAL_DATE, so text in another layout, or an
                // out-of-range month or day such as month 13, throws.
                val localDate = java.time.LocalDate.parse(s).toKotlinLocalDate()
                return localDate
            } catch (e: DateTimeParseException) {
                // The java.time parse error is wrapped, so callers catch kotlinx-datetime's
                // DateTimeFormatException and not a java.time type.
                throw DateTimeFormatException(e)
            }
        }
        return format.parse(s)
    }
}
