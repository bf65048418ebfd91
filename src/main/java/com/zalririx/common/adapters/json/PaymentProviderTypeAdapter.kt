/*
 * Writes PaymentProvider subclasses with a "type" discriminator and reads them back by it. Writing
 * lets the Gson context encode the provider, then adds "type" set to the provider's name for the
 * two known subclasses. Reading looks at that key and decodes the object as the matching subclass.
 * The name constants in the companion are the only values recognised in either direction.
 */
package com.zalririx.common.adapters.json

import com.zalririx.common.sdk.domain.model.payment.AdyenPaymentProvider
import com.zalririx.common.sdk.domain.model.payment.DatatransPaymentProvider
import com.zalririx.common.sdk.domain.model.payment.PaymentProvider
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Custom Gson serializer/deserializer for [PaymentProvider].
 */
class PaymentProviderTypeAdapter :
    JsonDeserializer<PaymentProvider>,
    JsonSerializer<PaymentProvider> {
    /**
     * Any other subclass gets null, so its JSON is written without a type key.
     */
    private fun PaymentProvider.providerName(): String? =
        when (this) {
            is AdyenPaymentProvider -> PROVIDER_NAME_ADYEN
            is DatatransPaymentProvider -> PROVIDER_NAME_DATATRANS
            else -> null
        }

    private fun JsonSerializationContext.serializeProvider(src: PaymentProvider): JsonElement {
        val jsonElement = serialize(src)
        val providerName = src.providerName()

        // The key is added only for the two known names. The encoded provider must then be a JSON
        // object, or asJsonObject throws.
        if (providerName == PROVIDER_NAME_ADYEN || providerName == PROVIDER_NAME_DATATRANS) {
            jsonElement.asJsonObject.addProperty(KEY_TYPE, providerName)
        }
        return jsonElement
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): PaymentProvider? {
        // A missing "type" key gives a null type here.
        val type =
            json
                .asJsonObject
                .get("type")
                ?.asString

        // Any other value, or no type at all, yields null rather than an exception. For example,
        // {"type":"other"} decodes to null.
        return when (type) {
            PROVIDER_NAME_DATATRANS -> context.deserialize(json, DatatransPaymentProvider::class.java)
            PROVIDER_NAME_ADYEN -> context.deserialize(json, AdyenPaymentProvider::class.java)
            else -> null
        }
    }

    override fun serialize(
        src: PaymentProvider,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement = context.serializeProvider(src)

    companion object {
        private const val PROVIDER_NAME_DATATRANS = "datatrans"

        private const val PROVIDER_NAME_ADYEN = "adyen"

        private const val KEY_TYPE = "type"
    }
}
