/*
 * kotlinx.serialization model whose JSON fields back the HalbtaxPlusPaymentMethod interface, with
 * createdAt read and written through InstantSerializer.
 */
package com.zalririx.sdk.internal.domains.user.payment.methods

import com.zalririx.sdk.api.domains.user.payment.HalbtaxPlusPaymentMethod
import com.zalririx.sdk.api.domains.user.payment.PaymentMethodStatus
import com.zalririx.sdk.api.domains.user.payment.PaymentProviderType
import com.zalririx.sdk.internal.domains.user.payment.PaymentMethodIdRest
import com.zalririx.sdk.internal.utils.InstantSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.zalririx.sdk.api.domains.Instant

/**
 * The class-level SerialName is the polymorphic discriminator value, so JSON tagged "htaPlus"
 * decodes to this class; each property SerialName fixes its JSON key.
 */
@Serializable
@SerialName("htaPlus")
internal class HalbtaxPlusPaymentMethodRest(
    @SerialName("id")
    override val id: PaymentMethodIdRest,
    @SerialName("displayName")
    override val displayName: String,
    @SerialName("createdAt")
    @Serializable(with = InstantSerializer::class)
    override val createdAt: Instant,
    @SerialName("status")
    override val status: PaymentMethodStatus,
    @SerialName("paymentProviderType")
    override val paymentProviderType: PaymentProviderType,
) : HalbtaxPlusPaymentMethod
