package com.zalririx.sdk.api.domains.user.payment

import com.zalririx.sdk.api.domains.Tag

/**
 * A payment profile of the user: the billing account that its payment methods charge.
 */
interface PaymentProfile {
    fun id(): PaymentProfileId
    fun billingAccount(): BillingAccount
    fun tags(): Set<Tag>
    fun name(): PaymentProfileName
}
