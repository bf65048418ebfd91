/*
 * Kotlinx-serializable user record whose nine fields are all required strings with no defaults, so
 * decoding input that lacks any of them fails; createdAt is kept as unparsed text.
 */
package com.zalririx.payment.data.mobilepay.model

import kotlinx.serialization.Serializable

@Serializable
data class MobilePayUserResponse(
    val alias: String,
    val confirmationLink: String,
    val createdAt: String,
    val displayName: String,
    val id: String,
    val paymentMethodRef: String,
    val paymentProviderType: String,
    val status: String,
    val userId: String
)
