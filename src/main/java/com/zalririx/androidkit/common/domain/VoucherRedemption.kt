/*
 * Records one use of a voucher: its time, amount and invoice ID.
 */
package com.zalririx.androidkit.common.domain

import androidx.annotation.Keep

@Keep
data class VoucherRedemption(
    var timestamp: Long,
    var amount: Int,
    var invoiceId: String,
)
