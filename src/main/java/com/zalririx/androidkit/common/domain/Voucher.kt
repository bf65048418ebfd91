/*
 * Mutable voucher record: owner, communities where valid, origin, currency, initial and remaining
 * amounts, creation and optional expiry times, and redemptions.
 */
package com.zalririx.androidkit.common.domain

import androidx.annotation.Keep
import com.zalririx.sdk.api.services.tracking.domain.CommunityId

@Keep
data class Voucher(
    var id: String,
    var userId: String,
    var validCommunityIds: List<CommunityId>,
    var origin: VoucherOrigin,
    var currency: String,
    var initialAmount: Int,
    var amount: Int,
    var createdAt: Long,
    var validUntil: Long?,
    var redemptions: List<VoucherRedemption>,
)
