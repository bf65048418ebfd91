/*
 * Closed set of travel readiness states decoded from JSON. Each known state wraps its own payload
 * in an inline value class, and Unknown stands for any unrecognized type tag.
 */
package com.zalririx.sdk.internal.adapters.https.model.usersession.generated

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable(with = TravelReadinessRestSerializer::class)
sealed interface TravelReadinessRest {

    /**
     * Carries no payload or tag, so TravelReadinessRestSerializer can read it but refuses to write
     * it back.
     */
    object Unknown : TravelReadinessRest

    @JvmInline
    value class InactiveRestWrapper(
        val value: InactiveRest,
    ) : TravelReadinessRest

    @JvmInline
    value class ReadyRestWrapper(
        val value: ReadyRest,
    ) : TravelReadinessRest

    @JvmInline
    value class NotReadyRestWrapper(
        val value: NotReadyRest,
    ) : TravelReadinessRest

    @JvmInline
    value class GracePeriodRestWrapper(
        val value: GracePeriodRest,
    ) : TravelReadinessRest
}
