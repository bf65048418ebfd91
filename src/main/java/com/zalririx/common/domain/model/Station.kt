/*
 * Immutable station record; communities is a Set, so duplicate community ids collapse.
 */
package com.zalririx.common.domain.model

public data class Station(
    public val id: StationId,
    public val name: String,
    public val position: GeoPosition,
    public val communities: Set<CommunityId>,
)
