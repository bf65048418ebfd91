package com.zalririx.sdk.internal.domains.user.payment.methods

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.PayPalPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import com.zalririx.sdk.internal.utils.InstantMillisSerializer

/**
 * A PayPal payment method as the server sends it; "payPal" is its polymorphic type value.
 */
@Serializable
@SerialName("payPal")
internal data class PayPalPaymentMethodRest(
    @SerialName("id")
    override val id: PaymentMethodIdRest,

    @SerialName("displayName")
    override val displayName: String,

    @SerialName("createdAt")
    @Serializable(with = InstantMillisSerializer::class)
    override val createdAt: Instant,

    @SerialName("status")
    override val status: PaymentMethodStatus,

    @SerialName("paymentProviderType")
    override val paymentProviderType: PaymentProviderType,
) : PayPalPaymentMethod
