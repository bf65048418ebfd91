package com.zalririx.sdk.api.domains.invoice

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.user.payment.BillingAccount

import com.zalririx.sdk.api.domains.Instant

/**
 * Timestamps come from createdAt, openedAt and settledAt, while date() gives the date as text.
 * Status and Type are closed enums, so a when over either needs no else branch.
 */
interface Transaction {
    /**
     *   The ID of the transaction.
     */
    fun id(): String

    /**
     * The external ID of the transaction.
     */
    fun externalId(): String

    /**
     * The community of the transaction.
     */
    fun community(): String

    /**
     * The ID of the user the transaction is created for.
     */
    fun userId(): String

    /**
     * The current state of the transaction.
     */
    fun status(): Status

    /**
     * The type of the transaction.
     */
    fun type(): Type

    /**
     * The total amount of the transaction.
     */
    fun amount(): Money

    /**
     * The billing account of the transaction.
     */
    fun billingAccount(): BillingAccount

    /**
     * The currency of the transaction.
     */
    fun currency(): String

    /**
     * The time of the transaction's creation.
     */
    fun createdAt(): Instant

    /**
     * The time of the transaction's opening.
     */
    fun openedAt(): Instant?

    /**
     * The time of the transaction's settlement.
     */
    fun settledAt(): Instant?

    /**
     * The date of the transaction.
     */
    fun date(): ISO8601Date

    /**
     * The current state of the transaction.
     */
    enum class Status {
        /**
         * Adding a value breaks every exhaustive when over Status.
         */
        DRAFT,
        OPEN,
        SETTLED
    }

    /**
     * The type of the transaction.
     */
    enum class Type {
        INVOICE,
        CREDIT_BILL
    }
}
