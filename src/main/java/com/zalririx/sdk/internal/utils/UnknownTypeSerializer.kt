/*
 * Serializer that throws its configured exception on every call. It is open, so subclasses can
 * pass a more specific exception.
 */
package com.zalririx.sdk.internal.utils

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

open class UnknownTypeSerializer(
    private val exception: UnknownTypeException = UnknownTypeException(
        "unknown type"
    )
) : KSerializer<Any> {

    /**
     * Has no elements, since nothing is ever encoded or decoded.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("Nothing")

    override fun serialize(encoder: Encoder, value: Any): Nothing = throw exception

    override fun deserialize(decoder: Decoder): Any = throw exception

}
