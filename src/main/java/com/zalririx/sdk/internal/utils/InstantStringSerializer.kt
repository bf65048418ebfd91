/*
 * Converts an Instant to and from a UTC string with exactly three fraction digits and a trailing
 * Z, such as 2020-01-02T03:04:05.678Z. Before parsing, reading rewrites the fraction into that
 * three-digit shape. Any input that cannot be rewritten or parsed surfaces as a ParseException
 * with offset 0.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object InstantStringSerializer : KSerializer<Instant> {

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance, fixed to UTC and
     * US locale digits.
     */
    private val dateFormat = object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue(): SimpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
    }

    override fun serialize(encoder: Encoder, value: Instant) =
        encoder.encodeString(dateFormat.get()!!.format(Date(value.toEpochMilli())))

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("Instant", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Instant {
        val json = decoder.decodeString()
        return try {
            // Splitting on both "." and "Z" isolates the fraction. "2020-01-02T03:04:05.678912Z"
            // yields "678912", which is cut to 678 ms. "2020-01-02T03:04:05Z" yields an empty
            // part, which becomes 000. A string with neither separator has no split[1], and that
            // error becomes the ParseException below.
            val split = json.split(".", "Z")
            // fractional seconds are cut or padded to exactly three digits
            val ms = split[1].take(3).padStart(3, '0')
            Instant.ofEpochMilli(dateFormat.get()!!.parse("${split[0]}.${ms}Z")!!.time)
        } catch (e: Exception) {
            throw ParseException("Date format not supported: \"$json\"", 0)
        }
    }
}
