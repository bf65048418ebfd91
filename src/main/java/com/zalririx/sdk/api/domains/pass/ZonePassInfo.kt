/*
 * Describes pass info for zone passes: a tariff name, zone ids and Zone objects on top of
 * PassInfo. create builds a ZonePassInfoRest.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.pass.zone.Zone
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.domains.passinfo.ZonePassInfoRest

/**
 * The accessors declare non-null return types, while create accepts null for tariffName, zoneIds
 * and zones. What these return in that case depends on ZonePassInfoRest.
 */
interface ZonePassInfo : PassInfo {
    fun tariffName(): String
    fun zoneIds(): List<String>
    fun zones(): List<Zone>

    companion object {
        @JvmStatic
        fun create(
            classLevel: ClassLevel,
            tariffId: String?,
            tariffName: String?,
            zoneIds: List<String>?,
            zones: List<Zone>?
        ): ZonePassInfo {
            // Unlike TariffPassInfo.create, tariffId here is a plain nullable String passed
            // straight through, with no TariffId unwrapping.
            return ZonePassInfoRest(
                classLevel = classLevel,
                tariffId = tariffId,
                tariffName = tariffName,
                zoneIds = zoneIds,
                zones = zones
            )
        }
    }
}
