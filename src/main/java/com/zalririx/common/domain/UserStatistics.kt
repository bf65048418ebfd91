package com.zalririx.common.domain

import androidx.annotation.Keep

/**
 * User's statistics.
 */
@Keep
data class UserStatistics(
    /**
     * Distance that the user travelled this year.
     */
    val travelledKmsThisYear: String?
)
