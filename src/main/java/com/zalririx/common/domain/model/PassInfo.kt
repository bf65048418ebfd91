/*
 * Describes a pass as a ticket carries it, with six data classes in a sealed set. Unlike Pass,
 * classLevel here is required and tariffId is optional, and there is no id or validity.
 */
package com.zalririx.common.domain.model

/**
 * What a traveller's ticket says about one of the traveller's passes.
 */
sealed interface PassInfo {
    val classLevel: UserClassLevel
    val tariffId: TariffId?

    data class VvvCardPassInfo(
        override val classLevel: UserClassLevel,
        override val tariffId: TariffId?,
        val isMaximo: Boolean,
        val zones: List<Zone>,
        val userImageId: ImageId?,
    ) : PassInfo

    /**
     * metaId has the PassMetaId value-class type, so it cannot be swapped by mistake with a plain
     * string such as displayName.
     */
    data class GenericPassInfo(
        override val classLevel: UserClassLevel,
        override val tariffId: TariffId?,
        val metaId: PassMetaId,
        val displayName: String?,
    ) : PassInfo

    data class HalfFarePassInfo(
        override val classLevel: UserClassLevel,
        override val tariffId: TariffId?,
    ) : PassInfo

    data class CalsaRaInfo(
        override val classLevel: UserClassLevel,
        override val tariffId: TariffId?,
        val ckmNumber: CkmNumber,
    ) : PassInfo

    data class TariffPassInfo(
        override val classLevel: UserClassLevel,
        override val tariffId: TariffId?,
        val tariffName: String,
    ) : PassInfo

    /**
     * zoneIds, zones and tariffName may each be null, whereas TariffPassInfo requires its
     * tariffName.
     */
    data class ZonePassInfo(
        override val classLevel: UserClassLevel,
        override val tariffId: TariffId?,
        val zoneIds: List<String>?,
        val zones: List<Zone>?,
        val tariffName: String?,
    ) : PassInfo
}
