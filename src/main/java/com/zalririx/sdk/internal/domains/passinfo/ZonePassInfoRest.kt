/*
 * Decodes a traveller's zones pass and serves it through ZonePassInfo. Absent values become empty
 * ones, so the name and zone getters never return null.
 */
package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.pass.ZonePassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.pass.zone.Zone
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The zones pass of a traveller; "zones" is its polymorphic type value.
 */
@Serializable
@SerialName("zones")
internal data class ZonePassInfoRest(
    @SerialName("classLevel")
    val classLevel: ClassLevel,
    @SerialName("tariffId")
    val tariffId: String?,
    @SerialName("tariffName")
    val tariffName: String? = null,
    @Transient
    val zoneIds: List<String>? = null,
    @SerialName("zones")
    val zones: List<@Contextual Zone>? = null,
) : ZonePassInfo {
    override fun classLevel(): ClassLevel = classLevel

    override fun tariffId(): String? = tariffId

    /**
     * A missing tariff name comes back as an empty string.
     */
    override fun tariffName(): String = tariffName.orEmpty()

    override fun zoneIds(): List<String> = zoneIds ?: zones().map { it.id() }

    override fun zones(): List<Zone> = zones.orEmpty()
}
