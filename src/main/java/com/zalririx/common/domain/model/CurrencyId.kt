package com.zalririx.common.domain.model

/**
 * Typed wrapper; the string is neither validated nor normalized.
 */
@JvmInline
value class CurrencyId(
    /**
     * The string value of the ID
     */
    val value: String
)
