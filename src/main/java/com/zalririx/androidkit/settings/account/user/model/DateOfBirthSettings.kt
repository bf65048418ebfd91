/*
 * Carries the date of birth, which is null when none is set, together with enabled, required and
 * available flags.
 */
package com.zalririx.androidkit.settings.account.user.model

import com.zalririx.common.domain.model.ISO8601Date

data class DateOfBirthSettings(
    val date: ISO8601Date?,
    val isEnabled: Boolean,
    val isRequired: Boolean,
    val isAvailable: Boolean,
)
