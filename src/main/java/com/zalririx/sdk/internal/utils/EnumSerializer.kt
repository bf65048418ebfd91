/*
 * Base for enum serializers that write each constant as a string and map unknown strings to a
 * fallback constant instead of failing. The string is the constant's @SerialName if it has one,
 * else its name. Subclasses pass in all constants and the default.
 */
package com.zalririx.sdk.internal.utils

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal abstract class EnumSerializer<E : Enum<E>>(values: Array<E>, private val defaultValue: E) :
    KSerializer<E> {
    private val valueToName = values.associateWith { resolveSerialName(it) }
    /**
     * If two constants resolve to the same name, associateBy keeps the last one.
     */
    private val nameToValue = values.associateBy { resolveSerialName(it) }

    /**
     * A constant with a body has an anonymous class that is not an enum, so its superclass gives
     * the enum's name. An empty values array throws here.
     */
    override val descriptor = PrimitiveSerialDescriptor(
        values.first()::class.java.let { if (it.isEnum) it else it.superclass }.simpleName,
        PrimitiveKind.STRING
    )

    private fun resolveSerialName(e: E): String =
        e::class.java.getField(e.name)
            .getAnnotation(SerialName::class.java)?.value ?: e.name

    override fun serialize(encoder: Encoder, value: E) = encoder.encodeString(valueToName.getValue(value))
    override fun deserialize(decoder: Decoder): E =
        nameToValue[decoder.decodeString()] ?: defaultValue
}
