package com.zalririx.common.domain

import androidx.annotation.Keep

@Keep
data class VoucherRedemption(
    /**
     * The timestamp when a redemption occurred
     */
    var timestamp: Long,
    /**
     * The amount that has been deducted from the voucher as a result of a redemption
     */
    var amount: Int,
    /**
     * Invoice id associated with the redemption
     */
    var invoiceId: String
)
