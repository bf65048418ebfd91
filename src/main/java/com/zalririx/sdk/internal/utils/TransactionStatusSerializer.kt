/*
 * Maps Transaction.Status to and from its constant name in lower case. For example, a constant
 * named ABC is written as "abc". On reading, the text is upper-cased, so "Abc" also decodes to
 * ABC. Text that matches no constant makes valueOf throw IllegalArgumentException.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.invoice.Transaction
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TransactionStatusSerializer : KSerializer<Transaction.Status> {
    override val descriptor =
        PrimitiveSerialDescriptor("Transaction.Status", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Transaction.Status) =
        encoder.encodeString(value.name.lowercase())

    override fun deserialize(decoder: Decoder): Transaction.Status =
        Transaction.Status.valueOf(decoder.decodeString().uppercase())
}
