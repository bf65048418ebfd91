/*
 * Serializes a list of Transaction by passing every call to a LenientListSerializer built around a
 * PolymorphicSerializer for Transaction. Each element's concrete subclass must therefore be
 * registered for polymorphic serialization in the Json instance in use.
 */
package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.api.domains.invoice.Transaction
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TransactionListSerializer : KSerializer<List<Transaction>> {
    private val listSerializer =
        LenientListSerializer(kotlinx.serialization.PolymorphicSerializer(Transaction::class))

    override val descriptor = listSerializer.descriptor

    override fun serialize(encoder: Encoder, value: List<Transaction>) =
        listSerializer.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): List<Transaction> =
        listSerializer.deserialize(decoder)
}
