/*
 * Groups one traveler's name, fare display name, type and optional one-time count.
 */
package com.zalririx.common.domain.model

data class TravelerDetails(
    val fullName: String,
    val fareDisplayName: String,
    val travelerType: TravelerType,
    val oneTimeTypeCount: Int?,
)
