package com.zalririx.common.domain

import androidx.annotation.Keep

/**
 * campaignId is nullable, so an origin need not name a campaign.
 */
@Keep
data class VoucherOrigin(
    /**
     * Type of the voucher origin
     */
    var type: String,
    /**
     * ID of the campaign which created the voucher
     */
    var campaignId: String?
)
