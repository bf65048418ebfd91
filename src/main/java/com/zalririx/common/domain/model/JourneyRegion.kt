/*
 * Pairs a community identifier with a display name for a journey region.
 */
package com.zalririx.common.domain.model

data class JourneyRegion(
    val id: CommunityId,
    val name: String
)
