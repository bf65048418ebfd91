/*
 * Maps a Google Pay payment method record between its serialized form and the public
 * GooglePayPaymentMethod interface. It implements that interface, so a decoded instance can be
 * used wherever the interface is expected. Its key names and its createdAt serializer are the same
 * as in the EasyPay class.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.user.payment.GooglePayPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import com.zalririx.sdk.internal.utils.InstantMillisSerializer

/**
 * "googlePay" is the discriminator value used in polymorphic decoding. Unlike
 * EasyPayPaymentMethodRest, this is not a data class, so two instances are equal only if they are
 * the same object, and there is no generated copy or field-based toString.
 */
@Serializable
@SerialName("googlePay")
internal class GooglePayPaymentMethodRest(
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
) : GooglePayPaymentMethod
