package com.zalririx.common.adapters.json

import com.zalririx.common.sdk.domain.model.MgmCampaignAmount
import com.zalririx.common.sdk.domain.model.Money
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import timber.log.Timber

/**
 * Custom Gson type adapter for [MgmCampaignAmount].
 *
 * Properties of the object are parsed one by one via `JsonObject`. If an error occurs while parsing a property,
 * the exception is logged and the value becomes null. If the amount cannot be read, null is returned.
 */
class MgmCampaignAmountTypeAdapter :
    JsonDeserializer<MgmCampaignAmount>,
    JsonSerializer<MgmCampaignAmount> {
    /**
     * "amount" may be a plain number or an object whose "a" holds the number. For example, both
     * {"amount":500} and {"amount":{"a":500}} give 500. A missing key throws, and the caller turns
     * that into null.
     */
    private fun extractAmount(json: JsonObject): Int =
        json["amount"]
            .let { amountElement -> if (amountElement.isJsonObject) amountElement.asJsonObject["a"] else amountElement }
            .asInt

    private fun extractCurrency(json: JsonObject): String =
        json["currency"].asString

    /**
     * Any exception is logged and swallowed, so one malformed field does not fail the whole
     * object.
     */
    private fun <T> tryExtractValue(block: () -> T): T? =
        try {
            block.invoke()
        } catch (exception: Exception) {
            Timber.d(exception, "tryExtractValue error")

            null
        }

    override fun deserialize(
        jsonElement: JsonElement,
        type: Type?,
        context: JsonDeserializationContext?,
    ): MgmCampaignAmount? {
        if (jsonElement.isJsonNull) return null
        val jsonObject = jsonElement.asJsonObject

        val rawAmount: Int? = tryExtractValue { extractAmount(jsonObject) }
        val currency: String? = tryExtractValue { extractCurrency(jsonObject) }

        // Without an amount the whole result is null, while a missing currency only leaves
        // currency null. The inner return exits deserialize directly.
        return rawAmount?.run {
            return MgmCampaignAmount(
                Money(this),
                currency,
            )
        }
    }

    override fun serialize(
        campaignAmount: MgmCampaignAmount,
        type: Type?,
        context: JsonSerializationContext?,
    ): JsonElement {
        val json = JsonObject()
        // Always written flat, never in the nested "a" form accepted on read.
        json.add("amount", JsonPrimitive(campaignAmount.amount.rawValue))
        json.add("currency", JsonPrimitive(campaignAmount.currency))
        return json
    }
}
