/*
 * Models a user's pass as a sealed interface with seven data classes. All of them share the same
 * five fields, and only tariffId among those is non-null. Some kinds add data of their own, such
 * as meta and display names, card details, zone ids or travel cards. Because the interface is
 * sealed, a when over Pass needs no else branch once every kind is listed.
 */
package com.zalririx.common.domain.model

/**
 * A pass of the user: its tariff, class and validity, and what its kind adds.
 */
sealed interface Pass {
    /**
     * The id may be null. Data-class equality then compares the remaining fields, so two id-less
     * passes with equal fields are equal.
     */
    val id: PassId?
    val tariffId: TariffId
    /**
     * The class and either validity bound may each be null, independently of one another.
     */
    val classLevel: UserClassLevel?
    val validFromTimestamp: Timestamp?
    val validUntilTimestamp: Timestamp?

    data class GenericPass(
        override val id: PassId?,
        override val tariffId: TariffId,
        override val classLevel: UserClassLevel?,
        override val validFromTimestamp: Timestamp?,
        override val validUntilTimestamp: Timestamp?,
        val metaId: String?,
        val displayName: String?,
    ) : Pass

    /**
     * HalfFarePass, TariffPass and UnknownPassType add nothing to the shared fields. Generated
     * equals also checks the class, so two of these kinds with identical fields still compare
     * unequal.
     */
    data class HalfFarePass(
        override val id: PassId?,
        override val tariffId: TariffId,
        override val classLevel: UserClassLevel?,
        override val validFromTimestamp: Timestamp?,
        override val validUntilTimestamp: Timestamp?,
    ) : Pass

    data class TariffPass(
        override val id: PassId?,
        override val tariffId: TariffId,
        override val classLevel: UserClassLevel?,
        override val validFromTimestamp: Timestamp?,
        override val validUntilTimestamp: Timestamp?,
    ) : Pass

    data class UnknownPassType(
        override val id: PassId?,
        override val tariffId: TariffId,
        override val classLevel: UserClassLevel?,
        override val validFromTimestamp: Timestamp?,
        override val validUntilTimestamp: Timestamp?,
    ) : Pass

    /**
     * The three extra fields here are all nullable, the list included. ZonePass's zoneIds and
     * CalsaRa's travelCards are non-null lists, which can only be empty.
     */
    data class VvvCardPass(
        override val id: PassId?,
        override val tariffId: TariffId,
        override val classLevel: UserClassLevel?,
        override val validFromTimestamp: Timestamp?,
        override val validUntilTimestamp: Timestamp?,
        val number: String?,
        val dominoNames: List<String>?,
        val userImageId: String?,
    ) : Pass

    data class ZonePass(
        override val id: PassId?,
        override val tariffId: TariffId,
        override val classLevel: UserClassLevel?,
        override val validFromTimestamp: Timestamp?,
        override val validUntilTimestamp: Timestamp?,
        val zoneIds: List<PassZoneId>,
    ) : Pass

    /**
     * A CalsaRa pass with no cards holds an empty travelCards list, because the list itself cannot
     * be null.
     */
    data class CalsaRa(
        override val id: PassId?,
        override val tariffId: TariffId,
        override val classLevel: UserClassLevel?,
        override val validFromTimestamp: Timestamp?,
        override val validUntilTimestamp: Timestamp?,
        val ckmNumber: String?,
        val travelCards: List<CalsaRaTravelCard>,
    ) : Pass
}
