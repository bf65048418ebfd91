/*
 * Carries a date picker's min and max bounds and optional selected date; equality stays generated
 * while hashing and printing are overridden.
 */
package com.zalririx.androidkit.settings.account.user.model

import com.zalririx.common.model.ISO8601Date

data class DatePickerUiModel(
    val minDate: Long,
    val maxDate: Long,
    val date: ISO8601Date?
) {
    // Hashes and prints date first, unlike the constructor order.
    override fun hashCode(): Int {
        // A null date starts the hash at 0.
        var result = date?.hashCode() ?: 0
        result = result * 31 + minDate.hashCode()
        return result * 31 + maxDate.hashCode()
    }

    override fun toString(): String =
        "DatePickerUiModel(date=$date, minDate=$minDate, maxDate=$maxDate)"
}
