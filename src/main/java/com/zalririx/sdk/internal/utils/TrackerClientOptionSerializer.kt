/*
 * Writes a TrackerClientOption as its toString text under a string descriptor, and reads it back
 * through TrackerClientOptionFactory.fromString.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOptionFactory
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TrackerClientOptionSerializer : KSerializer<TrackerClientOption?> {
    override val descriptor =
        PrimitiveSerialDescriptor("TrackerClientOption", PrimitiveKind.STRING)

    override fun serialize(
        encoder: Encoder,
        value: TrackerClientOption?
    ) {
        // A null value is written as the text "null", because toString on a null reference in
        // Kotlin returns that string.
        encoder.encodeString(value.toString())
    }

    override fun deserialize(decoder: Decoder): TrackerClientOption? =
        TrackerClientOptionFactory.fromString(decoder.decodeString())
}
