/*
 * Holds one zone-based pass as an immutable value: the common tariff fields plus a nullable list
 * of zone ids. create serves new passes and leaves id and createdAt null. ofInternal takes all
 * seven fields, and create builds through it. The Pass accessors return the stored fields, and
 * zoneIds() adds access to the zone list.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.Instant

/**
 * Null zoneIds and an empty list are kept distinct. The list reference is stored as passed, and
 * this class makes no copy of it.
 */
data class ZonePass(
    val id: String?,
    val tariffId: TariffId,
    val classLevel: ClassLevel?,
    val validFrom: Instant?,
    val validTo: Instant?,
    val createdAt: Instant?,
    val zoneIds: List<String>?
) : Pass {
    override fun id(): String? = id

    override fun tariffId2(): TariffId = tariffId

    override fun classLevel(): ClassLevel? = classLevel

    override fun validFrom(): Instant? = validFrom

    override fun validTo(): Instant? = validTo

    override fun createdAt(): Instant? = createdAt

    fun zoneIds(): List<String>? = zoneIds

    companion object {
        @JvmStatic
        fun create(
            tariffId: TariffId,
            classLevel: ClassLevel?,
            validFrom: Instant?,
            validTo: Instant?,
            zoneIds: List<String>?
        ): ZonePass =
            ofInternal(
                id = null,
                tariffId = tariffId,
                classLevel = classLevel,
                validFrom = validFrom,
                validTo = validTo,
                zoneIds = zoneIds,
                createdAt = null
            )

        /**
         * The parameter order puts zoneIds before createdAt, unlike the constructor. create passes
         * by name, so its order does not matter, but positional callers must follow this order.
         */
        fun ofInternal(
            id: String?,
            tariffId: TariffId,
            classLevel: ClassLevel?,
            validFrom: Instant?,
            validTo: Instant?,
            zoneIds: List<String>?,
            createdAt: Instant?
        ): ZonePass = ZonePass(
            id = id,
            tariffId = tariffId,
            classLevel = classLevel,
            validFrom = validFrom,
            validTo = validTo,
            createdAt = createdAt,
            zoneIds = zoneIds
        )
    }
}
