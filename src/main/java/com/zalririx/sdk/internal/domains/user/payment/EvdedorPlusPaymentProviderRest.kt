package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.EvdedorPlusPaymentProvider
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import com.zalririx.sdk.internal.utils.ListAdapterSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The EvdedorPlus payment provider of a community; "evdedorPlus" is its polymorphic type value. Payment method
 * types the SDK does not know are dropped from the lists.
 */
@Serializable
@SerialName("evdedorPlus")
internal data class EvdedorPlusPaymentProviderRest(
    @SerialName("merchantId")
    override val merchantId: String?,
    @SerialName("currency")
    override val currency: String,
    @SerialName("paymentMethodTypes")
    @Serializable(ListAdapterSerializer::class)
    override val paymentMethodTypes: List<PaymentMethodType> = emptyList(),
    @SerialName("countryCode")
    override val countryCode: String,
) : EvdedorPlusPaymentProvider
