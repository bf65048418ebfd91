package com.zalririx.sdk.api.domains.user.payment

/**
 * The account that a payment profile bills; null owner info or insolvency when the server sent none.
 */
interface BillingAccount {
    fun ownerInfo(): OwnerInfo?
    fun insolvent(): Boolean?

    fun name(): BillingAccountName
}
