/*
 * Says where a voucher came from: a type string and an optional campaign ID.
 */
package com.zalririx.androidkit.common.domain

import androidx.annotation.Keep

@Keep
data class VoucherOrigin(
    var type: String,
    var campaignId: String?,
)
