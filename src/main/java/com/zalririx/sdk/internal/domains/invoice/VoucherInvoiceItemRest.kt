/*
 * Decodes a voucher line of an invoice and serves it through VoucherInvoiceItem with no
 * conversion.
 */
package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.invoice.VoucherInvoiceItem
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A voucher credited on an invoice; "voucher" is its polymorphic type value.
 */
@SerialName("voucher")
@Serializable
internal data class VoucherInvoiceItemRest(
    @SerialName("voucherId")
    val voucherId: String,
    @SerialName("campaignName")
    val campaignName: String?,
    @SerialName("amount")
    val amount: Money,
) : VoucherInvoiceItem {
    /**
     * The item's only id; it is never null.
     */
    override fun voucherId(): String = voucherId

    /**
     * Null when the server sends no campaign name for the voucher.
     */
    override fun campaignName(): String? = campaignName

    override fun amount(): Money = amount
}
