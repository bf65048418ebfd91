/*
 * Maps an EasyPay payment method record between its serialized form and the public
 * EasyPayPaymentMethod interface. It implements that interface, so a decoded instance can be used
 * wherever the interface is expected. Its five fields use fixed key names, and createdAt goes
 * through InstantMillisSerializer.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.EasyPayPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import com.zalririx.sdk.internal.utils.InstantMillisSerializer

/**
 * When this class is serialized polymorphically, kotlinx.serialization writes and matches
 * "easyPay" as its type discriminator value. Being a data class, it gets equals, hashCode and copy
 * based on its field values.
 */
@Serializable
@SerialName("easyPay")
internal data class EasyPayPaymentMethodRest(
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
) : EasyPayPaymentMethod
