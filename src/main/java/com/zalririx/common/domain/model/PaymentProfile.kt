/*
 * Bundles a profile's id, name, tags, billing account and delegate flag.
 */
package com.zalririx.common.domain.model

data class PaymentProfile(
    val id: PaymentProfileId,
    val name: String,
    val tags: Set<String>,
    val billingAccount: PaymentBillingAccount,
    val isDelegateProfile: Boolean
)
