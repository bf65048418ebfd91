package com.zalririx.common.domain

import androidx.annotation.Keep

/**
 * All properties are var, so the generated equals and hashCode change after any edit. A voucher
 * changed while stored in a hash-based set or map can no longer be found there.
 */
@Keep
data class Voucher(
    /**
     * Voucher identity
     */
    var id: String,
    /**
     * User identity
     */
    var userId: String,
    /**
     * The list of community ids by which the voucher can be utilized
     */
    var validCommunityIds: List<String>,
    /**
     * Voucher origin
     */
    var origin: VoucherOrigin,
    /**
     * Voucher currency
     */
    var currency: String,
    /**
     * The initial amount of the voucher
     */
    var initialAmount: Int,
    /**
     * The current amount of the voucher
     */
    var amount: Int,
    /**
     * The timestamp when the voucher has been created
     */
    var createdAt: Long,
    /**
     * The timestamp when the voucher will be no longer valid
     */
    var validUntil: Long?,
    /**
     * The redemptions of the voucher
     */
    var redemptions: List<VoucherRedemption>
)
