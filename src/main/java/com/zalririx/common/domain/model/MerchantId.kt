/*
 * Wraps a merchant identifier string without validation, inlined where the compiler can.
 */
package com.zalririx.common.domain.model

@JvmInline
value class MerchantId(val value: String)
