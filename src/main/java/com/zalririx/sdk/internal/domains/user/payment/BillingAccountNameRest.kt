package com.zalririx.sdk.internal.domains.user.payment

import com.zalririx.sdk.api.domains.user.payment.BillingAccountName
import kotlinx.serialization.Serializable

/**
 * The name of a billing account; it travels as a plain string.
 */
@Serializable
@JvmInline
internal value class BillingAccountNameRest(
    val value: String,
) : BillingAccountName {

    override fun value(): String = value
}
