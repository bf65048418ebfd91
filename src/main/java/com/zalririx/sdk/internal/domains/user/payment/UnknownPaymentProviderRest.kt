/*
 * Maps a serialized provider record onto UnknownPaymentProvider; an absent currency decodes as an
 * empty string.
 */
package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.PaymentMethodType
import com.zalririx.sdk.api.domains.user.payment.UnknownPaymentProvider
import com.zalririx.sdk.internal.utils.ListAdapterSerializer
import kotlinx.serialization.Serializable

@Serializable
internal class UnknownPaymentProviderRest(
    override val merchantId: String?,
    override val currency: String = "",
    @Serializable(ListAdapterSerializer::class)
    override val paymentMethodTypes: List<PaymentMethodType> = emptyList(),
) : UnknownPaymentProvider
