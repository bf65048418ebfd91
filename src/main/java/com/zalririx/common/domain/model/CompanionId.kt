package com.zalririx.common.domain.model

/**
 * The ID for a companion.
 */
@JvmInline
value class CompanionId(
    /**
     * The string value of the ID
     */
    val value: String
)
