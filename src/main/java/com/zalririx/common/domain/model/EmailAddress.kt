package com.zalririx.common.domain.model

/**
 * Unlike CkmNumber, no format check runs; any string is accepted.
 */
@JvmInline
value class EmailAddress(
    /**
     * The string value of the email
     */
    val value: String
)
