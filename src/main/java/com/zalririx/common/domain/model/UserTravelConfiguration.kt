/*
 * Pairs a user's class level with a fare type and its display name.
 */
package com.zalririx.common.domain.model

data class UserTravelConfiguration(
    val classLevel: UserClassLevel,
    val fareType: FareType,
    val fareTypeDisplayName: String,
)
