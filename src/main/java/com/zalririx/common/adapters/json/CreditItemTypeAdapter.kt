/*
 * Picks the concrete CreditItem subclass for a JSON object by its "type" field. The field is first
 * decoded into a CreditItemType through the Gson context. The whole object is then decoded again
 * as the matching subclass, and UnimplementedCreditItem covers every other type. Writing passes
 * the item straight back to the context.
 */
package com.zalririx.common.adapters.json

import com.zalririx.common.sdk.domain.model.creditHistory.CreditItem
import com.zalririx.common.sdk.domain.model.creditHistory.InvoicePaymentCreditItem
import com.zalririx.common.sdk.domain.model.creditHistory.UnimplementedCreditItem
import com.zalririx.common.sdk.domain.model.creditHistory.VoucherAddedCreditItem
import com.zalririx.common.sdk.domain.model.creditHistory.VoucherExpiredCreditItem
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CreditItemTypeAdapter :
    JsonDeserializer<CreditItem>,
    JsonSerializer<CreditItem> {
    override fun deserialize(
        jsonElement: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): CreditItem? {
        // A JSON null becomes a null item rather than a parse error.
        if (jsonElement.isJsonNull) return null

        // A missing "type" key throws. A present value is left to the enum decoding below.
        val typeElement =
            jsonElement
                .asJsonObject
                .get("type")
                ?: throw JsonParseException("'type' not found in CreditItem.Confirm JSON")

        // A null decode result, or a null context, falls back to UNKNOWN. Without a context, every
        // branch below also yields null.
        val type =
            context?.deserialize<CreditItem.CreditItemType>(
                typeElement,
                CreditItem.CreditItemType::class.java
            ) ?: CreditItem.CreditItemType.UNKNOWN

        return when (type) {
            CreditItem.CreditItemType.VOUCHERADDED -> context?.deserialize(jsonElement, VoucherAddedCreditItem::class.java)
            CreditItem.CreditItemType.INVOICEPAYMENT -> context?.deserialize(jsonElement, InvoicePaymentCreditItem::class.java)
            CreditItem.CreditItemType.VOUCHEREXPIRED -> context?.deserialize(jsonElement, VoucherExpiredCreditItem::class.java)
            else -> context?.deserialize(jsonElement, UnimplementedCreditItem::class.java)
        }
    }

    override fun serialize(
        src: CreditItem?,
        typeOfSrc: Type?,
        context: JsonSerializationContext,
    ): JsonElement = context.serialize(src)
}
