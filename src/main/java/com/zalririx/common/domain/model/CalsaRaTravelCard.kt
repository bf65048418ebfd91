/*
 * Models a pass card as a sealed hierarchy under Pass, with four data-class variants. All four
 * carry the same identity, tariff, class-level and validity properties, and only Zone adds a list
 * of zone ids. Because the interface is sealed, a when over a CalsaRaTravelCard can match exactly
 * these four cases without an else branch.
 */
package com.zalririx.common.domain.model

public sealed interface CalsaRaTravelCard : Pass {
    override val id: PassId
    override val tariffId: TariffId
    override val classLevel: UserClassLevel

    /**
     * Validity is held twice: as non-null display text here and as nullable timestamps below.
     * Nothing checks that the two agree.
     */
    public val displayValidityStart: String
    public val displayValidityEnd: String

    /**
     * Either bound may be null, while the display strings above stay non-null.
     */
    override val validFromTimestamp: Timestamp?
    override val validUntilTimestamp: Timestamp?

    public data class Tariff(
        override val id: PassId,
        override val tariffId: TariffId,
        override val classLevel: UserClassLevel,
        override val displayValidityStart: String,
        override val displayValidityEnd: String,
        override val validFromTimestamp: Timestamp?,
        override val validUntilTimestamp: Timestamp?,
    ) : CalsaRaTravelCard

    /**
     * Zone is the only variant with extra state. zoneIds may be empty, since nothing here checks
     * its size.
     */
    public data class Zone(
        override val id: PassId,
        override val tariffId: TariffId,
        override val classLevel: UserClassLevel,
        override val displayValidityStart: String,
        override val displayValidityEnd: String,
        override val validFromTimestamp: Timestamp?,
        override val validUntilTimestamp: Timestamp?,
        public val zoneIds: List<PassZoneId>,
    ) : CalsaRaTravelCard

    public data class HalfFare(
        override val id: PassId,
        override val tariffId: TariffId,
        override val classLevel: UserClassLevel,
        override val displayValidityStart: String,
        override val displayValidityEnd: String,
        override val validFromTimestamp: Timestamp?,
        override val validUntilTimestamp: Timestamp?,
    ) : CalsaRaTravelCard

    public data class Unknown(
        override val id: PassId,
        override val tariffId: TariffId,
        override val classLevel: UserClassLevel,
        override val displayValidityStart: String,
        override val displayValidityEnd: String,
        override val validFromTimestamp: Timestamp?,
        override val validUntilTimestamp: Timestamp?,
    ) : CalsaRaTravelCard
}
