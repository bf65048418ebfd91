/*
 * Holds an optional date of birth, its enabled, required and available flags, and a Long upper
 * bound.
 */
package com.zalririx.common.model

import com.zalririx.common.domain.model.ISO8601Date

data class DateOfBirthSettings(
    val date: ISO8601Date?,
    val isEnabled: Boolean,
    val isRequired: Boolean,
    val isAvailable: Boolean,
    val maxDate: Long,
)
