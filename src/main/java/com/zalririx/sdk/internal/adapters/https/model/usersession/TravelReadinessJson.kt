/*
 * Models travel readiness as a serializable sealed hierarchy, so kotlinx.serialization picks one
 * of four subclasses from the class discriminator value given in each SerialName.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession

import com.zalririx.sdk.internal.services.tracking.domain.TravelAuthorizationJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.zalririx.sdk.api.domains.Instant

/**
 * The SerialName strings are the wire format: renaming one breaks decoding of existing payloads,
 * and an unknown discriminator value fails decoding.
 */
@Serializable
internal sealed interface TravelReadinessJson {

    /**
     * Carries a single reason, whereas NotReady and Grace carry lists.
     */
    @Serializable
    @SerialName("inactive")
    data class Inactive(val reason: ReadinessReasonJson.InactiveReason) : TravelReadinessJson

    /**
     * Unlike Ready, also carries reasons, the hideTas flag and an endsAt instant.
     */
    @Serializable
    @SerialName("grace_period")
    data class Grace(
        val hideTas: Boolean,
        val travelAuthorizations: List<TravelAuthorizationJson>,
        val readySince: Instant,
        val reasons: List<ReadinessReasonJson.GracePeriodReason>,
        val endsAt: Instant,
    ) : TravelReadinessJson

    @Serializable
    @SerialName("not_ready")
    data class NotReady(val reasons: List<ReadinessReasonJson.NotTravelReadyReason>) : TravelReadinessJson

    @Serializable
    @SerialName("ready")
    data class Ready(
        val readySince: Instant,
        val travelAuthorizations: List<TravelAuthorizationJson>,
    ) : TravelReadinessJson
}
