/*
 * Kotlinx-serialization model of an invoice transaction received over REST, exposed to callers
 * through the InvoiceTransaction getters. Item lists and the three timestamps are decoded by
 * custom serializers, and the JSON key transactionDate fills date. All properties are private, so
 * callers read the data only through the interface.
 */
package com.zalririx.sdk.internal.domains.invoice

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import androidx.annotation.Keep

import com.zalririx.sdk.api.domains.ISO8601Date
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.invoice.InvoiceItem
import com.zalririx.sdk.api.domains.invoice.InvoiceTransaction
import com.zalririx.sdk.api.domains.invoice.Transaction
import com.zalririx.sdk.api.domains.user.payment.BillingAccount
import com.zalririx.sdk.internal.domains.user.payment.BillingAccountRest
import com.zalririx.sdk.internal.utils.InstantMillisSerializer
import com.zalririx.sdk.internal.utils.InvoiceItemListSerializer

/**
 * The serial name "invoice" identifies this class when it is serialized polymorphically, for
 * example as the value of a type discriminator.
 */
@SerialName("invoice")
@Serializable
@Keep
internal data class InvoiceTransactionRest(
    @Serializable(with = InvoiceItemListSerializer::class)
    private val items: List<InvoiceItem>,
    private val id: String,
    private val externalId: String,
    private val userId: String,
    private val currency: String,
    private val amount: Money,
    private val community: String,
    @Serializable(with = InstantMillisSerializer::class)
    private val createdAt: Instant,
    @Serializable(with = InstantMillisSerializer::class)
    private val openedAt: Instant?,
    @Serializable(with = InstantMillisSerializer::class)
    private val settledAt: Instant?,
    @SerialName("transactionDate")
    private val date: ISO8601Date,
    private val status: Transaction.Status,
    private val billingAccount: BillingAccountRest,
) : InvoiceTransaction {

    override fun amount(): Money = amount

    /**
     * Returns the REST billing account as the API type, so BillingAccountRest must implement
     * BillingAccount.
     */
    override fun billingAccount(): BillingAccount = billingAccount

    override fun community(): String = community

    override fun createdAt(): Instant = createdAt

    override fun currency(): String = currency

    override fun date(): ISO8601Date = date

    override fun externalId(): String = externalId

    override fun id(): String = id

    override fun items(): List<InvoiceItem> = items

    /**
     * Nullable, like settledAt, so an invoice can lack these timestamps while createdAt is always
     * present.
     */
    override fun openedAt(): Instant? = openedAt

    override fun settledAt(): Instant? = settledAt

    override fun status(): Transaction.Status = status

    /**
     * Fixed to INVOICE for every instance rather than read from the payload.
     */
    override fun type() = Transaction.Type.INVOICE

    override fun userId(): String = userId
}
