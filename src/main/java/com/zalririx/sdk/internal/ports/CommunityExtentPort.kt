package com.zalririx.sdk.internal.ports

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.domains.FeatureCollection

/**
 * Where the extents (areas) of communities are kept between runs.
 */
internal interface CommunityExtentPort {
    fun saveExtent(communityId: CommunityId, area: FeatureCollection)

    /**
     * When the extent was last saved; null when none is saved.
     */
    fun getLastModified(communityId: CommunityId): Instant?

    fun loadExtent(communityId: CommunityId): FeatureCollection?
}
