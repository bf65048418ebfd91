/*
 * Wraps a serializer for a nullable type, so subclasses reuse its encoding unchanged and override
 * only what they need.
 */
package com.zalririx.sdk.internal.utils

import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer that delegates all methods to given serializer.
 */
open class DelegatingSerializer<T: Any>(private val kSerializer: KSerializer<T?>) : KSerializer<T?> {
    /**
     * The delegate's descriptor is reused, so formats see the same shape.
     */
    override val descriptor = kSerializer.descriptor

    override fun deserialize(decoder: Decoder): T? {
        return decoder.decodeSerializableValue(kSerializer)
    }

    override fun serialize(encoder: Encoder, value: T?) =
        encoder.encodeSerializableValue(kSerializer, value)
}
