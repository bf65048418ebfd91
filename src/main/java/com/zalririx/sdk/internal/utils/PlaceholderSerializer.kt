package com.zalririx.sdk.internal.utils

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Stands for a polymorphic type that no registered subclass matches: reading or writing throws the
 * given exception; an UnknownTypeException is what LenientListSerializer skips.
 */
internal class PlaceholderSerializer<T : Any>(
    private val exception: Exception = UnknownTypeException("unknown type"),
) : KSerializer<T> {

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Placeholder")

    override fun serialize(encoder: Encoder, value: T): Nothing = throw exception

    override fun deserialize(decoder: Decoder): T = throw exception
}
