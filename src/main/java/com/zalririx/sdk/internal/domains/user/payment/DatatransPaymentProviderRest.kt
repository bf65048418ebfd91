package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.DatatransPaymentProvider
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import com.zalririx.sdk.internal.utils.ListAdapterSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The Datatrans payment provider of a community; "datatrans" is its polymorphic type value. Payment method
 * types the SDK does not know are dropped from the lists.
 */
@Serializable
@SerialName("datatrans")
internal data class DatatransPaymentProviderRest(
    @SerialName("merchantId")
    override val merchantId: String?,
    @SerialName("currency")
    override val currency: String,
    @SerialName("paymentMethodTypes")
    @Serializable(ListAdapterSerializer::class)
    override val paymentMethodTypes: List<PaymentMethodType> = emptyList(),
    @SerialName("checkInPaymentMethodTypes")
    @Serializable(ListAdapterSerializer::class)
    override val checkInPaymentMethodTypes: List<PaymentMethodType> = emptyList(),
) : DatatransPaymentProvider
