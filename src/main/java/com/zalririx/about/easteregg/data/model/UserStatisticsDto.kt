/*
 * Inline value class typing this year's travelled kilometres as a Double.
 */
package com.zalririx.about.easteregg.data.model

@JvmInline
value class UserStatisticsDto(val travelledKmsThisYear: Double)
