/*
 * Wraps a profile id string, constructible only within this module, unvalidated.
 */
package com.zalririx.common.domain.model

@JvmInline
value class PaymentProfileId internal constructor(val value: String)
