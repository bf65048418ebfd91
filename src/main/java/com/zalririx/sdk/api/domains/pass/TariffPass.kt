/*
 * Holds one tariff-based pass as an immutable value and exposes its fields through the Pass
 * accessor methods. New passes come from create, which leaves id and createdAt null. ofInternal
 * accepts all six fields, including those two, and create delegates to it.
 */
package com.zalririx.sdk.api.domains.pass

import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.Instant

/**
 * Only tariffId is non-null. Being a data class, equals, hashCode and copy cover all six fields.
 */
data class TariffPass(
    val id: String?,
    val tariffId: TariffId,
    val classLevel: ClassLevel?,
    val validFrom: Instant?,
    val validTo: Instant?,
    val createdAt: Instant?
) : Pass {
    override fun id(): String? = id

    override fun tariffId2(): TariffId = tariffId

    override fun classLevel(): ClassLevel? = classLevel

    override fun validFrom(): Instant? = validFrom

    override fun validTo(): Instant? = validTo

    override fun createdAt(): Instant? = createdAt

    companion object {
        /**
         * Because id and createdAt are forced to null, a pass built here never equals one carrying
         * the same tariff data plus an id or timestamp.
         */
        fun create(
            tariffId: TariffId,
            classLevel: ClassLevel?,
            validFrom: Instant?,
            validTo: Instant?
        ): TariffPass =
            ofInternal(
                id = null,
                tariffId = tariffId,
                classLevel = classLevel,
                validFrom = validFrom,
                validTo = validTo,
                createdAt = null
            )

        /**
         * A plain pass-through to the constructor with no validation or defaulting.
         */
        fun ofInternal(
            id: String?,
            tariffId: TariffId,
            classLevel: ClassLevel?,
            validFrom: Instant?,
            validTo: Instant?,
            createdAt: Instant?
        ): TariffPass = TariffPass(
            id = id,
            tariffId = tariffId,
            classLevel = classLevel,
            validFrom = validFrom,
            validTo = validTo,
            createdAt = createdAt
        )
    }

}
