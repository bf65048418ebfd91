package com.zalririx.sdk.api.domains.user.payment

/**
 * The name of a billing account.
 */
interface BillingAccountName {
    fun value(): String
}
