/*
 * Wraps a string as an inline serializable PaymentProfileName; value() returns that string
 * unchanged.
 */
package com.zalririx.sdk.api.domains.user.payment

import kotlinx.serialization.Serializable
import androidx.annotation.Keep

@Serializable
@JvmInline
internal value class PaymentProfileNameRest(
    @Keep val value: String,
) : PaymentProfileName {

    override fun value(): String = value
}
