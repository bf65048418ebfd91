/*
 * Holds a v3 journey as kotlinx.serialization decodes it from backend JSON. Each class implements
 * the matching public JourneyV3 interface, so a decoded instance already is a JourneyV3. List
 * fields default to empty, so a missing array decodes as an empty list instead of failing. The
 * nested Pricing and Zone types fill priceInfo and zones. The SerialName values on the Pass
 * subclasses are the type tags that pick each pass kind. @Keep stops code shrinking from removing
 * these classes.
 */
package com.zalririx.sdk.internal.adapters.https.model

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.journey.UserFeedbackRest
import com.zalririx.sdk.api.domains.journey.v3.JourneyLeg
import com.zalririx.sdk.api.domains.journey.v3.JourneyPricing
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.SelvaFen
import com.zalririx.sdk.api.services.tracking.domain.Traveler
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A journey as the backend sends it (v3). Legs, companions and passes are read by their JSON
 * "type" (see JsonConfig).
 */
@Serializable
@Keep
internal data class JourneyV3Rest(
    override val id: String,
    override val supportPartnerId: String,
    override val userId: String,
    override val checkin: JourneyCheckinRest,
    override val checkout: JourneyCheckoutRest,
    override val legs: List<JourneyLeg> = emptyList(),
    override val priceInfo: Pricing,
    override val zones: List<Zone> = emptyList(),
    override val paymentProfile: JourneyPaymentProfileRest,
    override val companions: List<Traveler> = emptyList(),
    override val ticketOptions: SelvaFen,
    override val userFeedback: UserFeedbackRest,
    override val passes: List<JourneyV3.Pass> = emptyList(),
    override val trackerId: String,
    override val clientOptions: List<String> = emptyList(),
    override val community: JourneyV3CommunityRest,
) : JourneyV3 {

    /**
     * Amounts in ten-thousandths of the currency unit; each may be missing while the journey is
     * not priced yet.
     */
    @Serializable
    @Keep
    data class Pricing(
        override val price: Money? = null,
        override val finalPrice: Money? = null,
        override val rawPrice: Money? = null,
        override val currency: String? = null,
    ) : JourneyPricing

    /**
     * A zone as listed in zones and inside the Zones and VvvCard passes. Both id and name are
     * required.
     */
    @Serializable
    @Keep
    data class Zone(
        override val id: String,
        override val name: String,
    ) : JourneyV3.Zone

    /**
     * The subclasses are told apart by the SerialName tag matched against the JSON type. The
     * passes field is declared as List<JourneyV3.Pass>, so decoding goes through the configuration
     * that the class comment points to in JsonConfig.
     */
    sealed interface Pass : JourneyV3.Pass {

        /**
         * Tagged "tariff": a pass for one tariff, carrying its tariffId and tariffName.
         */
        @Serializable
        @SerialName("tariff")
        @Keep
        data class Tariff(
            override val classLevel: ClassLevel,
            override val tariffId: String,
            override val tariffName: String,
        ) : Pass, JourneyV3.Pass.Tariff

        /**
         * Tagged "zones": the same fields as Tariff plus the list of zones the pass names.
         */
        @Serializable
        @SerialName("zones")
        @Keep
        data class Zones(
            override val classLevel: ClassLevel,
            override val tariffId: String,
            override val tariffName: String,
            override val zones: List<Zone>,
        ) : Pass, JourneyV3.Pass.Zones

        /**
         * Tagged "halfFare": carries only the class level.
         */
        @Serializable
        @SerialName("halfFare")
        @Keep
        data class HalfFare(
            override val classLevel: ClassLevel,
        ) : Pass, JourneyV3.Pass.HalfFare

        /**
         * Tagged "calsaRa": the class level plus ckmNumber, which is kept as a String.
         */
        @Serializable
        @SerialName("calsaRa")
        @Keep
        data class CalsaRa(
            override val classLevel: ClassLevel,
            override val ckmNumber: String,
        ) : Pass, JourneyV3.Pass.CalsaRa

        /**
         * Tagged "generic": identified by metaId and shown by displayName.
         */
        @Serializable
        @SerialName("generic")
        @Keep
        data class Generic(
            override val classLevel: ClassLevel,
            override val metaId: String,
            override val displayName: String,
        ) : Pass, JourneyV3.Pass.Generic

        /**
         * Tagged "vvvCard": zones plus userImageId and isMaximo. Unlike Zones, it has no tariff
         * fields.
         */
        @Serializable
        @SerialName("vvvCard")
        @Keep
        data class VvvCard(
            override val classLevel: ClassLevel,
            override val zones: List<Zone>,
            override val userImageId: String,
            override val isMaximo: Boolean,
        ) : Pass, JourneyV3.Pass.VvvCard
    }
}
