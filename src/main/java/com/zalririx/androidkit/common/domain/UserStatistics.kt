/*
 * Holds this year's travelled kilometres as a nullable string, kept from shrinking.
 */
package com.zalririx.androidkit.common.domain

import androidx.annotation.Keep

@Keep
data class UserStatistics(
    val travelledKmsThisYear: String?,
)
