package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.ZonesPassMeta
import com.zalririx.sdk.api.domains.pass.zone.Zone
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a tariff offers for a zones pass; "zones" is its polymorphic type value.
 */
@Serializable
@SerialName("zones")
internal data class ZonesPassMetaRest(
    @SerialName("zones")
    val zones: List<@Contextual Zone>,
) : ZonesPassMeta {
    override fun zones(): List<Zone> = zones
}
