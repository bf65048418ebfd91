/*
 * Converts CkmNumber to and from a single string for kotlinx.serialization, writing its value
 * property on encode and rebuilding it through the constructor on decode.
 */
package com.zalririx.pass.ui.model

import com.zalririx.common.domain.model.CkmNumber
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

private object CkmNumberSerializer : KSerializer<CkmNumber> {
    /**
     * PrimitiveKind.STRING makes formats such as JSON write a bare string rather than a nested
     * object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("CkmNumber", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): CkmNumber {
        val value = decoder.decodeString()
        // CkmNumber's constructor checks the decoded text.
        return CkmNumber(value)
    }

    override fun serialize(encoder: Encoder, value: CkmNumber) {
        // Only value is written, and it is the same string that deserialize reads back.
        encoder.encodeString(value.value)
    }
}
