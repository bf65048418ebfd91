package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.BillingAccount
import com.zalririx.sdk.api.domains.user.payment.BillingAccountName
import com.zalririx.sdk.api.domains.user.payment.OwnerInfo
import com.zalririx.sdk.api.domains.user.payment.PaymentMethod
import com.zalririx.sdk.internal.utils.PaymentMethodListSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The account a payment profile bills: its owner's payment methods and whether it is insolvent.
 */
@Serializable
internal data class BillingAccountRest(
    @SerialName("ownerInfo")
    val ownerInfo: OwnerInfoRest? = null,
    @SerialName("insolvent")
    val insolvent: Boolean? = null,
    @SerialName("name")
    val name: BillingAccountNameRest = BillingAccountNameRest(""),
) : BillingAccount {
    override fun ownerInfo(): OwnerInfo? = ownerInfo

    override fun insolvent(): Boolean? = insolvent

    override fun name(): BillingAccountName = name

    /**
     * Payment methods of a type the SDK does not know are dropped.
     */
    @Serializable
    internal data class OwnerInfoRest(
        @SerialName("paymentMethods")
        @Serializable(with = PaymentMethodListSerializer::class)
        val paymentMethods: List<PaymentMethod> = emptyList(),
    ) : OwnerInfo {
        override fun paymentMethods(): List<PaymentMethod> = paymentMethods
    }
}
