/*
 * Kotlinx-serializable payload that holds one required payment profile identifier and nothing
 * else.
 */
package com.zalririx.payment.data.mobilepay.model

import kotlinx.serialization.Serializable

@Serializable
data class MobilePayUserRequest(
    val paymentProfileId: String,
)
