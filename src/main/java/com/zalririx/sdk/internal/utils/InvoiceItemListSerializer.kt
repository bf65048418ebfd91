/*
 * Serializes a list of InvoiceItem through a LenientListSerializer wrapped around a polymorphic
 * element serializer, so each item is written and read as its registered concrete subtype. Every
 * member, including the descriptor, forwards to that one shared instance.
 */
package com.zalririx.sdk.internal.utils

import kotlinx.serialization.PolymorphicSerializer
import com.zalririx.sdk.api.domains.invoice.InvoiceItem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object InvoiceItemListSerializer : KSerializer<List<InvoiceItem>> {
    private val listSerializer = LenientListSerializer(PolymorphicSerializer(InvoiceItem::class))

    override fun serialize(encoder: Encoder, value: List<InvoiceItem>) =
        listSerializer.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): List<InvoiceItem> {
        return listSerializer.deserialize(decoder)
    }

    override val descriptor: SerialDescriptor
        get() = listSerializer.descriptor
}
