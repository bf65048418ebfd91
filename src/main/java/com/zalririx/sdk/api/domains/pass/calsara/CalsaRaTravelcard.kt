package com.zalririx.sdk.api.domains.pass.calsara

import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.pass.zone.ZoneId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.Instant

/**
 * A discount card obtained by a Swiss Public Transport user via the CalsaRa app.
 */
sealed interface CalsaRaTravelcard {
    /**
     * Zones is the only kind that adds a member. The other kinds differ only by type, so callers
     * tell them apart with `is` checks.
     */
    interface Zones : CalsaRaTravelcard {
        /**
         * IDs of the zones that are covered by the travelcard.
         */
        val zones: List<ZoneId>
    }

    interface HalfFare : CalsaRaTravelcard {
    }

    /**
     * Tariff adds nothing of its own; its ID sits in the shared, nullable tariffId.
     */
    interface Tariff : CalsaRaTravelcard {
    }

    interface Unknown : CalsaRaTravelcard {
    }

    /**
     * Internal technical ID of the travelcard.
     */
    val id: String

    /**
     * Textual start of the period of validity of the travelcard, ready to be displayed to the user.
     */
    val displayValidityStart: String

    /**
     * Textual end of the period of validity of the travelcard, ready to be displayed to the user.
     */
    val displayValidityEnd: String

    /**
     * The tariff ID if available.
     */
    val tariffId: TariffId?

    /**
     * Starting date and time of validity for the travelcard.
     */
    val validFrom: Instant

    /**
     * Ending date and time of validity for the travelcard.
     */
    val validUntil: Instant

    /**
     * The classLevel of this travel card.
     */
    val classLevel: ClassLevel?
}
