/*
 * Models a public-transport leg from the server as both a JourneyLegRest subtype and the
 * JourneyPTLeg domain type, holding its route info and list of timed stations.
 */
package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.journey.v3.JourneyPTLeg

@SerialName(JourneyPTLegRest.TYPE)
@Serializable
@Keep
internal data class JourneyPTLegRest(

    @Keep
    override val routeInfo: RouteInfoRest,

    @Keep
    override val stations: List<TimedStationRest>,

    ) : JourneyLegRest(), JourneyPTLeg {
    /**
     * This value is taken from TYPE and has no backing field, so it stays out of the serialized
     * form and always matches the serial name.
     */
    override val type: String
        get() = TYPE

    companion object {
        /**
         * Serial name and type discriminator of this leg.
         */
        const val TYPE: String = "PT"
    }
}
